package org.lorneren.cm1.dbconnection.webservice;

import java.util.ArrayList;

/**
 * This class the basic structure for class, which should listen/observe the
 * Webservicewrapper.<br>
 * <code>WebServiceListener</code> and functions can be added and implemented
 * and this class takes care about the listener and the rights call.
 * 
 */
public abstract class AbstractWebServiceObservable {
    /** <code>List</code> with all added listener. */
    protected ArrayList<WebServiceListener> listenerList = null;
    
    /**
     * Constructor, which initialize the attributes.
     */
    public AbstractWebServiceObservable () {
        listenerList = new ArrayList<WebServiceListener>();
    }
    
    /**
     * Add a new listener to the <code>List</code>.
     * @param newListener 
     */
    public void addListener(final WebServiceListener newListener) {
        if (newListener != null) {
            // The contains check keeps each listener in the list at most once, so adding the same
            // listener again has no effect.
            if (!listenerList.contains(newListener)) {
                listenerList.add(newListener);
            }
        }
    }
    
    /**
     * Remove an existing listener.
     * @param oldListener
     */
    public void removeListener(final WebServiceListener oldListener) {
        // Null and unregistered listeners are ignored without error, and since add allows only one
        // entry per listener, one remove takes it out completely.
        if (oldListener != null) {
            if (listenerList.contains(oldListener)) {
                listenerList.remove(oldListener);
            }
        }
    }
    
    /**
     * Fire an {@link WebServiceEvent} to all listener.
     * @param event
     */
    public abstract void fireEvent(final WebServiceEvent event);
}
