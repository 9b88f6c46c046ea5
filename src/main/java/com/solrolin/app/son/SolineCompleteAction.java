/*
 * Menu action that asks the server to complete the one selected sales order line. update first
 * checks that the document is in edit mode with no uncommitted changes. It then sends the line's
 * masRecKey and recKey with the COMPLETE action to the common web service interface, and reselects
 * the block on an OK reply. furtherCheckEnabled enables the action by looking up the parent
 * order's status flag in SOMAS.
 */
package com.solrolin.app.son;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.util.List;
import java.util.ResourceBundle;

import javax.sql.RowSet;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Has the server complete the selected sales order line (the LINEACTION interface with
 * COMPLETE), run on the committed document in edit mode.
 */
public class SolineCompleteAction extends SingleSelectUpdateAction {

    private static final Log LOG = LogFactory.getLog(SolineCompleteAction.class);
    static final String PROPERTY_REC_KEY = "recKey";
    static final String PROPERTY_MAS_REC_KEY = "masRecKey";
    private static final String STATUS_ACTIVE = "A";
    /**
     * Resolved per instance from the son bundle; the constructor reads the action name from it, so
     * a missing ACTION_COMPLETE key fails construction.
     */
    final ResourceBundle bundle = ResourceBundle.getBundle("son", BundleControl.getAppBundleControl());
    private final String lineAction;

    public SolineCompleteAction(View compoundView, Block block) {
        super(compoundView, block);
        this.lineAction = "COMPLETE";
        putValue(Action.NAME, bundle.getString("ACTION_COMPLETE"));
    }

    /**
     * True when the document may change: in edit mode with nothing uncommitted; else says why.
     */
    boolean isReady() {
        // Edit mode is checked before pending changes, so the user sees at most one message.
        if (!DocumentViewBuilder.isEditing(compoundView)) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EDITING_MODE_REQUIRED"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        if (DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_COMMIT_CHANGES_FIRST"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;
    }

    @Override
    public void update(Object beanCopyToUpdate) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            // Short-circuit order means isReady, and its dialogs, run only when an application
            // home exists.
            if (applicationHome == null || !isReady()) {
                return;
            }
            BigDecimal masRecKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_MAS_REC_KEY);
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            // Both keys go to the service as decimal strings, for example masRecKey 1001 as
            // "1001"; a null key makes toString throw, and the catch below logs it. The trailing
            // arguments are all null.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeCommonWsInterface(applicationHome.getCharset(),
                    "LINEACTION", EpbSharedObjects.getSiteNum(), masRecKey.toString(), recKey.toString(), null, applicationHome.getUserId(),
                    applicationHome.getAppCode(), lineAction, null, null, null, null, null, null, null, null, null);
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Any message id other than exactly OK counts as a failure and its details are shown;
            // the block is reselected only after success.
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            super.reselect();
        } catch (Exception ex) {
            LOG.error("error acting", ex);
        }
    }

    /**
     * Enabled while the line's sales order is active.
     */
    @Override
    public boolean furtherCheckEnabled(Object selectedBeanToDecide) {
        try {
            Object masRecKey = PropertyUtils.getProperty(selectedBeanToDecide, PROPERTY_MAS_REC_KEY);
            if (masRecKey == null) {
                return false;
            }
            // The order's status is read through a remote call, with the key bound as a parameter.
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet("SELECT STATUS_FLG FROM SOMAS WHERE REC_KEY = ?", new Object[]{masRecKey});
            // Exactly one row set with a first row is needed to read the flag; for example,
            // STATUS_FLG A enables the action and any other flag disables it.
            if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                String statusFlg = rowSets.get(0).getString("STATUS_FLG");
                rowSets.clear();
                return STATUS_ACTIVE.equals(statusFlg);
            }
            // When no order row is found the action stays enabled, unlike a null key or an error,
            // which disable it.
            return true;
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }
}
