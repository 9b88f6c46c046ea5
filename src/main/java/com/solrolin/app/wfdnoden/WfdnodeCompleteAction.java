/*
 * Completes the selected workflow node record through a web service, then pulls the record's
 * status flag back into the bean. update stops while the view is editing with uncommitted changes,
 * asks the user through CompleteDialog, and sends the choice and remark with the record key. Only
 * on an "OK" reply does it re-read the row, show the done message and reselect.
 * furtherCheckEnabled gates the action on the record key, and the constructor runs postInit to set
 * the label and the record-control flag.
 */
package com.solrolin.app.wfdnoden;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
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

public class WfdnodeCompleteAction extends SingleSelectUpdateAction {

    @Override
    public final void update(Object beanCopyToUpdate) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            if (DocumentViewBuilder.isEditing(compoundView)
                    && DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_COMPLETE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // furtherCheckEnabled only enables the action for a non-null, non-negative recKey, and
            // both the service call and the refresh query depend on it.
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            String remark = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REMARK);
            String userId = applicationHome.getUserId();
            CompleteDialog completeDialog = new CompleteDialog(new ApplicationHomeVariable(applicationHome));
            // The dialog starts with the bean's current remark; the service receives whatever
            // remark the dialog returns, edited or not.
            completeDialog.setRemark(remark);
            completeDialog.setVisible(true);
            // Cancelling leaves the record untouched and calls no service.
            if (!completeDialog.isOkButtonClicked()) {
                return;
            }
            
            // The record key is sent as its decimal string, so 1001 becomes "1001", together with
            // the session's charset, site number, user and location.
            ReturnValueManager completeRVM = new EpbWebServiceConsumer().consumeCompleteNode(applicationHome.getCharset(), EpbSharedObjects.getSiteNum(), recKey.toString(), userId, completeDialog.getComplete(), completeDialog.getRemark(), applicationHome.getLocId());
            // A null manager gets the generic web-service message, and any msgID other than
            // exactly "OK" is shown formatted; both stop before the refresh.
            if (completeRVM == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (!"OK".equals(completeRVM.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(completeRVM));
                return;
            }
            
            // refresh the status flag of the bean from the database
            String tableName = StyleConvertor.toDatabaseStyle(beanCopyToUpdate.getClass().getSimpleName());
            // The key is appended as BigDecimal text, so recKey 1001 yields WHERE REC_KEY = 1001;
            // the table name comes from the bean's simple class name via StyleConvertor.
            String sql = "SELECT * FROM " + tableName + " WHERE REC_KEY = " + recKey;
            List<RowSet> rsList = EPBRemoteFunctionCall.pullRowSet(sql);
            if (rsList != null) {
                // The refresh runs only when exactly one row set comes back and it has a first
                // row; otherwise the bean keeps its old values, but the done message still shows.
                if (rsList.size() == 1) {
                    if (rsList.get(0).next()) {
                        Map describe = PropertyUtils.describe(beanCopyToUpdate);
                        // Only statusFlg is copied, and the loop exits there, so no other fetched
                        // column overwrites a bean field.
                        for (Object key : describe.keySet()) {
                            String fieldName = (String) key;
                            if (PROPERTY_STATUS_FLG.equals(fieldName)) {
                                String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                                Object columnValue = rsList.get(0).getObject(columnName);
                                BeanUtils.setProperty(beanCopyToUpdate, fieldName, columnValue);
                                break;
                            }
                        }
                        rsList.clear();
                    }
                }
            }
            
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            
            super.reselect();
        } catch (Exception ex) {
            // Any exception, from property access, the service or the row set, is only logged and
            // the user sees no message.
            LOG.error("error acting", ex);
        }
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            // Zero passes; a missing or negative key such as -1 disables the action, and so does
            // any error while reading the property.
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }

    private void postInit() {
        this.byPassRecordControl = true;
        this.putValue(NAME, bundle.getString("ACTION_COMPLETE"));
    }
    private final static Log LOG = LogFactory.getLog(WfdnodeCompleteAction.class);
    private final static String PROPERTY_STATUS_FLG = "statusFlg";
    private final static String PROPERTY_REC_KEY = "recKey";
    private final static String PROPERTY_REMARK = "remark";
    /**
     * Uses the lib bundle control, while the two view actions load the same "wfdnoden" base name
     * with the app bundle control.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("wfdnoden", BundleControl.getLibBundleControl());

    public WfdnodeCompleteAction(View compoundView) {
        // Passes a fixed -1 as the second superclass argument instead of taking it from the
        // caller.
        super(compoundView, -1);
        postInit();
    }
}
