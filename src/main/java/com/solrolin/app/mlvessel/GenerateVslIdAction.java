/*
 * Lets the user give the selected Mlvessel record a vslId obtained from a web service. The
 * constructor labels the action from the "mlvessel" bundle. update asks for confirmation, then
 * calls consumeGetAccId with the charset, org and location of the ApplicationHome. It writes the
 * reply's master number into the received object only when the reply's message ID is "OK". A
 * declined dialog, a null reply or any other message ID leaves the object unchanged, and the last
 * two show a message.
 */
package com.solrolin.app.mlvessel;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.pst.entity.Mlvessel;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GenerateVslIdAction extends SingleSelectUpdateAction {
    
    private static final Log LOG = LogFactory.getLog(GenerateVslIdAction.class);
    /**
     * Loaded when the instance is built; getString throws MissingResourceException if a key used
     * below is absent from the "mlvessel" bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mlvessel", BundleControl.getAppBundleControl());
    
    /**
     * Sets Action.NAME, which update later reads back as the confirmation dialog title, so it runs
     * from the constructor before any update.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_GENERATE_VSL_ID"));
    }
    
    public GenerateVslIdAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
    
    /**
     * Receives objectCopy, which must be an Mlvessel, since it is cast without a check at the end.
     */
    public void update(Object objectCopy) {
        int decision = JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_CONFIRM_GENERATING_VSL_ID"), (String)getValue(Action.NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Any answer but Yes, including closing the dialog, returns before the web service is
        // contacted.
        if (JOptionPane.YES_OPTION != decision) {
            return;
        }
        
        // The three session values read below come from the framework's ApplicationHome and are
        // passed unchanged to the service call.
        ApplicationHome applicationHome = super.getApplicationHome();
        
        String charset  = applicationHome.getCharset();
        String orgId    = applicationHome.getOrgId();
        String locId    = applicationHome.getLocId();
        
        //Consume the web service to get a new ID
        ReturnValueManager returnValue = new EpbWebServiceConsumer().consumeGetAccId
                (   charset
                ,   orgId
                ,   locId
                ,   "L"
                );
        
        //Response
        if (null == returnValue ) {
            // A null reply is treated as a failed call: the user is told and the record keeps its
            // vslId.
            EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
            return;
        }
        
        // For a reply other than "OK", the formatter turns the whole ReturnValueManager into the
        // message shown, and nothing is written.
        if (!returnValue.getMsgID().equals("OK")) {
            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValue));
            return;
        }
        
        // The new ID is taken from the master number field of the reply.
        String vslId = returnValue.getMasNo();
        
        Mlvessel mlvessel = (Mlvessel)objectCopy;
        
        mlvessel.setVslId(vslId);
    }
}
