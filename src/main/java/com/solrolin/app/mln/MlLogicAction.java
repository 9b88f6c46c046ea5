/*
 * Base class for row actions that run one server-side document logic on the selected MLN record.
 * update checks for an application home and for no uncommitted changes, asks the subclass for the
 * logic's parameter, and calls the web service with the record's recKey and logicType. Only an
 * "OK" reply leads to reselect. furtherCheckEnabled enables the action only for rows with a
 * non-negative recKey.
 */
package com.solrolin.app.mln;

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
 * Single-row action on a committed MLN record: asks the web service to run one of the record's
 * document logics (logicType) and reselects the record so its new rows show.
 */
abstract class MlLogicAction extends SingleSelectUpdateAction {

    private static final Log LOG = LogFactory.getLog(MlLogicAction.class);
    /**
     * The record's key property, read both to enable the action and to identify the record to the
     * service.
     */
    private static final String PROPERTY_REC_KEY = "recKey";

    /**
     * Protected so that subclasses can read their own prompt texts, such as the generate
     * confirmation.
     */
    protected final ResourceBundle bundle = ResourceBundle.getBundle("mln", BundleControl.getAppBundleControl());
    private final String logicType;

    /**
     * nameKey is a key in the mln bundle, and its text becomes both the action's name and the
     * title of its dialogs.
     */
    MlLogicAction(View compoundView, Block block, String logicType, String nameKey) {
        super(compoundView, block);
        this.logicType = logicType;
        putValue(Action.NAME, bundle.getString(nameKey));
    }

    /**
     * The logic's first parameter; null when the user cancels.
     */
    protected abstract String askParameter(Object bean, String title);

    /**
     * final keeps the order of checks fixed. Subclasses change only askParameter.
     */
    @Override
    public final void update(Object beanCopyToUpdate) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            String title = (String) getValue(AbstractAction.NAME);
            // Without an application home there is no user, charset or app code to send, so the
            // action quietly does nothing.
            if (applicationHome == null) {
                return;
            } else if (DocumentViewBuilder.hasUncommittedChanges(super.compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_COMMIT_CHANGES_FIRST"), title, JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // The generate subclass returns an empty string when the user says yes, and null when
            // the user declines, which stops here.
            String parameter = askParameter(beanCopyToUpdate, title);
            if (parameter == null) {
                return;
            }
            // The key is sent as its string form, so 1024 becomes "1024".
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(
                    applicationHome.getCharset(), EpbSharedObjects.getSiteNum(), recKey.toString(), null,
                    applicationHome.getUserId(), applicationHome.getAppCode(), logicType, parameter, null, null, null);
            // A null reply is reported as a failure to reach the web service.
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), title, JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            // Reselecting reloads the record so the rows made on the server appear.
            super.reselect();
        } catch (Exception ex) {
            LOG.error("error acting", ex);
        }
    }

    /**
     * The action is enabled when recKey is zero or more. A null key or a key of -1 disables it.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            return recKey != null && recKey.compareTo(BigDecimal.ZERO) >= 0;
        } catch (Exception ex) {
            // If the key cannot be read, the action stays disabled.
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }
}
