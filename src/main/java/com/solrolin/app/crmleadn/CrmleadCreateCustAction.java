/*
 * A single-selection action that asks a server to turn the selected lead into a customer. update()
 * runs a chain of guards in order: an application home exists, the view is in editing mode, there
 * are no uncommitted changes, the lead has no customer yet, and the user confirms. It then sends
 * the lead's rec key, timestamp, user and app code as an ACTION/CREATECUST request. On an OK reply
 * it reads the lead row back by rec key, copies only custId into the bean copy, reports completion
 * and reselects. furtherCheckEnabled decides when the action is available, and every dialog uses
 * the action name as its title.
 */
package com.solrolin.app.crmleadn;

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
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CrmleadCreateCustAction extends SingleSelectUpdateAction {

    @Override
    public final void update(Object beanCopyToUpdate) {
        try {

            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                // Without an application home the action returns silently, with no message shown.
                return;
            }

            if (!DocumentViewBuilder.isEditing(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_CREATE"), (String) getValue(javax.swing.Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            if (DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_CREATE"), (String) getValue(javax.swing.Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            String timeStamp = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP);
            // A lead that already has a customer id is rejected below. An empty string counts as
            // no customer.
            String custId = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_CUST_ID);//a customer must not be created twice for the same lead
            String userId = applicationHome.getUserId();

            if (custId != null && custId.length() != 0) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_CUST_EXISTS"), (String) getValue(javax.swing.Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            int decision = JOptionPane.showConfirmDialog(
                    null,
                    bundle.getString("MESSAGE_ASK_CREATE_CUST"),
                    (String) getValue(javax.swing.Action.NAME),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);

            // Any answer other than Yes, including closing the dialog, cancels the action.
            if (JOptionPane.YES_OPTION != decision) {
                return;
            }

            //ask the server to create a customer from this lead
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(applicationHome.getCharset(),
                    EpbSharedObjects.getSiteNum(),
                    recKey.toString(),
                    timeStamp,
                    userId,
                    applicationHome.getAppCode(),
                    "ACTION",
                    "CREATECUST",
                    null,
                    null,
                    null);

            //server cannot be contacted or the service is not running
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) getValue(javax.swing.Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            // Any message id other than OK is shown to the user in formatted form, and the lead is
            // not read back.
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }

            //the lead is converted to a customer, therefore refetch the customer id of the lead
            String tableName = StyleConvertor.toDatabaseStyle(beanCopyToUpdate.getClass().getSimpleName());
            // The table name is derived from the bean's class name, and the rec key is appended in
            // its BigDecimal string form.
            String sql = "SELECT * FROM " + tableName + " WHERE REC_KEY = " + recKey;

            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
            // The read-back happens only when exactly one row set is returned and it has a row.
            // Otherwise the bean copy is left as it was, but the done message and reselect still
            // follow.
            if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                Map description = PropertyUtils.describe(beanCopyToUpdate);
                // Only custId is copied. Its column name is derived from the field name, and the
                // loop stops at the first match.
                for (Object key : description.keySet()) {
                    String fieldName = (String) key;
                    if (PROPERTY_CUST_ID.equals(fieldName)) {
                        String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                        Object value = rowSets.get(0).getObject(columnName);
                        BeanUtils.setProperty(beanCopyToUpdate, fieldName, value);
                        break;
                    }
                }
                rowSets.clear();
            }
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) getValue(javax.swing.Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            // Reselecting happens after the done message on every path that reaches it.
            super.reselect();
        } catch (Exception ex) {
            // Any exception is logged only. The user sees no error dialog.
            LOG.error("error acting", ex);
        }
    }

    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);

            // A missing or negative rec key disables the action, while zero is allowed.
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }

            String statusFlgString = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
            // The status is compared as a string. A null status keeps the action enabled, and only
            // F and B disable it.
            return !STATUS_INACTIVE.equals(statusFlgString) &&
                    !STATUS_CANCELLED.equals(statusFlgString);
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            // Any error while reading the properties disables the action.
            return false;
        }
    }

    private void postInit() {
        putValue(javax.swing.Action.NAME, bundle.getString("ACTION_CREATE_CUST"));
    }
    private static final Log LOG = LogFactory.getLog(CrmleadCreateCustAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String PROPERTY_CUST_ID = "custId";
    private static final String STATUS_CANCELLED = "B";
    private static final String STATUS_INACTIVE = "F";
    private final ResourceBundle bundle;

    /** Creates a new instance of CrmleadCreateCustAction */
    public CrmleadCreateCustAction(View compoundView, Block block) {
        super(compoundView, block);
        // This uses the library bundle control, unlike the application control in CRMLEADN. The
        // bundle must be set before postInit reads the action name from it.
        this.bundle = ResourceBundle.getBundle("crmleadn", BundleControl.getLibBundleControl());
        postInit();
    }
}
