/*
 * Asks the user to confirm, then calls the full-sync web service for the record selected in the
 * block and reports completion. act reads the bean's recKey, shows a yes/no dialog, and passes
 * charset, site number, user id and recKey to the web service consumer. The done message appears
 * only when the call responds, is positive and carries the OK message id; every other outcome
 * returns without a message.
 */
package com.solrolin.app.epbout;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EpboutSynDataAction extends SingleSelectAction {

    private static final String PROPERTY_REC_KEY = "recKey";
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbout", BundleControl.getAppBundleControl());
    
    public void act(Object bean) {
        ApplicationHome applicationHome;
        String recKey;

        // No selection, no application home or a failed property read ends the action before any
        // dialog; only the property failure is logged.
        if (bean == null) {
            return;
        }
        applicationHome = super.getApplicationHome();
        if (applicationHome == null) {
            return;
        }
        try {
            recKey = BeanUtils.getProperty(bean, EpboutSynDataAction.PROPERTY_REC_KEY).toString();
        } catch (Exception ex) {
            LOG.error("error getting properties", ex);
            return;
        }
        if (recKey == null) {
            return;
        }
        {
            int decision;

            // The dialog has no parent component and uses the action name as its title; anything
            // other than Yes, closing the dialog included, stops here.
            decision = JOptionPane.showConfirmDialog(
                    null,
                    bundle.getString("MESSAGE_ASK_SYN_DATA"),
                    (String) this.getValue(Action.NAME),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            if (JOptionPane.YES_OPTION != decision) {
                return;
            }
        }
        {
            ReturnValueManager returnValueManager;

            returnValueManager = new EpbWebServiceConsumer().consumeEpbFullSynData(applicationHome.getCharset(), EpbSharedObjects.getSiteNum(), applicationHome.getUserId(), recKey);

            // An unreachable service, a negative reply or a message id other than OK all end
            // quietly, with no error shown.
            if (!(EpbWebServiceConsumer.isResponsive(returnValueManager) && EpbWebServiceConsumer.isPositiveResponse(returnValueManager))) {
                return;
            }
            if (!"OK".equals(returnValueManager.getMsgID())) {
                return;
            }
            JOptionPane.showMessageDialog(
                    null,
                    bundle.getString("MESSAGE_DONE"),
                    (String) this.getValue(Action.NAME),
                    JOptionPane.INFORMATION_MESSAGE);

        }
    }

    /**
     * Runs from the constructor, so the name is set from the bundle before EPBOUT installs the
     * action.
     */
    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_SYN_DATA"));
    }
    private static final Log LOG = LogFactory.getLog(EpboutSynDataAction.class);

    public EpboutSynDataAction(View compoundView, Block block) {
        super(compoundView, block);
        this.postInit();
    }
}
