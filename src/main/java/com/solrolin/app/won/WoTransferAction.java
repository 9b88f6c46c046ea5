/*
 * Opens a transfer dialog for the selected record after loading its WOMAS entity by REC_KEY.
 * update requires the view to be in editing mode with no uncommitted changes, and passes the
 * loaded entity and its STK_ID to WoTransferDialog. Only when the dialog is not cancelled does it
 * show a done message and reselect. Enablement is left entirely to the parent class.
 */
package com.solrolin.app.won;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.pst.entity.Womas;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WoTransferAction extends SingleSelectUpdateAction {
    
    public WoTransferAction(View compoundView, Block block) {
        super(compoundView, block);
        // Sets the action name from the bundle key ACTION_TRANSFER_FROM_BOMLIST, which the guard
        // dialogs below use as their title.
        postInit();
    }
    
    private static final Log LOG = LogFactory.getLog(WoTransferAction.class);
    
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_STATUS_ACTIVE = "A";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    
    private final ResourceBundle bundle = ResourceBundle.getBundle("won", BundleControl.getLibBundleControl());
    
    @Override
    public final void update(Object beanCopyToUpdate) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            } else if (!DocumentViewBuilder.isEditing(super.compoundView)) {
                JOptionPane.showMessageDialog(
                        null,
                        bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_TRANSFER"),
                        (String) WoTransferAction.this.getValue(AbstractAction.NAME),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (DocumentViewBuilder.hasUncommittedChanges(super.compoundView)) {
                JOptionPane.showMessageDialog(
                        null,
                        bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_TRANSFER"),
                        (String) WoTransferAction.this.getValue(AbstractAction.NAME),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            
            Womas womas = null;
            // The key is bound as a query parameter; if several rows match, the loop keeps the
            // last one.
            List<Object> entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM WOMAS WHERE REC_KEY = ?", new Object[]{
                        recKey
                    }, Womas.class);
            if (entities != null && !entities.isEmpty()) {
                for (Object entity : entities) {
                    womas = (Womas) entity;
                }
            }
            entities.clear();
            
            // When no WOMAS row matches the key, the action ends without any message.
            if (womas == null) {
                return;
            }
            
            Map<String, Object> parameterMap = new HashMap<>();
            parameterMap.put("WOMAS", womas);
            // STK_ID is taken from the loaded entity, so it always belongs to the same record as
            // the WOMAS entry.
            parameterMap.put("STK_ID", womas.getStkId());
            
            WoTransferDialog dialog = new WoTransferDialog(new ApplicationHomeVariable(applicationHome),
                    parameterMap);
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            
            // The outcome is read from isCancelled once setVisible returns; a cancelled dialog
            // skips both the message and reselect.
            if (dialog.isCancelled()) {
                return;
            } else {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), null, JOptionPane.INFORMATION_MESSAGE);
                super.reselect();
            }
        } catch (Exception ex) {
            // Any failure, including a bad recKey property read, is only logged.
            LOG.error("error acting", ex);
        }
    }
    
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        // No extra condition is added, so enablement is exactly the parent's rule.
        return super.furtherCheckEnabled(bean);
    }
    
    private void postInit() {
        putValue(NAME, bundle.getString("ACTION_TRANSFER_FROM_BOMLIST"));
    }
}
