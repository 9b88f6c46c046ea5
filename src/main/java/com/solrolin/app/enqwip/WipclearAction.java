/*
 * Clears a work order's work in process from the selected row. act reads woRecKey from the row
 * bean, asks the user to confirm, then calls the web service with the charset, site number, key
 * and user id, and reports the outcome. postInit runs from the constructor and labels the action
 * from the enqwip bundle; that label is reused as the title of every dialog. Any exception along
 * the way is logged and shown rather than thrown.
 */
package com.solrolin.app.enqwip;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Action on the work in process block that asks the web service to clear the work in process of
 * the selected row's work order.
 */
public class WipclearAction extends SingleSelectAction {

    /**
     * Read from the row bean by reflection, so the bean must expose a woRecKey property.
     */
    private static final String PROPERTY_WO_REC_KEY = "woRecKey";
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqwip", BundleControl.getAppBundleControl());

    public WipclearAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }

    @Override
    public void act(Object bean) {
        try {
            // With no selection or no application home, the action ends silently before any dialog
            // opens.
            if (bean == null) {
                return;
            }
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            Object woRecKey = PropertyUtils.getProperty(bean, PROPERTY_WO_REC_KEY);
            // A row without its work order has nothing to clear.
            if (woRecKey == null) {
                return;
            }

            // Only an explicit Yes proceeds.
            int decision = JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_ASK_WIPCLEAR"), (String) getValue(NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (JOptionPane.YES_OPTION != decision) {
                return;
            }

            // The key is sent in its toString form. A null result gets its own bundle message,
            // separate from a reply whose message id is not OK.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeWoWipClr(applicationHome.getCharset(), EpbSharedObjects.getSiteNum(), woRecKey.toString(), applicationHome.getUserId(), null);
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // The service reports success only through the message id "OK".
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_SUCCEEDED"), (String) getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
        } catch (Throwable t) {
            // Throwable is caught, so bean access failures and service errors both end here; the
            // log level comes from the global setting.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    private void postInit() {
        // The name set here is also the title of the confirm and result dialogs.
        this.putValue(NAME, bundle.getString("ACTION_WIPCLEAR"));
    }
}
