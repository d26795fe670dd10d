package org.lorneren.cm1.dbconnection;

import org.lorneren.cm1.constants.CM1_CONSTANTS;

/**
 * Keyword for the default configuration. Do not edit.
 */

public class DefaultConfiguration
{
    /**
     * Boolean value for an active/inactive proxy server.
     * Default: false
     */
     public static final boolean USE_PROXY = false;

    /**
     * Proxy port.
     * Default: "3128"
     */
     public static final String PROXY_PORT = "3128";

    /**
     * Proxy host.
     */
     public static final String PROXY_HOST = "proxy.example";

    /**
     * Connection timeout for web service connection.
     */
    public static int CONNECTION_TIMEOUT = CM1_CONSTANTS.CM4DATA.DB_CONNECTION_TIMEOUT;

    /**
     * Default web service URL for the counter web service and all database beans.
     */
    public static String default_WEBSERVICE = "http://ws1.example/webservice/db";

    public static String default_WEBSERVICE_AGBI = "http://ws2.example/webservice/db";

    public static String default_WEBSERVICE_TUNICATA = "http://ws1.example/webservice/db";

    public static String default_WEBSERVICE_ZUSE = "http://ws3.example/webservice/db";

    /**
     * Password to access the dawis molecular definition database.
     */
    public static final String dawismd_PASSWORD = "<DB_PASSWORD>";

    /**
     * User name to access the dawis molecular definition database.
     */
    public static final String dawismd_USER = "db_user";

    /**
     * Dawis molecular definition database name.
     * Default: "dawismd"
     */
    public static final String dawismd_DB_NAME = "dawismd";

    /**
     * Host for the dawis molecular definition database.
     */
    public static final String dawismd_MYSQL_HOST = "dbhost1.example:3306";

    /**
     * Dawis molecular definition database url.
     */
    public static final String dawismd_MYSQL_URL = "jdbc:mysql://"+  "dbhost1.example:3306/dawismd";

    /**
     * Dawis molecular definition database web service url. Set this if a web service is available for this database.
     */
    public static String dawismd_WEBSERVICE = default_WEBSERVICE; // dawis database webservice

    /**
     * Password to access the uniprot database.
     */
    public static final String uniprot_PASSWORD = "<DB_PASSWORD>";

    /**
     * User name to access the uniprot database.
     */
    public static final String uniprot_USER = "db_user";

    /**
     * Uniprot database name.
     * Default: "db_uniprot"
     */
    public static final String uniprot_DB_NAME = "db_uniprot";

    /**
     * Host for the uniprot database.
     */
    public static final String uniprot_MYSQL_HOST = "dbhost1.example:3306";

    /**
     * Uniprot database url.
     */
    public static final String uniprot_MYSQL_URL = "jdbc:mysql://"+  "dbhost1.example:3306/db_uniprot";

    /**
     * Uniprot database web service url. Set this if a web service is available for this database.
     */
    public static String uniprot_WEBSERVICE = default_WEBSERVICE;

    /**
     * Password to access the ANDCell database.
     */
    public static final String andcell_PASSWORD = "<ANDCELL_DB_PASSWORD>";

    /**
     * User name to access the ANDCell database.
     */
    public static final String andcell_USER = "andcell_user";

    /**
     * ANDCell database name.
     * Default: "bio2"
     */
    public static final String andcell_DB_NAME = "bio2";

    /**
     * Host for the ANDCell database.
     */
    public static final String andcell_MYSQL_HOST = "dbhost2.example:3306";

    /**
     * ANDCell database url.
     */
    public static final String andcell_MYSQL_URL = "jdbc:mysql://"+  "dbhost2.example:3306/bio2";

    /**
     * ANDCell database web service url. Set this if a web service is available for this database.
     */
    public static String andcell_WEBSERVICE = default_WEBSERVICE;

    /**
     * Constructor.
     */
    public DefaultConfiguration()
    {
    }
}
