/*
 * Replaces the stock of one material line with an alternative the user picks. update loads the
 * WOMAT line by recKey, reads STK_ID and TIME_STAMP from its parent WOMAS row via masRecKey, and
 * opens WomatSelectAltStkView with the parent and material stock ids. The chosen id is sent to the
 * common web service as a CHANGEALTSTK line action, and on success six material properties are
 * refreshed from the WOMAT row. furtherCheckEnabled allows the action only while the parent's
 * status flag is active, or when the parent row cannot be found.
 */
package com.solrolin.app.won;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.persistence.StyleConvertor;
import com.bririren.pst.entity.Womat;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.sql.RowSet;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WomatSelectAltStkAction extends SingleSelectUpdateAction {
    
    private static final Log LOG = LogFactory.getLog(WomatSelectAltStkAction.class);
    
    /**
     * These property names serve both to read the bean's keys and, via StyleConvertor, to name the
     * WOMAT columns refreshed after the change.
     */
    private static final String PROPERTY_MAS_REC_KEY = "masRecKey";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_STK_ID_MAT = "stkIdMat";
    private static final String PROPERTY_MAT_QTY = "matQty";
    private static final String PROPERTY_SHRINK_QTY = "shrinkQty";
    private static final String PROPERTY_NAME = "name";
    private static final String PROPERTY_MODEL = "model";
    private static final String PROPERTY_UOM_ID = "uomId";
    
    /**
     * Compared with the parent's STATUS_FLG in furtherCheckEnabled.
     */
    private static final String STATUS_ACTIVE = "A";
    
    private final ResourceBundle bundle = ResourceBundle.getBundle("won", BundleControl.getLibBundleControl());
    
    public WomatSelectAltStkAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
    
    @Override
    public final void update(Object beanCopyToUpdate) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            } else if (!DocumentViewBuilder.isEditing(super.compoundView)) {
                JOptionPane.showMessageDialog(
                        null,
                        bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_CHANGE"),
                        (String) WomatSelectAltStkAction.this.getValue(AbstractAction.NAME),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            // masRecKey links the line to its WOMAS parent and must be BigInteger, while the
            // line's own recKey must be BigDecimal.
            BigInteger masRecKey = (BigInteger) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_MAS_REC_KEY);
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            String stkIdMat = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_STK_ID_MAT);
            
            String timeStamp = null;
            String stkId = null;
            
            Womat womat = null;
            // The line is loaded with a bound parameter; if no WOMAT row matches, the action ends
            // silently before any query on the parent.
            List<Object> entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM WOMAT WHERE REC_KEY = ?", new Object[]{
                        recKey
                    }, Womat.class);
            if (entities != null && !entities.isEmpty()) {
                for (Object entity : entities) {
                    womat = (Womat) entity;
                }
            }
            entities.clear();
            
            if (womat == null) {
                return;
            }
            
            // The parent's TIME_STAMP read here is passed unchanged to the service call below.
            String sql = "SELECT * FROM WOMAS WHERE REC_KEY = " + masRecKey;
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
            if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                stkId = rowSets.get(0).getString("STK_ID");
                timeStamp = rowSets.get(0).getString("TIME_STAMP");
                rowSets.clear();
            }
            
            // Both stock ids are needed for the selection view; if the parent row was not found,
            // stkId stays null and the action ends silently, as it does for an empty stkIdMat.
            if (stkId == null || stkId.length() == 0 || stkIdMat == null || stkIdMat.length() == 0) {
                return;
            }
            
            Map<String, Object> parameterMap = new HashMap<>();
            parameterMap.put("STK_ID", stkId);
            parameterMap.put("STK_ID_MAT", stkIdMat);
            
            WomatSelectAltStkView view = new WomatSelectAltStkView(
                    applicationHome,
                    parameterMap);
            // After showDialog returns, the view is asked whether it was cancelled and which
            // alternative was chosen.
            View.showDialog(view, (String) WomatSelectAltStkAction.this.getValue(AbstractAction.NAME));
            
            if (view.isCancelled()) {
                return;
            }
            
            String stkIdAlt = view.getStkIdAlt();
            // A selection of only whitespace counts as no choice and ends the action.
            if (stkIdAlt == null || stkIdAlt.trim().length() == 0) {
                return;
            }
            
            // The request names the "LINEACTION" interface with action "CHANGEALTSTK", the parent
            // and line keys, the parent timestamp, and one parameter of the form name^=^value,
            // e.g. a chosen id X1 gives "STK_ID_ALT^=^X1"; the last eight arguments are null.
            final ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeCommonWsInterface(applicationHome.getCharset(), "LINEACTION", EpbSharedObjects.getSiteNum(), masRecKey.toString(), recKey.toString(), timeStamp, applicationHome.getUserId(), applicationHome.getAppCode(), "CHANGEALTSTK", "STK_ID_ALT^=^" + stkIdAlt, null, null, null, null, null, null, null, null);
            // A null manager means the service could not be reached; the bean is left unchanged.
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(
                        null,
                        bundle.getString("MESSAGE_ERR_TALK_WS"),
                        (String) WomatSelectAltStkAction.this.getValue(AbstractAction.NAME),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            } else if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            
            // refresh the changed material fields from the database
            sql = "SELECT * FROM WOMAT WHERE REC_KEY = " + recKey;
            rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
            // The refresh runs only for exactly one row set with a row; otherwise the bean keeps
            // its old values and the done message still appears.
            if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                Map description = PropertyUtils.describe(beanCopyToUpdate);
                for (Object key : description.keySet()) {
                    String fieldName = (String) key;
                    // Each of the six branches does the same thing: convert the property name to a
                    // column, read that column from the row and set it on the bean with BeanUtils
                    // type conversion; a new refreshed property needs its own branch.
                    if (PROPERTY_STK_ID_MAT.equals(fieldName)) {
                        String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                        Object value = rowSets.get(0).getObject(columnName);
                        BeanUtils.setProperty(beanCopyToUpdate, fieldName, value);
                    } else if (PROPERTY_MAT_QTY.equals(fieldName)) {
                        String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                        Object value = rowSets.get(0).getObject(columnName);
                        BeanUtils.setProperty(beanCopyToUpdate, fieldName, value);
                    } else if (PROPERTY_SHRINK_QTY.equals(fieldName)) {
                        String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                        Object value = rowSets.get(0).getObject(columnName);
                        BeanUtils.setProperty(beanCopyToUpdate, fieldName, value);
                    } else if (PROPERTY_NAME.equals(fieldName)) {
                        String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                        Object value = rowSets.get(0).getObject(columnName);
                        BeanUtils.setProperty(beanCopyToUpdate, fieldName, value);
                    } else if (PROPERTY_MODEL.equals(fieldName)) {
                        String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                        Object value = rowSets.get(0).getObject(columnName);
                        BeanUtils.setProperty(beanCopyToUpdate, fieldName, value);
                    } else if (PROPERTY_UOM_ID.equals(fieldName)) {
                        String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                        Object value = rowSets.get(0).getObject(columnName);
                        BeanUtils.setProperty(beanCopyToUpdate, fieldName, value);
                    }
                }
                
                rowSets.clear();
            }
            
            // The done message has no title, and no reselect follows, so only the six refreshed
            // bean properties reflect the change.
            JOptionPane.showMessageDialog(
                    null,
                    bundle.getString("MESSAGE_DONE"),
                    null,
                    JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            // Any failure is only logged, with no dialog for the user.
            LOG.error("error acting", ex);
        }
    }
    
    /**
     * A null masRecKey disables the action; a parent row that cannot be read enables it; otherwise
     * it is enabled only when STATUS_FLG equals "A", e.g. "A" enables and any other flag disables,
     * and any exception disables it.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigInteger masRecKey = (BigInteger) PropertyUtils.getProperty(bean, PROPERTY_MAS_REC_KEY);
            if (masRecKey == null) {
                return false;
            } else {
                String sql = "SELECT * FROM WOMAS WHERE REC_KEY = " + masRecKey;
                List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
                if (rowSets == null || rowSets.size() != 1 || !rowSets.get(0).next()) {
                    return true;
                } else {
                    String statusFlgString = rowSets.get(0).getString("STATUS_FLG");
                    rowSets.clear();
                    return STATUS_ACTIVE.equals(statusFlgString);
                }
            }
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }
    
    /**
     * Sets the action name from the bundle key ACTION_ALT_STK, which most dialogs in update use as
     * their title.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_ALT_STK"));
    }
}
