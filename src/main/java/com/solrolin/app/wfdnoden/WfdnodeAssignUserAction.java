/*
 * Reassigns the selected workflow node to another user through a web service. update() blocks
 * while the view holds uncommitted edits. It opens AssignUserDialog pre-filled with the node's
 * remark, and only if OK is clicked does it send the record key, acting user, chosen user and
 * remark. On an "OK" reply it re-reads the row by REC_KEY and copies appointUserId and remark back
 * into the bean copy, then shows a done message. Enabling follows the same rule as the acknowledge
 * action: the record key must be zero or positive.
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
import java.util.Iterator;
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

public class WfdnodeAssignUserAction extends SingleSelectUpdateAction {
    

    /**
     * Errors are either reported in a dialog or logged; none propagate to the caller.
     */
    public final void update(Object beanCopyToUpdate) {
        
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            // Blocks only when the view is editing and also has uncommitted changes.
            if (DocumentViewBuilder.isEditing(compoundView) && DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_ASSIGN"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            // remark may be null; it only seeds the dialog's starting text.
            String remark = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REMARK);
            String userId = applicationHome.getUserId();

            // If the dialog is closed without OK, the action ends and no service call is made.
            AssignUserDialog dialog = new AssignUserDialog(new ApplicationHomeVariable(applicationHome));
            dialog.setRemark(remark);
            dialog.setVisible(true);
            if (!dialog.isOkButtonClicked()) {
                return;
            }

            // call ws
            EpbWebServiceConsumer wsConsumer = new EpbWebServiceConsumer();
            // The acting user is the logged-in user from the home. The target user and remark come
            // from the dialog, so the remark sent is the dialog's text, not the bean's.
            ReturnValueManager returnValueManager = wsConsumer.consumeAssignUserToNode(
                    applicationHome.getCharset(),
                    EpbSharedObjects.getSiteNum(),
                    recKey.toString(),
                    userId, 
                    dialog.getUserId(),
                    dialog.getRemark());

            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
            } else {
                // refresh appoint user id, remark
                String tableName = StyleConvertor.toDatabaseStyle(beanCopyToUpdate.getClass().getSimpleName());
                // The row is read again so the bean shows the assignee and remark as stored after
                // the call.
                String sql = "SELECT * FROM " + tableName + " WHERE REC_KEY = " + recKey;
                List<RowSet> tempList = EPBRemoteFunctionCall.pullRowSet(sql);
                if (tempList != null) {
                    // With no row, or with other than exactly one row set, the bean keeps its old
                    // values but the done message is still shown.
                    if (tempList.size() == 1) {
                        if (tempList.get(0).next()) {
                            Map properties = PropertyUtils.describe(beanCopyToUpdate);
                            Iterator propertyNames = properties.keySet().iterator();
                            // The loop does not stop early because two properties are refreshed.
                            // Each one is read from the column named by converting its property
                            // name to database style.
                            while (propertyNames.hasNext()) {
                                String propertyName = (String) propertyNames.next();

                                if (PROPERTY_APPOINT_USER_ID.equals(propertyName)) {
                                    String columnName = StyleConvertor.toDatabaseStyle(propertyName);
                                    Object value = tempList.get(0).getObject(columnName);
                                    BeanUtils.setProperty(beanCopyToUpdate, propertyName, value);
                                } else if (PROPERTY_REMARK.equals(propertyName)) {
                                    String columnName = StyleConvertor.toDatabaseStyle(propertyName);
                                    Object value = tempList.get(0).getObject(columnName);
                                    BeanUtils.setProperty(beanCopyToUpdate, propertyName, value);
                                }
                            }
                            tempList.clear();
                        }
                    }
                }
                
                // Shows the done message; unlike the acknowledge action, no reselect follows.
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            }

        } catch (Exception ex) {
            LOG.error("error acting", ex);
        }
    }

    public boolean furtherCheckEnabled(Object beanSelected) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanSelected, PROPERTY_REC_KEY);
            // Zero is allowed, so only a null or negative key disables the action.
            if (recKey == null || 0 > recKey.compareTo(BigDecimal.ZERO)) {
                return false;
            }
        } catch (Exception ex) {
            // Any exception while reading recKey is logged and disables the action.
            LOG.error("error further checking enabled", ex);
            return false;
        }

        return true;
    }

    private void postInit() {
        // Sets the inherited record-control flag and takes the display name from the ACTION_ASSIGN
        // key.
        super.byPassRecordControl = true;
        super.putValue(Action.NAME, bundle.getString("ACTION_ASSIGN"));
    }
    private static final Log LOG = LogFactory.getLog(WfdnodeAssignUserAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_REMARK = "remark";
    private static final String PROPERTY_APPOINT_USER_ID = "appointUserId";
    private final ResourceBundle bundle = ResourceBundle.getBundle("wfdnoden", BundleControl.getLibBundleControl());

    public WfdnodeAssignUserAction(View compoundView) {
        super(compoundView, -1);
        postInit();
    }
    
}
