package org.lorneren.cm1.dbconnection.webservice;

import java.util.ArrayList;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.databinding.utils.BeanUtil;
import org.apache.axis2.kernel.http.HTTPConstants;
import org.apache.axis2.transport.http.HttpTransportProperties;
import org.apache.log4j.Logger;
import org.lorneren.cm1.dbconnection.DefaultConfiguration;

/**
 * This class is the central administration class for the requests to the
 * special server.<br>
 * A request (database name and query, as {@link DatabaseRequest}) is sent
 * without blocking; the answer arrives at a {@link CallbackHandler}, which
 * hands it back as {@link WebServiceEvent} to all listeners. Each request is
 * identified by its {@link UUID}.<br>
 * <br>
 * The request is the operation <code>executeQuery</code> in the namespace
 * {@link #NAMESPACE}:
 * <pre>
 * &lt;ns:executeQuery xmlns:ns="http://webservice.dbconnection.cm1.lorneren.org"&gt;
 *   &lt;ns:request&gt;&lt;databae&gt;dawismd&lt;/databae&gt;&lt;query&gt;SELECT ...&lt;/query&gt;&lt;/ns:request&gt;
 * &lt;/ns:executeQuery&gt;
 * </pre>
 * The answer's first body element holds one <code>column</code> element per
 * row: <code>&lt;column&gt;&lt;column&gt;v0&lt;/column&gt;&lt;column&gt;v1&lt;/column&gt;&lt;/column&gt;</code>.
 * 
 */
public class AsynchroneWebServiceWrapper extends AbstractWebServiceObservable {
    /** Namespace of the operation. */
    public static final String NAMESPACE = "http://webservice.dbconnection.cm1.lorneren.org";
    /** Name of the operation. */
    public static final String OPERATION = "executeQuery";
    /** Name of the part that holds the {@link DatabaseRequest}. */
    public static final String REQUEST_PART = "request";

    /** The single instance. */
    private static AsynchroneWebServiceWrapper instance = null;
    /** Axis2 client, which sends all requests. */
    private ServiceClient serviceClient = null;
    /**
     * Each answer carries the <code>UUID</code> of its request, so the
     * listeners can wait for their own answer.
     */
    private boolean withAdressing = true;
    /** Boolean, whether the last request had an error or not (set by the callback thread). */
    private volatile boolean errorReceived = false;
    /** Log4j Logger.*/
    private Logger logger = Logger.getRootLogger();

    /**
     * Private constructor, use {@link #getInstance()}.
     */
    private AsynchroneWebServiceWrapper() {
        super();
    }

    /**
     * @return the single instance
     */
    public static synchronized AsynchroneWebServiceWrapper getInstance() {
        // Synchronized, so two threads asking at once still share one instance.
        if (instance == null) {
            instance = new AsynchroneWebServiceWrapper();
        }
        return instance;
    }

    /**
     * Sends the query to the server of the database, without waiting for the
     * answer. The answer is fired as {@link WebServiceEvent} with the returned
     * {@link UUID}.
     * 
     * @param database name of the database, e.g. "dawismd"
     * @param query the complete query
     * @return the {@link UUID} of this request
     */
    public synchronized UUID callWebserviceWithQuery(final String database, final String query) {
        // This UUID is the message ID below and is handed to the callback, which tags the answer
        // with it.
        UUID webServiceIdent = UUID.randomUUID();
        // the server change dialog of the CallbackHandler rewrites these addresses, so they are
        // read for every request
        String url = DefaultConfiguration.dawismd_WEBSERVICE;
        // Any database other than the uniprot and ANDCell names goes to the dawismd service.
        if (DefaultConfiguration.uniprot_DB_NAME.equals(database)) {
            url = DefaultConfiguration.uniprot_WEBSERVICE;
        } else if (DefaultConfiguration.andcell_DB_NAME.equals(database)) {
            url = DefaultConfiguration.andcell_WEBSERVICE;
        }

        try {
            // One client sends all requests and is created on the first call. Its options are
            // rewritten for each request, and the method is synchronized so that settings from two
            // requests are not mixed.
            if (serviceClient == null) {
                serviceClient = new ServiceClient();
            }
            Options options = serviceClient.getOptions();
            options.setTo(new EndpointReference(url));
            options.setAction("urn:" + OPERATION);
            options.setMessageId("urn:uuid:" + webServiceIdent);
            options.setTimeOutInMilliSeconds(DefaultConfiguration.CONNECTION_TIMEOUT);
            if (DefaultConfiguration.USE_PROXY) {
                HttpTransportProperties.ProxyProperties proxy = new HttpTransportProperties.ProxyProperties();
                proxy.setProxyName(DefaultConfiguration.PROXY_HOST);
                // PROXY_PORT must hold a number. A NumberFormatException is not caught here, so it
                // leaves the method without returning a UUID.
                proxy.setProxyPort(Integer.parseInt(DefaultConfiguration.PROXY_PORT));
                options.setProperty(HTTPConstants.PROXY, proxy);
            }

            OMElement payload = BeanUtil.getOMElement(new QName(NAMESPACE, OPERATION),
                    new Object[] { new DatabaseRequest(query, database) },
                    new QName(NAMESPACE, REQUEST_PART), false, null);

            // Returns without waiting; the CallbackHandler gets the answer or the error later.
            serviceClient.sendReceiveNonBlocking(payload, new CallbackHandler(webServiceIdent));
        } catch (AxisFault ex) {
            // nothing was sent, so no callback will report this request
            logger.error(ex.getMessage());
            // The flag is only set here, never cleared on success, so callers clear it with
            // setErrorReceived(false) before a request.
            setErrorReceived(true);
        }
        // The UUID is returned even when sending failed, so callers check isErrorReceived.
        return webServiceIdent;
    }

    /**
     * @see AbstractWebServiceObservable#fireEvent(WebServiceEvent)
     */
    @Override
    public void fireEvent(final WebServiceEvent event) {
        // a copy, so a listener may add or remove listeners meanwhile
        for (WebServiceListener listener : new ArrayList<WebServiceListener>(listenerList)) {
            listener.webServiveEventReceived(event);
        }
    }

    /**
     * Always true; nothing in this class changes it.
     */
    public boolean isWithAdressing() {
        return withAdressing;
    }

    public boolean isErrorReceived() {
        return errorReceived;
    }

    public void setErrorReceived(boolean errorReceived) {
        this.errorReceived = errorReceived;
    }

}
