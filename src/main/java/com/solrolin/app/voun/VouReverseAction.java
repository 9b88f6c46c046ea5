/*
 * Asks a remote document service to reverse the selected voucher record. update requires the view
 * to be in editing mode with no uncommitted changes, then sends the record key, timestamp and user
 * with the "ACTION"/"REVERSE" pair. If the service fails it shows the service's message. If it
 * succeeds it copies the fresh timeStamp from the database into the bean, confirms and reselects.
 * furtherCheckEnabled enables the action only for a bean whose recKey is non-negative and whose
 * statusFlg is "A".
 */
package com.solrolin.app.voun;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.sql.RowSet;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VouReverseAction extends SingleSelectUpdateAction {

    private static final Log LOG = LogFactory.getLog(VouReverseAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String STATUS_ACTIVE = "A";
    /**
     * Loaded once per instance; a key missing from the "voun" bundle throws
     * MissingResourceException, during construction for the label or inside update where it is
     * caught and logged.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("voun", BundleControl.getLibBundleControl());

    public VouReverseAction(View compoundView, Block block) {
        super(compoundView, block);
        // Sets the action's display name from the bundle key ACTION_REVERSE right after the
        // superclass is built.
        postInit();
    }

    public final void update(Object beanCopyToUpdate) {
        try {
            // Check ApplicationHome
            ApplicationHome applicationHome = super.getApplicationHome();
            // Without an application home the action ends silently, with no dialog.
            if (applicationHome == null) {
                return;
            }
            // Editing Checking
            if (!DocumentViewBuilder.isEditing(this.compoundView)) {
                JOptionPane.showMessageDialog(null, this.bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_REVERSE"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Stops with a message while edits are uncommitted, so the reverse is only requested
            // for the committed state of the record.
            if (DocumentViewBuilder.hasUncommittedChanges(this.compoundView)) {
                JOptionPane.showMessageDialog(null, this.bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_REVERSE"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Get Property values
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            String timeStamp = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP);
            // User
            String loginId = applicationHome.getUserId();
            // Call web service
            ReturnValueManager rvm = new EpbWebServiceConsumer().consumeDocumentLogic(
                    applicationHome.getCharset(),
                    EpbSharedObjects.getSiteNum(),
                    recKey.toString(),
                    timeStamp,
                    loginId,
                    applicationHome.getAppCode(),
                    "ACTION",
                    "REVERSE",
                    null,
                    null,
                    null);
            // A null return is treated as a failure to reach the web service.
            if (rvm == null) {
                JOptionPane.showMessageDialog(null, this.bundle.getString("MESSAGE_ERR_TALK_WS"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Any message ID other than "OK", including null, counts as failure and shows the
            // formatted return details.
            if (!"OK".equals(rvm.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(rvm));
                return;
            }
            // Reflecting bean
            String statement = "SELECT * FROM " + StyleConvertor.toDatabaseStyle(beanCopyToUpdate.getClass().getSimpleName()) + " WHERE REC_KEY = " + recKey;
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(statement);
            // The bean is refreshed only when exactly one row set comes back holding a row;
            // otherwise it is skipped and the done message still appears.
            if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                Map propertyMap = PropertyUtils.describe(beanCopyToUpdate);
                // Walks every bean property but copies only timeStamp from its matching column;
                // other fields are left for reselect to bring up to date.
                for (Object key : propertyMap.keySet()) {
                    String propertyName = (String) key;
                    if (PROPERTY_TIME_STAMP.equals(propertyName)) {
                        String columnName = StyleConvertor.toDatabaseStyle(propertyName);
                        Object value = rowSets.get(0).getObject(columnName);
                        BeanUtils.setProperty(beanCopyToUpdate, propertyName, value);
                    }
                }
                rowSets.clear();
            }
            // Done
            JOptionPane.showMessageDialog(null, this.bundle.getString("MESSAGE_DONE"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            // reselect bean
            super.reselect();
        } catch (Exception ex) {
            // Every exception, including bundle and cast failures, is logged with no message shown
            // to the user.
            LOG.error("error acting", ex);
        }
    }

    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            // A null or negative recKey disables the action; zero is still allowed through to the
            // status check.
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            // BeanUtils.getProperty returns the property as a String, so the comparison with "A"
            // works for a Character or a String statusFlg.
            String statusFlgString = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
            return STATUS_ACTIVE.equals(statusFlgString);
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            // Any failure reading the bean disables the action.
            return false;
        }
    }

    private void postInit() {
        super.putValue(Action.NAME, this.bundle.getString("ACTION_REVERSE"));
    }
}
