package org.lorneren.cm1.dbconnection;

/**
 * Settings for the database connection.
 */

public class ConnectionSettings
{
    /**
     * Web service URL for DB DAWIS.
     */
    private static String webservice_DAWIS_url = DefaultConfiguration.default_WEBSERVICE;

    /**
     * Web service URL for DB UNIPROT.
     */
    private static String webservice_UNIPROT_url = DefaultConfiguration.default_WEBSERVICE;

    /**
     * Web service URL for DB ANDCELL.
     */
    private static String webservice_ANDCELL_url = DefaultConfiguration.default_WEBSERVICE;

    /**
     * DB connector.
     */
    private static DBconnection db_DAWIS_connection = null;

    /**
     * DB connector.
     */
    private static DBconnection db_UNIPROT_connection = null;

    /**
     * DB connector.
     */
    private static DBconnection db_ANDCELL_connection = null;

    /**
     * Constructor.
     */
    public ConnectionSettings()
    {
    }

    /**
     * Retrieves the dawis web service URL.
     * @return String
     */
    public static String getDawisWebServiceUrl()
    {
        // All three URLs start as DefaultConfiguration.default_WEBSERVICE and change only through
        // these setters. EstablishConnections overwrites them with the per-database values during
        // startup.
        return ConnectionSettings.webservice_DAWIS_url;
    }

    /**
     * Set the dawis web service URL.
     * @param url String
     */
    public static void setDawisWebServiceUrl(String url)
    {
        ConnectionSettings.webservice_DAWIS_url = url;
    }

    /**
     * Retrieves the uniprot web service URL.
     * @return String
     */
    public static String getUniprotTWebServiceUrl()
    {
        return ConnectionSettings.webservice_UNIPROT_url;
    }

    /**
     * Set the uniprot web service URL.
     * @param url String
     */
    public static void setUniprotWebServiceUrl(String url)
    {
        ConnectionSettings.webservice_UNIPROT_url = url;
    }

    /**
     * Retrieves the andcell web service URL.
     * @return String
     */
    public static String getAndcellWebServiceUrl()
    {
        return ConnectionSettings.webservice_ANDCELL_url;
    }

    /**
     * Set the andcell web service URL.
     * @param url String
     */
    public static void setAndcellWebServiceUrl(String url)
    {
        ConnectionSettings.webservice_ANDCELL_url = url;
    }

    /**
     * Retrieves the dawis DB connection object.
     * @return DBconnection
     */
    public static DBconnection getDawisDBConnection()
    {
        // This holds null until the startup thread in EstablishConnections stores a connection.
        // The same holds for the uniprot and ANDCell connections.
        return ConnectionSettings.db_DAWIS_connection;
    }

    /**
     * Set the dawis DB connection object.
     * @param db_connection DBconnection
     */
    public static void setDawisDBConnection(DBconnection db_connection)
    {
        // The field is static, so this replaces the DAWIS connection for every caller in the
        // application, including Wrapper.
        ConnectionSettings.db_DAWIS_connection = db_connection;
    }

    /**
     * Retrieves the uniprot DB connection object.
     * @return DBconnection
     */
    public static DBconnection getUniprotDBConnection()
    {
        return ConnectionSettings.db_UNIPROT_connection;
    }

    /**
     * Set the uniprot DB connection object.
     * @param db_connection DBconnection
     */
    public static void setUniprotDBConnection(DBconnection db_connection)
    {
        // Wrapper reads the database name for direct and web service queries from the object
        // stored here.
        ConnectionSettings.db_UNIPROT_connection = db_connection;
    }

    /**
     * Retrieves the andcell DB connection object.
     * @return DBconnection
     */
    public static DBconnection getAndcellDBConnection()
    {
        return ConnectionSettings.db_ANDCELL_connection;
    }

    /**
     * Set the andcell DB connection object.
     * @param db_connection DBconnection
     */
    public static void setAndcellDBConnection(DBconnection db_connection)
    {
        // After construction, EstablishConnections sets the database name on the stored object
        // before it runs the connection check.
        ConnectionSettings.db_ANDCELL_connection = db_connection;
    }

}
