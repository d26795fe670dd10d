package org.lorneren.cm1.dbconnection.webservice;

/**
 * This Class is a POJO, the class is sent to the server, where the query will
 * be presented on the database and the result will be returned as a array.
 * 
 */
public class DatabaseRequest {
    /** Query which should be executed.*/
    private String query = null;
    /** Database on which the query is running.*/
    private String databae = null;
    
    /**
     * A no-argument constructor plus getters and setters lets the class be built and filled as a
     * bean.
     */
    public DatabaseRequest() {
        super();
    }
    
    public DatabaseRequest(String query, String database) {
        this.query = query;
        this.databae = database;
    }
    
    public String getQuery() {
        return query;
    }
    public void setQuery(String query) {
        this.query = query;
    }
    /**
     * The accessor names follow the field spelling, so the bean property is named "databae".
     */
    public String getDatabae() {
        return databae;
    }
    public void setDatabae(String databae) {
        this.databae = databae;
    }

}
