/*
 * Provides a single-selection action that sends the selected document's recKey and timeStamp to a
 * web service as a "CHECK" document-logic request. It runs only in editing mode with nothing left
 * uncommitted. On success it re-reads the row for a fresh timeStamp and then reselects.
 * furtherCheckEnabled limits the action to a non-negative recKey with status "A".
 */
package com.solrolin.app.mulorgn;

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

public class MulorglineGenerateAction extends SingleSelectUpdateAction {
    private static final Log LOG = LogFactory.getLog(MulorglineGenerateAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String STATUS_ACTIVE = "A";
    
    /**
     * Loaded for each action instance; the action name and every dialog text are keys in this
     * bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mulorgn", BundleControl.getLibBundleControl());
    
    public MulorglineGenerateAction(final View sourceView, final Block block) {
        super(sourceView, block);
        this.postInit();
    }
       
    public final void update(final Object beanCopyToUpdate) {
        try {
            final ApplicationHome applicationHome = super.getApplicationHome();
            // Without an application home the action stops here and shows no message.
            if (applicationHome == null) {
                return;
            }
            if (!DocumentViewBuilder.isEditing(super.compoundView)) {
                JOptionPane.showMessageDialog(null, this.bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_GENERATE"), (String)this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // The check is refused while there are unsaved edits, so the user must commit first.
            if (DocumentViewBuilder.hasUncommittedChanges(super.compoundView)) {
                JOptionPane.showMessageDialog(null, this.bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_GENERATE"), (String)this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            final BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            final String timeStamp = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP);
            final String appCode = applicationHome.getAppCode();
            final String userId = applicationHome.getUserId();
            // The service receives the record key as text and the timestamp the bean currently
            // holds, together with the user and application codes of the home.
            final ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(
                applicationHome.getCharset(), 
                EpbSharedObjects.getSiteNum(),
                recKey.toString(),
                timeStamp,
                userId,
                appCode,
                "CHECK",
                null,
                null,
                null,
                null);
            // A null result is reported with the MESSAGE_ERR_TALK_WS text and stops the action.
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, this.bundle.getString("MESSAGE_ERR_TALK_WS"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Any message ID other than "OK" is shown in the service's formatted form, and the row
            // is not refreshed.
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            // 如果成功，數據庫可能已經被更新，需要重新讀取數據
            final String tableName = StyleConvertor.toDatabaseStyle(beanCopyToUpdate.getClass().getSimpleName()); // assume table name always the same as bean name
            // For example, recKey 1024 gives WHERE REC_KEY = 1024, on the table named after the
            // bean class in database style.
            final String sql = "SELECT * FROM " + tableName + " WHERE REC_KEY = " + recKey;
            final List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
            // Only a single returned row set is read. If it has no row, nothing is refreshed, but
            // the done message still follows.
            if (rowSets != null && rowSets.size() == 1) {
                if (rowSets.get(0).next()) {
                    final Map description = PropertyUtils.describe(beanCopyToUpdate);
                    for (Object key: description.keySet()) {
                        final String fieldName = (String) key;
                        // Of all the bean's properties, only timeStamp is copied from the row; no
                        // other field is touched here.
                        if (PROPERTY_TIME_STAMP.equals(fieldName)) {
                            final String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                            final Object value = rowSets.get(0).getObject(columnName);
                            BeanUtils.setProperty(beanCopyToUpdate, fieldName, value);
                        }
                    }
                    rowSets.clear();
                }
            }
            JOptionPane.showMessageDialog(null, this.bundle.getString("MESSAGE_DONE"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            // reselect runs only after the modal done dialog has been dismissed.
            super.reselect();
        } catch (Exception ex) {
            // Any exception, including one from the service call or from property access, is only
            // logged, and the user sees no dialog.
            LOG.error("error acting", ex);
        }
    }
    
    public boolean furtherCheckEnabled(Object bean) {
        try {
            final BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            // A null or negative recKey disables the action, but zero is allowed. For example,
            // recKey 0 with status "A" is enabled, while -1 is not.
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            // BeanUtils returns the property as a string, so a Character 'A' compares equal to
            // "A".
            final String statusFlgString = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
            if (STATUS_ACTIVE.equals(statusFlgString)) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }
    
    private void postInit() {
        this.putValue(Action.NAME, this.bundle.getString("ACTION_GENERATE_LINE"));
    }    
}
