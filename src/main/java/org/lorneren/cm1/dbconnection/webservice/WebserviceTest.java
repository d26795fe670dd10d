package org.lorneren.cm1.dbconnection.webservice;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.regex.Matcher;

import org.apache.axiom.om.OMElement;
import org.apache.axis2.AxisFault;
import org.apache.axis2.databinding.utils.BeanUtil;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.engine.ObjectSupplier;
import org.lorneren.cm1.engine.DataPool;

import pojos.DBColumn;

/**
 * This class has basic functions to retrieve data from a database stored on a
 * special server.<br>
 * The class builds an query, a String, which will be sent to the server and
 * receives an answer from the server.<br>
 * 
 * More attributes and functions are added and implemented.
 * 
 */
public class WebserviceTest implements WebServiceListener {

    /** Instance of the {@link AsynchroneWebServiceWrapper}
     */
    private AsynchroneWebServiceWrapper web_service = null;

    /**
     * This <code>List</code> contains all {@link UUID} of all started service requests.
     */
    private ArrayList<UUID> serviceRequestIDs = null;

    /**
     * This <code>List</code> contains the column-objects with the query result.<br>
     * The database administration class will use these column objects for its
     * special populate functions.
     */
    private ArrayList<DBColumn> dbResults = null;

    /**
     * This boolean can see the sleep function that the request has been handled
     * and the result has been stored.<br> On the contrary a webservice result has
     * not been received yet.
     */
    private volatile boolean isSingleRequestFinished = false;

    /**
     * This <code>String</code> is a regex which can find a specific
     * character which is quiet often in a query.
     * 
     */
    private static final String QUESTION_MARK = "\\?";

    /**
     * The constructor sets the log4j configuration, registers this class at the
     * wrapper and forwards the request to create the result.
     */
    public WebserviceTest() {
        System.setProperty("log4j.configuration", "file:" + File.separator + File.separator + File.separator + DataPool.userDirectory + File.separator + "org"
                + File.separator + "lorneren" + File.separator + "cm1" + File.separator + "dbconnection"
                + File.separator + "webservice" + File.separator + "log4j.properties");
        web_service = AsynchroneWebServiceWrapper.getInstance();
        // The listener is registered before any request is sent, so an early answer is not lost.
        web_service.addListener(this);
        serviceRequestIDs = new ArrayList<UUID>();
        // redirect to function, which call the wrapper with the request
        getWebserviceResult(null, null, null);
    }

    /**
     * Sends a fixed test query to the wrapper method
     * {@link AsynchroneWebServiceWrapper#callWebserviceWithQuery(String, String)}.<br>
     * <br>
     * After sending the request the tracking <code>UUID</code> is added to the
     * <code>UUID</code> {@link List}.<br>
     * The sleep function will be started with the {@link WebserviceTest#waitOnServiceResult()}
     * function. The waiting will be finished if the {@link WebServiceEvent} with
     * the corresponding {@link UUID} will be received with the
     * <code>WebServiceListener</code> function {@link WebserviceTest#webServiveEventReceived(WebServiceEvent)}.
     */
    private void getWebserviceResult(final String url, final String database, final String query) {
        // The parameters are not used; the database and the query are fixed here.
        UUID requestID = null;
        // The listener locks serviceRequestIDs too, so an early answer waits until the ID is listed.
        synchronized (serviceRequestIDs) {
            isSingleRequestFinished = false;
            requestID = web_service.callWebserviceWithQuery("dawismd", "SELECT t.org, t.species, "
                        + "t.nomenclature FROM kegg_taxonomy t Order by t.org limit 1");

            // webServiveEventReceived accepts only events whose UUID is in this list.
            serviceRequestIDs.add(requestID);
        }
        // start sleep
        waitOnServiceResult();
        // serviceRequestID has been finished (or something else) so remove it
        serviceRequestIDs.remove(requestID);
        
        // dbResults is filled by the listener before the wait ends. The loop prints the first
        // value of every column.
        for (DBColumn column : dbResults) {
            System.out.println(column.getColumn()[0]);
        }
    }

    /**
     * 
     * waits, till result from server came.
     */
    private void waitOnServiceResult() {
        // The flag is reset before the request is sent so an earlier request's completion does not
        // end this wait. There is no timeout: the loop runs until a matching event arrives. At 100 ms per
        // pass, the message appears every 60 passes, which is every 6 seconds.
        int i = 0;
        while (!isSingleRequestFinished) {
            try {
                // sleep because onMessage in CallbackHandler starts lately
                Thread.sleep(100);
                i++;
                // limit the console logs
                if (i % 60 == 0) {
                    System.out.println("Waiting for request...");
                }
            } catch (InterruptedException ex) {
                // keep waiting
            }
        }
    }

    /**
     * Transform the {@link OMElement} to an {@link DBColumn} {@link List}.<br>
     * Axis2 house specific functions to deserialize an {@link OMElement}, to
     * map an {@link OMElement} on a <code>pojo</code> automaticly.
     * 
     * @param event
     *            {@link WebServiceEvent} with the webservice result
     * @return the deserialized {@link DBColumn} objects
     */
    public ArrayList<DBColumn> createResultList(final WebServiceEvent event) {
        // Only children with the local name "column" are read; all other children are ignored.
        OMElement element = event.getServiceResult();
        // holds all children from the elem with the identifier column
        Iterator it = element.getChildrenWithLocalName("column");
        // list of all classes which should be created from the OMElement
        Object[] javaTypes = new Object[] { DBColumn.class };
        // the List with the column objects
        ArrayList<DBColumn> results = new ArrayList<DBColumn>();
        // The object supplier of a new AxisService is used by BeanUtil to instantiate the DBColumn
        // beans.
        ObjectSupplier objectSupplier = new AxisService().getObjectSupplier();
        // iterate through the List with all OMElements
        while (it.hasNext()) {
            // actual element to deserialize in a DBColumn
            OMElement oneDBColumn = (OMElement) it.next();
            // An element that fails to deserialize is printed and skipped, so the list can be
            // shorter than the number of column elements. It is empty if there are none.
            try {
                // deserialize the actual element into a DBColumn object
                DBColumn workingColumn = (DBColumn) BeanUtil.deserialize(DBColumn.class,
                        oneDBColumn, objectSupplier, "column");
                // add the objects to the list
                results.add(workingColumn);
            } catch (AxisFault ex) {
                ex.printStackTrace();
            }
        }
        return results;
    }

    /**
     * Replace all '?' with the attributes from the List. Use the <code>String
     * </code> - function 'replaceFirst()' to replace the attributes because
     * <code>String</code> are used as query holder atm.<br>
     * 
     * @param workingQuery {@link String}
     * @param attributes {@link String[]}
     * @return the query with the attributes and a closing ';'
     */
    public String buildQueryWithAttributes(final String workingQuery,
            final String[] attributes) {
        String finalQuery = workingQuery;
        // Each '?' is replaced left to right by the next attribute. Leftover '?' stay in place,
        // and surplus attributes are dropped. Example: "a = ? AND b = ?" with {"x", "y\"z"} gives
        // a = "x" AND b = "y\"z";
        int lenght = attributes.length;
        for (int run = 0; run < lenght; run++) {
            try {
                // replaceFirst reads its first argument as a regex, hence the escaped '?'.
                // quoteReplacement keeps '$' and '\' in a value from being read as group
                // references.
                finalQuery = finalQuery.replaceFirst(QUESTION_MARK,
                        Matcher.quoteReplacement(quoteLiteral(attributes[run])));
            } catch (Exception ex) {
                ex.printStackTrace();            
            }
        }
        // The ';' is appended even when there are no attributes.
        return finalQuery + ";";
    }

    /**
     * Encloses a value in double quotes as a string literal, escaping
     * backslashes and double quotes contained in the value.
     *
     * @param value the attribute value
     * @return the quoted string literal
     */
    private static String quoteLiteral(final String value) {
        // A null value becomes the text null, giving "null" in quotes. Backslashes are escaped
        // before quotes, so the backslashes added for quotes are not doubled. Example: a\b"c
        // becomes "a\\b\"c".
        String text = String.valueOf(value);
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /**
     * The function is implemented from WebServiceListener.
     */
    @Override
    public void webServiveEventReceived(WebServiceEvent event) {
        // Every event from the wrapper reaches this listener; events with UUIDs of other requests
        // are ignored.
        ArrayList<DBColumn> columnResult = null;
        // received result is searched for
        synchronized (serviceRequestIDs) {
            if (this.serviceRequestIDs.contains(event.getWebServiceIdent())) {
                //  'real' webservice answer
                columnResult = createResultList(event);
                // save in dbResults, which is checked in the sleep 
                dbResults = columnResult;
                // The result is stored before the flag is set, the same order in which the waiting
                // code reads them.
                this.isSingleRequestFinished = true;
            }
        }
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        new WebserviceTest();
    }

}
