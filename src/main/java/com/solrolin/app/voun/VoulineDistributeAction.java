/*
 * Asks a common web service operation, "voucherDistribute", to act on the selected voucher line.
 * update requires editing mode and no uncommitted changes. It reads the line's masRecKey and
 * recKey and fetches the timestamp from the master VOUMAS row, then passes both keys, the
 * timestamp and the user to the service. A failure shows the service's message; success shows a
 * confirmation and reselects the bean. furtherCheckEnabled reads the master row and enables the
 * action when its status is "A" or when the row cannot be found.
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
import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.sql.RowSet;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VoulineDistributeAction extends SingleSelectUpdateAction {

    private static final Log LOG = LogFactory.getLog(VoulineDistributeAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_MAS_REC_KEY = "masRecKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String STATUS_ACTIVE = "A";
    /**
     * Loaded once per instance; keys missing from the bundle throw MissingResourceException, which
     * update catches and logs.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("voun", BundleControl.getLibBundleControl());

    public VoulineDistributeAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
    
    public final void update(Object beanCopyToUpdate) {
        try {
            // Check ApplicationHome
            ApplicationHome applicationHome = super.getApplicationHome();
            // Without an application home the action ends silently.
            if (applicationHome == null) {
                return;
            }
            // Editing Checking
            if (!DocumentViewBuilder.isEditing(this.compoundView)) {
                JOptionPane.showMessageDialog(null, this.bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_DISTRIBUTE"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Stops with a message while edits are uncommitted, so the distribution only runs
            // against committed data.
            if (DocumentViewBuilder.hasUncommittedChanges(this.compoundView)) {
                JOptionPane.showMessageDialog(null, this.bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_DISTRIBUTE"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Get master recKey & line recKey
            BigInteger masRecKey = (BigInteger) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_MAS_REC_KEY);
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            // Find timeStamp
            String timeStamp = null;
            // User
            String loginId = applicationHome.getUserId();
            // Find master record
            String statement = "SELECT * FROM VOUMAS WHERE REC_KEY = " + masRecKey;
            // masRecKey is appended directly into the SQL; the master row supplies the timestamp
            // sent to the service.
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(statement);
            // If the lookup does not return exactly one row set holding a row, timeStamp stays
            // null and null is sent to the service.
            if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                Map propertyMap = PropertyUtils.describe(beanCopyToUpdate);
                for (Object key : propertyMap.keySet()) {
                    String propertyName = (String) key;
                    // The loop checks only that the line bean has a timeStamp property; the value
                    // itself is read from the master row's matching column.
                    if (PROPERTY_TIME_STAMP.equals(propertyName)) {
                        String columnName = StyleConvertor.toDatabaseStyle(propertyName);
                        timeStamp = rowSets.get(0).getString(columnName);
                    }
                }
                rowSets.clear();
            }
            // Call web service
            ReturnValueManager rvm = new EpbWebServiceConsumer().consumeCommonWsInterface(
                    applicationHome.getCharset(),
                    "voucherDistribute",
                    EpbSharedObjects.getSiteNum(), 
                    masRecKey.toString(),
                    recKey.toString(), 
                    timeStamp, 
                    loginId,
                    null, 
                    null,
                    null, 
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            // A null return is treated as a failure to reach the web service.
            if (rvm == null) {
                JOptionPane.showMessageDialog(null, this.bundle.getString("MESSAGE_ERR_TALK_WS"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Any message ID other than "OK", including null, shows the formatted return details
            // and stops before reselect.
            if (!"OK".equals(rvm.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(rvm));
                return;
            }
            // Done
            JOptionPane.showMessageDialog(null, this.bundle.getString("MESSAGE_DONE"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            // Reselect bean
            super.reselect();
        } catch (Exception ex) {
            // Each exception is only logged, with no message shown to the user.
            LOG.error("error acting", ex);
        }
    }

    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigInteger masRecKey = (BigInteger) PropertyUtils.getProperty(bean, PROPERTY_MAS_REC_KEY);
            // A line with no master key disables the action without querying.
            if (masRecKey == null) {
                return false;
            }
            // Runs a remote query each time enablement is checked.
            String statement = "SELECT * FROM VOUMAS WHERE REC_KEY = " + masRecKey;
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(statement);
            // Master record not found: stay enabled
            if (rowSets == null || rowSets.size() != 1 || !rowSets.get(0).next()) {
                return true;
            }
            // Status comes from the master row's STATUS_FLG column, not from the line bean.
            String statusFlgString = rowSets.get(0).getString("STATUS_FLG");
            rowSets.clear();
            return STATUS_ACTIVE.equals(statusFlgString);
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            // Query or cast failures disable the action.
            return false;
        }
    }

    private void postInit() {
        super.putValue(Action.NAME, this.bundle.getString("ACTION_DISTRIBUTE"));
    }
}
