package org.lorneren.cm1.dbconnection.webservice;

import java.util.UUID;

import org.apache.axiom.om.OMElement;

/**
 * This event carries the answer of the server to one request: the first
 * element of the SOAP body and the {@link UUID} of the request.
 * 
 */
public class WebServiceEvent {
    /** The result element sent by the server. */
    private OMElement serviceResult = null;
    /** <code>UUID</code> of the request this result answers. */
    private UUID webServiceIdent = null;

    /**
     * Constructor.
     * @param serviceResult {@link OMElement}
     * @param webServiceIdent {@link UUID}
     */
    public WebServiceEvent(final OMElement serviceResult, final UUID webServiceIdent) {
        // Both references are stored as given.
        this.serviceResult = serviceResult;
        this.webServiceIdent = webServiceIdent;
    }

    public OMElement getServiceResult() {
        return serviceResult;
    }

    /**
     * Listeners compare this with the UUID returned by callWebserviceWithQuery to pick out their
     * own answer.
     */
    public UUID getWebServiceIdent() {
        return webServiceIdent;
    }

}
