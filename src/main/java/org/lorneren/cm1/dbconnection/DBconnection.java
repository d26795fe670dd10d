package org.lorneren.cm1.dbconnection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Direct (JDBC) connection to a MySQL/MariaDB database host.
 * The connection is opened on the first use and kept open.
 */

public class DBconnection
{
    /**
     * User name for the login.
     */
    private String user = null;

    /**
     * Password for the login.
     */
    private String password = null;

    /**
     * Database selected when the connection is opened.
     */
    private String dbName = null;

    /**
     * Host and port, e.g. "dbhost1.example:3306".
     */
    private String host = null;

    /**
     * Name of the dawis database.
     */
    private String dawisDBName = null;

    /**
     * Name of the uniprot database.
     */
    private String uniprotDBName = null;

    /**
     * Name of the ANDCell database.
     */
    private String andcellDBName = null;

    /**
     * The open connection, null until the first use.
     */
    private Connection connection = null;

    /**
     * Constructor.
     * @param user String
     * @param password String
     * @param dbName String
     * @param host String host and port
     */
    public DBconnection(String user, String password, String dbName, String host)
    {
        // No connection is opened here; the first query or checkConnection opens it.
        this.user = user;
        this.password = password;
        this.dbName = dbName;
        this.host = host;
    }

    /**
     * Opens the connection, if it is not open yet. The connection check of EstablishConnections
     * runs on its own thread and may meet the first query.
     * @return Connection
     * @throws SQLException if the host cannot be reached or the login fails
     */
    private synchronized Connection getConnection() throws SQLException
    {
        // A connection that was closed is replaced by a new one on the next use, with the same
        // login and database.
        if(this.connection == null || this.connection.isClosed())
        {
            // The MariaDB driver takes MySQL servers under its own URL scheme.
            this.connection = DriverManager.getConnection("jdbc:mariadb://" + this.host + "/" + this.dbName, this.user, this.password);
        }

        return this.connection;
    }

    /**
     * Checks the connection by opening it.
     * @throws SQLException if the database is not available
     */
    public void checkConnection() throws SQLException
    {
        this.getConnection();
    }

    /**
     * Selects the database the following queries run on.
     * @param database String
     */
    public void useDatabase(String database)
    {
        try
        {
            // The catalog belongs to the one shared connection, so it switches the database for
            // every later query of all callers. A failure is only printed and reaches no caller.
            this.getConnection().setCatalog(database);
        }
        catch(SQLException e)
        {
            System.err.println("useDatabase " + database + " failed: " + e.getMessage());
        }
    }

    /**
     * Performs a query.
     * @param query String
     * @return ResultSet, its statement is closed with it
     * @throws SQLException
     */
    public ResultSet selectQuery(String query) throws SQLException
    {
        Statement statement = this.getConnection().createStatement();
        // The statement closes together with its ResultSet, so the caller must close the ResultSet
        // or the statement stays open.
        statement.closeOnCompletion();

        return statement.executeQuery(query);
    }

    /**
     * Performs a query; the attributes replace the query's '?' in order.
     * @param query String
     * @param attributes String[]
     * @return ResultSet, its statement is closed with it
     * @throws SQLException
     */
    public ResultSet selectQuery(String query, String[] attributes) throws SQLException
    {
        // attributes must not be null, and should hold one value per '?'.
        PreparedStatement statement = this.getConnection().prepareStatement(query);

        for(int i = 0; i < attributes.length; i++)
        {
            // JDBC parameters count from 1, so attributes[0] fills the first '?'.
            statement.setString(i + 1, attributes[i]);
        }

        statement.closeOnCompletion();

        return statement.executeQuery();
    }

    /**
     * Retrieves the dawis database name.
     * @return String
     */
    public String getDawisDBName()
    {
        return this.dawisDBName;
    }

    /**
     * Set the dawis database name.
     * @param dawisDBName String
     */
    public void setDawisDBName(String dawisDBName)
    {
        this.dawisDBName = dawisDBName;
    }

    /**
     * Retrieves the uniprot database name.
     * @return String
     */
    public String getUniprotDBName()
    {
        return this.uniprotDBName;
    }

    /**
     * Set the uniprot database name.
     * @param uniprotDBName String
     */
    public void setUniprotDBName(String uniprotDBName)
    {
        this.uniprotDBName = uniprotDBName;
    }

    /**
     * Retrieves the ANDCell database name.
     * @return String
     */
    public String getAndcellDBName()
    {
        return this.andcellDBName;
    }

    /**
     * Set the ANDCell database name.
     * @param andcellDBName String
     */
    public void setAndcellDBName(String andcellDBName)
    {
        this.andcellDBName = andcellDBName;
    }
}
