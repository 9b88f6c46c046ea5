/*
 * Acknowledges the selected workflow node through a web service, then refreshes its status flag.
 * update() refuses to run while the view holds uncommitted edits. It sends the record key, user,
 * charset, site number and location to the service. On an "OK" reply it re-reads the row by
 * REC_KEY, copies only statusFlg into the bean copy, and reselects. furtherCheckEnabled() enables
 * the action only when the selected bean has a zero or positive record key.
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

public class WfdnodeAcknowledgeAction extends SingleSelectUpdateAction {
    

    /**
     * Every failure is either shown to the user or logged, and no exception leaves this method.
     */
    public final void update(Object beanCopyToUpdate) {
        
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            // Both conditions must hold to block the action; editing with no uncommitted changes
            // still proceeds.
            if (DocumentViewBuilder.isEditing(compoundView) && DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_ACKNOWLEDGE"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            // A null recKey would fail at toString below and only be logged. furtherCheckEnabled
            // keeps the action disabled for null keys.
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            String userId = applicationHome.getUserId();

            // call ws
            EpbWebServiceConsumer wsConsumer = new EpbWebServiceConsumer();
            ReturnValueManager returnValueManager = wsConsumer.consumeAcknowledgeNode(
                    applicationHome.getCharset(),
                    EpbSharedObjects.getSiteNum(),
                    recKey.toString(),
                    userId,
                    applicationHome.getLocId());

            // A null reply stops here with an error message; nothing is refreshed.
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Any message id other than "OK" is shown formatted, and the bean copy is left
            // unchanged.
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
            } else {
                // refresh status flag
                String tableName = StyleConvertor.toDatabaseStyle(beanCopyToUpdate.getClass().getSimpleName());
                String sql = "SELECT * FROM " + tableName + " WHERE REC_KEY = " + recKey;
                List<RowSet> tempList = EPBRemoteFunctionCall.pullRowSet(sql);
                // The bean is updated only when exactly one row set comes back and it has a row.
                // Otherwise the done message still appears and the old status remains.
                if (tempList != null) {
                    if (tempList.size() == 1) {
                        if (tempList.get(0).next()) {
                            Map properties = PropertyUtils.describe(beanCopyToUpdate);
                            Iterator propertyNames = properties.keySet().iterator();
                            while (propertyNames.hasNext()) {
                                String propertyName = (String) propertyNames.next();

                                // Only statusFlg is copied, so the loop stops at the first match.
                                if (PROPERTY_STATUS_FLG.equals(propertyName)) {
                                    String columnName = StyleConvertor.toDatabaseStyle(propertyName);
                                    Object value = tempList.get(0).getObject(columnName);
                                    BeanUtils.setProperty(beanCopyToUpdate, propertyName, value);
                                    break;
                                }
                            }
                            tempList.clear();
                        }
                    }
                }
                
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                // Reselects the record after the done message is dismissed; this happens only on
                // the "OK" path.
                super.reselect();
            }

        } catch (Exception ex) {
            LOG.error("error acting", ex);
        }
    }

    public boolean furtherCheckEnabled(Object beanSelected) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanSelected, PROPERTY_REC_KEY);
            // Example: recKey 0 compares as 0, so the action is enabled. recKey -1 compares as -1,
            // so the action is disabled.
            if (recKey == null || 0 > recKey.compareTo(BigDecimal.ZERO)) {
                return false;
            }
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }

        return true;
    }

    private void postInit() {
        // Sets the inherited record-control flag and takes the display name from the
        // ACTION_ACKNOWLEDGE key.
        super.byPassRecordControl = true;
        super.putValue(Action.NAME, bundle.getString("ACTION_ACKNOWLEDGE"));
    }
    private static final Log LOG = LogFactory.getLog(WfdnodeAcknowledgeAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    /**
     * Loaded with the library bundle control, not the app control used by WFDNODEN.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("wfdnoden", BundleControl.getLibBundleControl());

    public WfdnodeAcknowledgeAction(View compoundView) {
        super(compoundView, -1);
        postInit();
    }
    
}
