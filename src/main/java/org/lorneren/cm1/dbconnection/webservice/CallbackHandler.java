package org.lorneren.cm1.dbconnection.webservice;

import java.util.UUID;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.axiom.soap.SOAPBody;
import org.apache.axis2.AxisFault;
import org.apache.axis2.client.async.AxisCallback;
import org.apache.axis2.context.MessageContext;
import org.apache.log4j.Logger;
import org.lorneren.cm1.dbconnection.DefaultConfiguration;
import org.lorneren.cm1.engine.ObjectPool;

/**
 * This class handles all 'actions' with the special server.<br>
 * Thereby the server does not react immediately and axis2 has a special
 * Callback function. <br>
 * onMessage, onFault and onError are defined as methods from the <code>AxisCallback
 * </code>.
 * 
 */
public class CallbackHandler implements AxisCallback {
    /** <code>AsynchroneWebServiceWrapper</code> which is the central administration class.*/
    private AsynchroneWebServiceWrapper webServiceWrapper = null;
    /**
     * The message context of Axis2.<br>
     * Every time something is exchanged with the server, the Axis2 engine
     * creates a MessageContext.
     */
    private MessageContext messageContext = null;
    /** <code>UUID</code> of the request.*/
    private UUID webServiceIdent = null;
    /** Log4j Logger.*/
    private Logger logger = Logger.getRootLogger();
    /** Boolean, whether the server change dialog should no longer be shown. */
    private static boolean skipAll = false;
    /** Boolean, whether the request had an error or not. */
    private boolean errorReceived = false;
    /** Boolean, whether onFault or onError was called for this request. */
    private boolean failureSeen = false;

    /**
     * The callbacks below write the wrapper's error flag, not this field, so this field changes
     * only through the setter.
     */
    public boolean isErrorReceived() {
        return errorReceived;
    }

    public void setErrorReceived(boolean errorReceived) {
        this.errorReceived = errorReceived;
    }
    
    /**
     * Constructor which init the single <code>UUID</code> and the
     * <code>AsynchroneWebServiceWrapper</code>.
     * @param webServiceIdent {@link UUID}
     */
    public CallbackHandler(UUID webServiceIdent) {
        webServiceWrapper = AsynchroneWebServiceWrapper.getInstance();
        this.webServiceIdent = webServiceIdent;
    }
    
    /**
     * @see AxisCallback#onMessage(MessageContext)
     * @param mc {@link MessageContext}
     */
    public void onMessage(MessageContext mc) {
        // A failed flush is only reported; processing goes on and the event below is still built
        // and fired.
        try {
            // Flushes the sending buffer
            mc.flush();
        } catch (AxisFault ex) {
            logger.error(ex.getMessage());
            // The dialog and the window unlock are handed to the Swing event thread, as Swing
            // components require.
            SwingUtilities.invokeLater(new Runnable() {               
                
                @Override
                public void run() {
                    // set message
                    JOptionPane.showMessageDialog(ObjectPool.getMainWindowObject(), "Flush did not work", 
                            "Flush Error", JOptionPane.ERROR_MESSAGE);
                    // unlock window
                    ObjectPool.getPathwayCreation().lockWindow(false);
                }
            });

        }
        // The event carries the first child element of the SOAP body, tagged with this handler's
        // UUID, so each listener can pick out the answer to its own request.
        this.messageContext = mc;
        // builds an webserviceevent with the received result
        WebServiceEvent event = new WebServiceEvent(messageContext.getEnvelope().getBody()
                .getFirstElement(), webServiceIdent);
        // fire the event
        webServiceWrapper.fireEvent(event);
        // so everything was ok
        webServiceWrapper.setErrorReceived(false);
    }

    /**
     * @see AxisCallback#onFault(MessageContext)
     * @param mc {@link MessageContext}
     */
    public void onFault(MessageContext mc) {
        // A fault is logged with the whole envelope and flagged, but no WebServiceEvent is fired,
        // so a listener waiting for this UUID receives nothing.
        SOAPBody msg = mc.getEnvelope().getBody();
        String error = new String("Fault detected: " + msg + "\n" + mc.getEnvelope());
        logger.error(error);
        System.err.println("onFault");
        failureSeen = true;
        webServiceWrapper.setErrorReceived(true);
    }

    /**
     * @see AxisCallback#onError(Exception)
     * @param ex {@link Exception}
     */
    public void onError(Exception ex) {
        String message = ex.getMessage();
        logger.error(message);
        System.err.println("onError");
        // skipAll is static, so choosing "none" once suppresses this dialog for every handler for
        // the rest of the run. The dialog blocks the calling thread until it is answered. Closing
        // it returns -1, which matches no branch, so nothing changes and it is shown again on the
        // next error.
        if (!skipAll) {
            // options to choose
            Object[] options = { "none", "AGBI", "ZUSE", "TUNICATA" };
            // shows a dialog
            int returVal = JOptionPane.showOptionDialog(null,
                    "Change actual server to: ",
                    "Connection Problems",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null, options,
                    options[1]);
            // change the selected server
            if (returVal == 0) {
                skipAll = true;
            } else if (returVal == 1) {
                // All four service addresses are pointed at the same chosen server. Only requests
                // built after this change use it.
                DefaultConfiguration.default_WEBSERVICE = DefaultConfiguration.default_WEBSERVICE_AGBI;
                DefaultConfiguration.andcell_WEBSERVICE = DefaultConfiguration.default_WEBSERVICE_AGBI;
                DefaultConfiguration.dawismd_WEBSERVICE = DefaultConfiguration.default_WEBSERVICE_AGBI;
                DefaultConfiguration.uniprot_WEBSERVICE = DefaultConfiguration.default_WEBSERVICE_AGBI;
            } else if (returVal == 2) {
                DefaultConfiguration.default_WEBSERVICE = DefaultConfiguration.default_WEBSERVICE_ZUSE;
                DefaultConfiguration.andcell_WEBSERVICE = DefaultConfiguration.default_WEBSERVICE_ZUSE;
                DefaultConfiguration.dawismd_WEBSERVICE = DefaultConfiguration.default_WEBSERVICE_ZUSE;
                DefaultConfiguration.uniprot_WEBSERVICE = DefaultConfiguration.default_WEBSERVICE_ZUSE;               
            } else if (returVal == 3) {
                DefaultConfiguration.default_WEBSERVICE = DefaultConfiguration.default_WEBSERVICE_TUNICATA;
                DefaultConfiguration.andcell_WEBSERVICE = DefaultConfiguration.default_WEBSERVICE_TUNICATA;
                DefaultConfiguration.dawismd_WEBSERVICE = DefaultConfiguration.default_WEBSERVICE_TUNICATA;
                DefaultConfiguration.uniprot_WEBSERVICE = DefaultConfiguration.default_WEBSERVICE_TUNICATA;  
            }
              
        }
        // The error flag is set whatever the dialog choice was, including when no dialog is shown.
        failureSeen = true;
        webServiceWrapper.setErrorReceived(true);
    }

    /**
     * @see AxisCallback#onComplete()
     */
    public void onComplete() {
        // The flag is cleared only if neither onFault nor onError ran for this request, so an
        // error set earlier by them is kept.
        if (!failureSeen) {
            webServiceWrapper.setErrorReceived(false);
        }
    }
}
