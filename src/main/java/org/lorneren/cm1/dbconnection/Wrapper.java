package org.lorneren.cm1.dbconnection;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.axiom.om.OMElement;
import org.apache.axis2.AxisFault;
import org.apache.axis2.databinding.utils.BeanUtil;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.engine.ObjectSupplier;
import org.lorneren.cm1.dbconnection.webservice.AsynchroneWebServiceWrapper;
import org.lorneren.cm1.dbconnection.webservice.WebServiceEvent;
import org.lorneren.cm1.dbconnection.webservice.WebServiceListener;
import org.lorneren.cm1.io.ConfigParser;

import pojos.DBColumn;

/**
 * Wrapper-class for the MySQL-DBServerjar and the Webservice link
 * Handles the activation and deacivation of the connection as well as the data transfer.
 * This API prevent all programming parts from accessing the database directly
 */

public class Wrapper implements WebServiceListener
{
    /**
     * Database type. Identifier for direct connection.
     */
    public static final int dbconnection_DIRECT = 1;

    /**
     * Database type. Identifier for webservice connection.
     */
    public static final int dbconnection_WEBSERVICE = 2;

    /**
     * Connection active or not.
     */
    public boolean dbconnection_OFF = false;


    /**
     * Database type. Identifier for DAWIS database.
     */
    public static final int dbtype_DAWIS = 11;

    /**
     * Database type. Identifier for Uniprot database.
     */
    public static final int dbtype_UNIPROT = 12;

    /**
     * Database type. Identifier for ANDCell database.
     */
    public static final int dbtype_ANDCELL = 13;


    /**
     * Webservice connection controller
     */
    private AsynchroneWebServiceWrapper web_service = null;

    /**
     * Stores the IDs of the pending service requests.
     */
    private ArrayList<UUID> serviceRequestIDs = null;

    /**
     * Result for one Webservice-request
     */
    private ArrayList<DBColumn> dbResults = null;

    /**
     * Set when the current request is answered or timed out; ends the waiting loop.
     */
    private volatile boolean isSingleRequestFinished = false;

    /**
	 * The pattern for a question mark.
	 */
	private final String QUESTION_MARK  = new String("\\?");

    /**
     * How often a query is sent again after the web service reported an error.
     */
    private static final int WEBSERVICE_RETRIES = 3;

    /**
     * Retries of the query being sent now.
     */
    private int webserviceRetries = 0;


    /**
     * Constructor.
     */
    public Wrapper()
    {
	    // The web service wrapper is a shared instance. Every response it delivers reaches
	    // webServiveEventReceived, and serviceRequestIDs decides which of them belong to this
	    // Wrapper.
	    web_service = AsynchroneWebServiceWrapper.getInstance();
		web_service.addListener(this);
		serviceRequestIDs = new ArrayList<UUID>();
    }

   /**
     * Query-Method for the CM1-Beans. Performs the query either directly on the database or via the web service,
     * depending on the configured connection type.
	 * @param database database identifier
     * @param query String with the query
	 * @param attributes Attributes for the query
     * @return ArrayList<DBColumn>
     */
    public ArrayList<DBColumn> requestDbContent(final int database, String query, String[] attributes)
    {
        // When the connection is switched off this overload returns an empty list, while the
        // two-argument overload returns null.
        if (isDBConnectionActive())
        {
            // The connection type is read on every call, so a fallback made by
            // EstablishConnections applies to later queries.
            if(ConfigParser.getFirstInteger("cm4Data_DbConnectionType") == Wrapper.dbconnection_DIRECT) // Direct connection
	  	  	{
                // start database connection
                if(database == Wrapper.dbtype_ANDCELL)
                {
                    // Any database id other than ANDCELL or UNIPROT is sent to DAWIS.
                    ConnectionSettings.getAndcellDBConnection().useDatabase(ConnectionSettings.getAndcellDBConnection().getAndcellDBName());
                }
                else if(database == Wrapper.dbtype_UNIPROT)
                {
                    ConnectionSettings.getUniprotDBConnection().useDatabase(ConnectionSettings.getUniprotDBConnection().getUniprotDBName());
                }
                else
                {
                    ConnectionSettings.getDawisDBConnection().useDatabase(ConnectionSettings.getDawisDBConnection().getDawisDBName());
                }

                return getDBResult(database, query, attributes);
	  	  	}
	  	  	else // starting con via WS
	  	  	{
                // The web service receives a finished SQL string, while direct mode passes the
                // attributes separately to selectQuery. For example, "SELECT * FROM t WHERE a=?"
                // with {"x"} becomes SELECT * FROM t WHERE a="x";
                query = buildQueryWithAttributes(query, attributes);

                if(database == Wrapper.dbtype_ANDCELL)
                {
                    getWebserviceResult(ConnectionSettings.getAndcellDBConnection().getAndcellDBName(), query);
                }
                else if(database == Wrapper.dbtype_UNIPROT)
                {
                    getWebserviceResult(ConnectionSettings.getUniprotDBConnection().getUniprotDBName(), query);
                }
                else
                {
                    getWebserviceResult(ConnectionSettings.getDawisDBConnection().getDawisDBName(), query);
                }

                // dbResults is filled by webServiveEventReceived; the call above waited for it.
                return this.dbResults;
	  	  	}
        }
        else
        {
            return new ArrayList<DBColumn>();
        }
    }

    /**
     * Query-Method for the CM1-Beans. Performs the query either directly on the database or via the web service,
     * depending on the configured connection type.
     * @param database database identifier
     * @param query String with the query
     * @return ArrayList<DBColumn>
     */
    public ArrayList<DBColumn> requestDbContent(final int database, String query)
    {
	  	if(this.isDBConnectionActive())
	  	{
	  	  	if(ConfigParser.getFirstInteger("cm4Data_DbConnectionType") == Wrapper.dbconnection_DIRECT) // Direct connection
	  	  	{
                if(database == Wrapper.dbtype_ANDCELL)
                {
                    ConnectionSettings.getAndcellDBConnection().useDatabase(ConnectionSettings.getAndcellDBConnection().getAndcellDBName());
                }
                else if(database == Wrapper.dbtype_UNIPROT)
                {
                    ConnectionSettings.getUniprotDBConnection().useDatabase(ConnectionSettings.getUniprotDBConnection().getUniprotDBName());
                }
                else
                {
                    ConnectionSettings.getDawisDBConnection().useDatabase(ConnectionSettings.getDawisDBConnection().getDawisDBName());
                }

                return getDBResult(database, query, null);
	  	  	}
	  	  	else // starting con via WS
	  	  	{
                // Unlike the other overload, the query is sent unchanged, with no trailing
                // semicolon added.
                if(database == Wrapper.dbtype_ANDCELL)
                {
                    getWebserviceResult(ConnectionSettings.getAndcellDBConnection().getAndcellDBName(), query);
                }
                else if(database == Wrapper.dbtype_UNIPROT)
                {
                    getWebserviceResult(ConnectionSettings.getUniprotDBConnection().getUniprotDBName(), query);
                }
                else
                {
                    getWebserviceResult(ConnectionSettings.getDawisDBConnection().getDawisDBName(), query);
                }

                return this.dbResults;
	  	  	}
	  	}
	  	else
	  	{
	  	  	// This overload returns null, not an empty list, when the connection is off.
	  	  	return null;
	  	}
    }


   /**
    * Sends the query to the web service and waits for the result (stored in dbResults).
    * Retries the query when an error was received, at most WEBSERVICE_RETRIES times.
    * @param database name of the database
    * @param query String with the query
    */
   private void getWebserviceResult(String database, String query)
   {
         // Responses can be matched by UUID only with addressing.
         if(this.web_service.isWithAdressing())
         {
               UUID requestID;
               // The ID must be registered before waiting, because webServiveEventReceived accepts
               // only pending IDs. The listener locks serviceRequestIDs too, so an early answer
               // waits until the ID is listed.
               synchronized (this.serviceRequestIDs)
               {
                     this.isSingleRequestFinished = false;
                     // a request that times out or fails gives no rows, not the previous ones
                     this.dbResults = new ArrayList<DBColumn>();
                     requestID = web_service.callWebserviceWithQuery(database, query);
                     this.serviceRequestIDs.add(requestID);
               }

               System.out.println("Webservice task: " + requestID);

               this.waitOnServiceResult();

               // On an error the flag is cleared and the same query is sent again, at most
               // WEBSERVICE_RETRIES times. Each nested call adds and removes its own ID.
               if(this.web_service.isErrorReceived())
               {
            	    this.web_service.setErrorReceived(false);
                    if(this.webserviceRetries++ < WEBSERVICE_RETRIES)
                        this.getWebserviceResult(database, query);
                    this.webserviceRetries--;
               }

               System.out.println();
               System.out.println("- finished");

               // Once the ID is removed, any later response for this request is ignored.
               this.serviceRequestIDs.remove(requestID);
         }
         else
         {
               // Without addressing the next response that arrives is taken as the answer.
               this.isSingleRequestFinished = false;
               this.dbResults = new ArrayList<DBColumn>();
               this.web_service.callWebserviceWithQuery(database, query);
               this.waitOnServiceResult();
         }
   }

   /**
    * Waits blockingly until the request is finished, an error is received, the connection is deactivated
    * or the CONNECTION_TIMEOUT is reached.
    */
   private void waitOnServiceResult()
   {
         System.out.print("- wait ");

         int millis = 0;
         int sleepTime = 100;

         // The loop ends on a matched result, a deactivated connection, an error flag, or a
         // timeout.
         while(!this.isSingleRequestFinished && this.isDBConnectionActive() && !this.web_service.isErrorReceived())
         {
               try
               {
            	     System.out.print(".");
                     Thread.sleep(sleepTime);
                     millis += sleepTime;
                     // Only sleep time is counted, in 100 ms steps. For example, a
                     // CONNECTION_TIMEOUT of 5000 allows 50 sleeps. A timeout sets the same flag
                     // as a result, so dbResults stays the empty list set before sending.
                     if(millis >= DefaultConfiguration.CONNECTION_TIMEOUT)
                     {
                            this.isSingleRequestFinished = true;
                     }
               }
               catch(InterruptedException e)
               {
                     // An interrupt is only logged, and the loop keeps waiting.
                     System.err.println("waitOnServiceResult failed");
               }
         }
   }

    /**
     * Build the query with the attributes.
     * @param query String with the query
     * @param attributes Attributes for the query
     * @return String The query with the attributes
     */
    public String buildQueryWithAttributes(String query, String[] attributes)
    {
        // Each attribute replaces the next ? of the query itself, in array order, so a ? inside
        // an inserted value is never replaced. Surplus attributes find no ? and change nothing.
        // String.valueOf turns a null attribute into the text null.
        Matcher marks = Pattern.compile(this.QUESTION_MARK).matcher(query);
        StringBuffer built = new StringBuffer();
        for(String attribute : attributes)
		{
			// escape the value for a double-quoted SQL string literal
			String escaped = String.valueOf(attribute).replace("\\", "\\\\").replace("\"", "\\\"");
			// QUESTION_MARK is a regex, so ? is escaped there. quoteReplacement keeps $ and \ in
			// the value as literal characters.
			if(marks.find())
				marks.appendReplacement(built, Matcher.quoteReplacement("\"" + escaped + "\""));
		}
        marks.appendTail(built);

        return built + ";";
    }

    /**
     * Performs the desired query on the database and returns the result.
	 * @param database database identifier
     * @param query String with the query
	 * @param attributes Attributes for the query
     * @return list of the result rows
     */
    public ArrayList<DBColumn> getDBResult(int database, String query, String[] attributes)
    {
        ResultSet rs = null; // database response
        ArrayList<DBColumn> data = new ArrayList<DBColumn>();

        try
        {
            if(attributes != null)
            {
                // Any id other than ANDCELL or UNIPROT uses the DAWIS connection.
                rs = (database == Wrapper.dbtype_ANDCELL) ? ConnectionSettings.getAndcellDBConnection().selectQuery(query, attributes) : (database == Wrapper.dbtype_UNIPROT) ? ConnectionSettings.getUniprotDBConnection().selectQuery(query, attributes) : ConnectionSettings.getDawisDBConnection().selectQuery(query, attributes);
            }
            else
            {
                rs = (database == Wrapper.dbtype_ANDCELL) ? ConnectionSettings.getAndcellDBConnection().selectQuery(query) : (database == Wrapper.dbtype_UNIPROT) ? ConnectionSettings.getUniprotDBConnection().selectQuery(query) : ConnectionSettings.getDawisDBConnection().selectQuery(query);
            }

            int col = rs.getMetaData().getColumnCount();

            while(rs.next())
            {
                String column[] = new String[col];

                for(int i = 0; i < column.length; i++)
                {
                    // JDBC column indexes start at 1, while the array starts at 0.
                    column[i] = rs.getString(i + 1);
                }

                data.add(new DBColumn(column));
            }

            rs.close();
        }
        catch(Exception e)
        {
            // Any exception is logged, and the rows collected so far are returned, so this method
            // never throws.
            System.err.println("database " + database + " " + query);
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Stores the result of a received web service response.
     * @see org.lorneren.cm1.dbconnection.webservice.WebServiceListener#webServiveEventReceived(org.lorneren.cm1.dbconnection.webservice.WebServiceEvent)
     */
    public void webServiveEventReceived(WebServiceEvent event)
    {
         ArrayList<DBColumn> columnResult = null;

         if(this.web_service.isWithAdressing())
         {
                      // Responses whose ID is not pending in this Wrapper are ignored.
                      synchronized (this.serviceRequestIDs)
                      {
                      if(this.serviceRequestIDs.contains(event.getWebServiceIdent()))
                      {
                                   columnResult = this.createResultList(event);

                                   this.dbResults = columnResult;
                                   this.isSingleRequestFinished = true;
                      }
                      }
         }
         else
         {
                   // Without addressing, every response overwrites dbResults.
                   columnResult = this.createResultList(event);

                   this.dbResults = columnResult;
                   this.isSingleRequestFinished = true;
         }
    }

    /**
     * Get the query-result out of the webserviceEvent and parse it into a list of columns (= every lines of result-data), where each ArrayList is sorted in columns again.
     * @param event Response of the web service
     * @return ArrayList
     */
    public ArrayList<DBColumn> createResultList(WebServiceEvent event)
    {
         OMElement element = event.getServiceResult();

         Iterator it = element.getChildrenWithLocalName("column");

         ArrayList<DBColumn> results = new ArrayList<DBColumn>();

         ObjectSupplier objectSupplier = new AxisService().getObjectSupplier();

         while (it.hasNext())
         {
        	 OMElement oneDBColumn = (OMElement) it.next();

       	     try
             {
                   // A column element that fails to deserialize is skipped after its stack trace
                   // is printed, so the list can have fewer rows than the response.
                   DBColumn workingColumn = (DBColumn) BeanUtil.deserialize(DBColumn.class, oneDBColumn, objectSupplier, "column");

                   results.add(workingColumn);
             }
             catch(AxisFault ex)
             {
                   ex.printStackTrace();
             }
         }

         return results;
    }

    /**
     * Check connection.
     * @return boolean
     */
	public boolean isDBConnectionActive()
	{
		// The stored flag is inverted: dbconnection_OFF true means the connection is inactive.
		return !this.dbconnection_OFF;
	}

    /**
     * Set connection active.
     * @param dbconnectionActive boolean
     */
	public void setDBConnectionActive(boolean dbconnectionActive)
	{
       this.dbconnection_OFF = !dbconnectionActive;
	}

}
