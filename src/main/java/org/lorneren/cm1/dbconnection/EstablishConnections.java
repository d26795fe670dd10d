/*
 * Builds the shared DBconnection objects for DAWIS, UniProt and ANDCell on a background thread,
 * stores them and their web service URLs in ConnectionSettings, and probes each one. If the DAWIS
 * or UniProt probe fails while the configured connection type is direct, the type is switched to
 * web service and an error dialog is shown. The ANDCell probe runs only if direct is still
 * configured after those two probes. The constructor returns at once, so ConnectionSettings may
 * still hold null connections when it does.
 */
package org.lorneren.cm1.dbconnection;

import javax.swing.JOptionPane;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;

/**
 * Establish connection to DB (direct or via web service).
 */

public class EstablishConnections
{
    /**
     * Constructor.
     */
    public EstablishConnections()
    {
        // The probes run on their own thread so that the constructor does not wait on the network.
        // Each ConnectionSettings getter keeps returning null until run sets that connection.
        Runnable dbStart = new Runnable()
        {
            /**
             * @see java.lang.Runnable#run()
             */
            public void run()
            {
                // dawis db connection
                ConnectionSettings.setDawisDBConnection(
                        new DBconnection(DefaultConfiguration.dawismd_USER,
                                     DefaultConfiguration.dawismd_PASSWORD,
                                     DefaultConfiguration.dawismd_DB_NAME,
                                     DefaultConfiguration.dawismd_MYSQL_HOST));
                // The name is kept on the connection object because Wrapper reads it back for
                // useDatabase and for the web service calls.
                ConnectionSettings.getDawisDBConnection().setDawisDBName(DefaultConfiguration.dawismd_DB_NAME);
                ConnectionSettings.setDawisWebServiceUrl(DefaultConfiguration.dawismd_WEBSERVICE);

                try
                {
                    ConnectionSettings.getDawisDBConnection().checkConnection();
                }
                catch(Exception e)
                {
                    // Only a direct configuration is switched. If web service is already
                    // configured, a failed probe is ignored, because Wrapper then sends its
                    // queries through the web service.
                    if(ConfigParser.getFirstInteger("cm4Data_DbConnectionType") == Wrapper.dbconnection_DIRECT) // Direct connection
                    {
                        // The setting is written as text, for example 2 + "" gives "2".
                        ConfigParser.setValue("cm4Data_DbConnectionType",
                                Wrapper.dbconnection_WEBSERVICE + ""); // switch to webservice connection
                        JOptionPane.showMessageDialog(null, ObjectPool.getResourceBundle().getString("establishconnections_warning"),
                                ObjectPool.getResourceBundle().getString("loaddirect_errorsmassagedialog") + "\nDAWIS M.D.",
                                JOptionPane.ERROR_MESSAGE);
                    }
                }

                // uniprot db connection
                ConnectionSettings.setUniprotDBConnection(
                        new DBconnection(DefaultConfiguration.uniprot_USER,
                                         DefaultConfiguration.uniprot_PASSWORD,
                                         DefaultConfiguration.uniprot_DB_NAME,
                                         DefaultConfiguration.uniprot_MYSQL_HOST));
                ConnectionSettings.getUniprotDBConnection().setUniprotDBName(DefaultConfiguration.uniprot_DB_NAME);
                ConnectionSettings.setUniprotWebServiceUrl(DefaultConfiguration.uniprot_WEBSERVICE);

                try
                {
                    ConnectionSettings.getUniprotDBConnection().checkConnection();
                }
                catch(Exception e)
                {
                    // The type is read again here. If the DAWIS failure already switched it, a
                    // UniProt failure shows no second dialog.
                    if(ConfigParser.getFirstInteger("cm4Data_DbConnectionType") == Wrapper.dbconnection_DIRECT) // Direct connection
                    {
                        ConfigParser.setValue("cm4Data_DbConnectionType", Wrapper.dbconnection_WEBSERVICE + ""); // switch to webservice connection
                        JOptionPane.showMessageDialog(null,ObjectPool.getResourceBundle().getString("establishconnections_warning"),
                                ObjectPool.getResourceBundle().getString("loaddirect_errorsmassagedialog") +
                                "\nUNIPROT",JOptionPane.ERROR_MESSAGE);
                    }
                }

                // andcell db connection
                ConnectionSettings.setAndcellDBConnection(new DBconnection(DefaultConfiguration.andcell_USER,
                                     DefaultConfiguration.andcell_PASSWORD,
                                     DefaultConfiguration.andcell_DB_NAME,
                                     DefaultConfiguration.andcell_MYSQL_HOST));
                ConnectionSettings.getAndcellDBConnection().setAndcellDBName(DefaultConfiguration.andcell_DB_NAME);
                ConnectionSettings.setAndcellWebServiceUrl(DefaultConfiguration.andcell_WEBSERVICE);

                // Because the type is read again, any earlier switch to web service skips the
                // ANDCell probe. A failure here only logs a message and never changes the type or
                // shows a dialog.
                if(ConfigParser.getFirstInteger("cm4Data_DbConnectionType") == Wrapper.dbconnection_DIRECT)
	            {
                    try
                    {
                        ConnectionSettings.getAndcellDBConnection().checkConnection();
                    }
                    catch(Exception e)
                    {
                        System.err.println("Direct connection to ANDCell database is not available.");
                    }
	            }
            }
        };

        Thread workingEstablishConnectionThread = new Thread(dbStart);

        workingEstablishConnectionThread.start();
    }
}
