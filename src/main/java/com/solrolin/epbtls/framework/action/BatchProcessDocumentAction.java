/*
 * Applies one document-status transition (post, complete, undo post or undo complete) to every
 * selected row. act asks the user for the transition and, where the system requires it, a reason.
 * For each row it builds a DocumentFunctionModule from the bean's properties renamed to database
 * style, and calls the matching method only when the row's statusFlg allows that transition. Rows
 * whose call returned true are re-queried by REC_KEY so the view shows their new state. Anything
 * thrown is logged, not shown to the user.
 */
package com.solrolin.epbtls.framework.action;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.MultiSelectAction;
import com.bririren.framework.View;
import com.bririren.persistence.StyleConvertor;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbtls.internal.ReasonDialog;
import com.solrolin.epbtls.module.DocumentFunctionModule;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BatchProcessDocumentAction extends MultiSelectAction {
    
    @Override
    public void act(List<Object> selectedDValueObjs) {
        try {
            // A null list does nothing silently, while an empty list gets an explanatory message
            // below.
            if (selectedDValueObjs == null) {
                return;
            }
            final ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            if (selectedDValueObjs.isEmpty()) {
                JOptionPane.showMessageDialog(null, 
                        bundle.getString("MESSAGE_SELECT_DOCUMENT_TO_PROCESS"), 
                        (String) getValue(Action.NAME), 
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // These indices match positions in the actions array, which is also the index
            // showOptionDialog returns.
            final int POST = 0;
            final int COMPLETE = 1;
            final int UNDO_POST = 2;
            final int UNDO_COMPLETE = 3;
            final int CANCEL = 4;
            String[] actions = new String[5];
            actions[POST] = bundle.getString("ACTION_POST_DOCUMENT");
            actions[COMPLETE] = bundle.getString("ACTION_COMPLETE_DOCUMENT");
            actions[UNDO_POST] = bundle.getString("ACTION_UNDO_POST_DOCUMENT");
            actions[UNDO_COMPLETE] = bundle.getString("ACTION_UNDO_COMPLETE_DOCUMENT");
            actions[CANCEL] = bundle.getString("ACTION_CANCEL");
            int answer = JOptionPane.showOptionDialog(super.compoundView, 
                    bundle.getString("MESSAGE_SELECT_BATCH_ACTION"), 
                    (String) getValue(Action.NAME), 
                    JOptionPane.OK_CANCEL_OPTION, 
                    JOptionPane.INFORMATION_MESSAGE, 
                    new ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/batch32_3.png")), 
                    actions, 
                    actions[CANCEL]);
            // Closing the dialog returns a negative value. Choosing Cancel (4) continues, but it
            // matches no branch in the loop, so nothing changes and the method returns at the
            // empty check.
            if (answer < 0) {
                return;
            }
            String reason = null;
            // Only Complete and Undo Post take a reason; && binds tighter than ||, so each check
            // applies to its own action. When no reason is required it is "", and for other
            // actions it stays null.
            if (answer == COMPLETE || answer == UNDO_POST) {
                if (EpbCommonSysUtility.checkCompleteReason() && answer == COMPLETE 
                        || EpbCommonSysUtility.checkUndoPostReason() && answer == UNDO_POST) {
                    Map<String, Object> extraParameters = new HashMap<>();
                    extraParameters.put("LOV_ID", answer == COMPLETE ? "COMPLETEREASON" : "UNDOPOSTREASON");
                    ReasonDialog reasonDialog = new ReasonDialog(new ApplicationHomeVariable(applicationHome), extraParameters);
                    reasonDialog.setLocationRelativeTo(null);
                    reasonDialog.setVisible(true);
                    // Cancelling the reason dialog aborts before any document is touched.
                    if (reasonDialog.isCancelled()) {
                        return;
                    }
                    reason = reasonDialog.getReason();
                } else {
                    reason = "";
                }
            }
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
            Set<BigDecimal> changedRecKeys = new HashSet<>();
            for (Object selectedDValueObj : selectedDValueObjs) {
                // Bean property names are converted with StyleConvertor.toDatabaseStyle because
                // DocumentFunctionModule receives the row as a column-name-to-value map.
                Map dvalObjDescription = PropertyUtils.describe(selectedDValueObj);
                Map<String, Object> dvalObjFeildNameToValueMapping = new HashMap<>();
                for (Object propertyKey : dvalObjDescription.keySet()) {
                    Object propertyValue = dvalObjDescription.get(propertyKey);
                    dvalObjFeildNameToValueMapping.put(StyleConvertor.toDatabaseStyle((String) propertyKey), propertyValue);
                }
                dvalObjDescription.clear();
                BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(selectedDValueObj, PROPERTY_REC_KEY);
                String statusFlg = BeanUtils.getProperty(selectedDValueObj, PROPERTY_STATUS_FLG);
                DocumentFunctionModule dfm = new DocumentFunctionModule(applicationHomeVariable, dvalObjFeildNameToValueMapping, null);
                if (answer == POST 
                        && (STATUS_ACTIVE.equals(statusFlg) || STATUS_APPROVED.equals(statusFlg) 
                        || STATUS_CHECKED.equals(statusFlg) || STATUS_QC_IN_PROCESS.equals(statusFlg))) {
                    if (dfm.post()) {
                        changedRecKeys.add(recKey);
                    }
                } else if (answer == COMPLETE && STATUS_POSTED.equals(statusFlg)) {
                    if (dfm.complete(reason)) {
                        changedRecKeys.add(recKey);
                    }
                } else if (answer == UNDO_POST && STATUS_POSTED.equals(statusFlg)) {
                    if (dfm.undoPost(reason)) {
                        changedRecKeys.add(recKey);
                    }
                } else if (answer == UNDO_COMPLETE && STATUS_INACTIVE.equals(statusFlg)) {
                    if (dfm.undoComplete()) {
                        changedRecKeys.add(recKey);
                    }
                }
                dvalObjFeildNameToValueMapping.clear();
            }
            if (changedRecKeys.isEmpty()) {
                return;
            }
            // One criterion REC_KEY IN (...) holds all changed keys; for example, changed keys 101
            // and 205 re-query just those two rows into the compound view.
            Set<CriteriaItem> criteriaItems = new HashSet<>();
            CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_REC_KEY, BigDecimal.class);
            criteriaItem.setKeyWord(" IN ");
            for (BigDecimal changedRecKey : changedRecKeys) {
                criteriaItem.addValue(changedRecKey);
            }
            criteriaItems.add(criteriaItem);
            EnquiryViewBuilder.queryWithPreloaded(super.compoundView, criteriaItems);
            criteriaItems.clear();
            changedRecKeys.clear();
        } catch (Throwable ex) {
            LOG.error("error acting", ex);
        }
    }
    
    /**
     * Called by both constructors to set the action's name, icon and tooltip texts from the
     * bundle.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_BATCH_PROCESS_DOCUMENT"));
        putValue(Action.SMALL_ICON, new ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/batch16_7.png")));
        putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
        putValue(Action.LONG_DESCRIPTION, getValue(Action.NAME));
    }
    
    /**
     * Variant that identifies the block by its index rather than by a Block object.
     */
    @Deprecated
    public BatchProcessDocumentAction(View compoundView, int blockViewIndex) {
        super(compoundView, blockViewIndex, null);
        postInit();
    }
    
    public BatchProcessDocumentAction(View compoundView, Block block) {
        super(compoundView, block, null);
        postInit();
    }
    private static final Log LOG = LogFactory.getLog(BatchProcessDocumentAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String STATUS_ACTIVE = "A";
    private static final String STATUS_CANCELLED = "B";
    private static final String STATUS_APPROVING = "C";
    private static final String STATUS_POSTING = "D";
    private static final String STATUS_POSTED = "E";
    private static final String STATUS_INACTIVE = "F";
    private static final String STATUS_APPROVED = "H";
    private static final String STATUS_CHECKED = "I";
    private static final String STATUS_QC_IN_PROCESS = "J";
    /**
     * Instance field initializers run before the constructor body, so the bundle is ready when
     * postInit uses it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
}
