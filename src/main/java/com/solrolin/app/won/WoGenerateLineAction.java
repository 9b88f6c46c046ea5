/*
 * Swing action that works on a single selected work order: it calls the document generation web
 * service and then reselects the row. update runs a chain of guards and stops at the first that
 * fails: application home present, view not editing, no uncommitted changes, user confirms. It
 * then sends the order's recKey and timeStamp to consumeDocGenDoc and shows a done, error or
 * service message. furtherCheckEnabled decides availability from the recKey alone.
 */
package com.solrolin.app.won;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Single-row action that asks the web service to generate the selected work order's material and
 * operation lines (from its item's bill of materials and its route), then reselects the order so
 * the new lines show. Like WPO generation, it runs on a committed order outside editing mode.
 */
public class WoGenerateLineAction extends SingleSelectUpdateAction {

    private static final Log LOG = LogFactory.getLog(WoGenerateLineAction.class);

    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";

    /**
     * Messages and the action name come from the "won" bundle, loaded through the library's bundle
     * control once per action instance.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("won", BundleControl.getLibBundleControl());

    public WoGenerateLineAction(View compoundView, Block block) {
        super(compoundView, block);
        // postInit can read the bundle here because field initialisers run before the constructor
        // body continues past super.
        postInit();
    }

    @Override
    public final void update(Object beanCopyToUpdate) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            // Dialog titles reuse the action's display name, which postInit set from the bundle.
            String title = (String) WoGenerateLineAction.this.getValue(AbstractAction.NAME);
            if (applicationHome == null) {
                return;
            } else if (DocumentViewBuilder.isEditing(super.compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DOC_NOT_IN_VIEW"), title, JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (DocumentViewBuilder.hasUncommittedChanges(super.compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_GENERATE"), title, JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_ASK_GENERATE_LINE"), title,
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) {
                return;
            }

            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            // Both values come from the bean copy handed to update, not from a fresh read.
            String timeStamp = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP);
            // The "%" argument and the two "WON" codes are fixed for this action. recKey is sent
            // as its decimal string, so 1024 becomes "1024".
            final ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocGenDoc(
                    applicationHome.getCharset(), EpbSharedObjects.getSiteNum(), recKey.toString(), timeStamp,
                    applicationHome.getUserId(), "%", "WON", "WON", null);
            // A null result gets the bundle's service error message. Any message ID other than
            // "OK" is shown formatted, and the row is not reselected in either case.
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), title, JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), title, JOptionPane.INFORMATION_MESSAGE);
            // Reselection runs only on an OK result, after the user closes the modal done dialog.
            super.reselect();
        } catch (Exception ex) {
            // Any exception, including a null recKey reaching toString in update, is logged and
            // ends the action without a message to the user.
            LOG.error("error acting", ex);
        }
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            // A null or negative recKey disables the action, while zero and any positive key
            // enable it: -1 gives false and 0 gives true.
            return recKey != null && recKey.compareTo(BigDecimal.ZERO) >= 0;
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_GENERATE_LINE"));
    }
}
