package org.lorneren.cm1.dbconnection.webservice;

/**
 * 
 * This listener observes the requests and the reaction of the server.
 * 
 */
public interface WebServiceListener {
    /**
     * Receives the trigger event and use the received result, which is called in 
     * the{@link WebServiceEvent}.
     * @param event
     */
    void webServiveEventReceived(final WebServiceEvent event);

}
