/*
 * Asks the user to confirm, then requests a new ID from a web service using the application's
 * charset, organisation and location plus the literal "M", and writes the returned number into the
 * selected Marking's marking field. The action's label comes from the "marking" resource bundle,
 * set in postInit from the constructor. A null reply or any message ID other than "OK" shows a
 * message and returns, leaving the object unchanged.
 */
package com.solrolin.app.marking;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.pst.entity.Marking;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GenerateMarkingIdAction extends SingleSelectUpdateAction {

    @Override
    public void update(Object objectCopy) {
        // confirm with user
        int confirmationValue = JOptionPane.showConfirmDialog(null,
                bundle.getString("MESSAGE_CONFIRM_GENERATING_MARKING"),
                (String) getValue(Action.NAME), JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
        // Closing the dialog or answering No leaves the record untouched.
        if (JOptionPane.YES_OPTION != confirmationValue) {
            return;
        }

        // request a new marking ID from the web service
        ApplicationHome applicationHome = super.getApplicationHome();
        String charset = applicationHome.getCharset();
        String orgId = applicationHome.getOrgId();
        String locId = applicationHome.getLocId();
        EpbWebServiceConsumer consumer = new EpbWebServiceConsumer();

        // The reply carries a status in getMsgID and, on success, the generated number in
        // getMasNo; a null reply means the call itself failed.
        ReturnValueManager returnValueManager = consumer.consumeGetAccId(charset, orgId, locId, "M");
        if (returnValueManager == null) {
            // implies error during web service communications
            EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
            return;
        } else if (!returnValueManager.getMsgID().equals("OK")) {
            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
            return;
        }

        // assign generated ID to object
        String markingId = returnValueManager.getMasNo();
        // The cast relies on the block holding Marking entities, as MARKING builds it with
        // Marking.class; only the marking property is changed here.
        Marking marking = (Marking) objectCopy;
        marking.setMarking(markingId);
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_GENERATE_MARKING"));
    }
    private static final Log LOG = LogFactory.getLog(GenerateMarkingIdAction.class);
    /**
     * Instance fields are initialized after super(...) returns and before the constructor body
     * runs, so bundle is ready when postInit reads it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("marking", BundleControl.getAppBundleControl());

    public GenerateMarkingIdAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
}
