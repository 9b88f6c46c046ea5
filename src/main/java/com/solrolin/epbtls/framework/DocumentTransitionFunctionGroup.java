/*
 * Offers document status changes as one TransitionAction per requested function index. Three
 * parallel tables hold, for each index, the server logic name, the label key and the status
 * letters the change applies to. Each action is enabled only for a selected bean whose one-letter
 * status flag is in its status string. act then runs fixed steps in order: refuse while a document
 * view has unsaved work, check the status again, check privilege, confirm, ask for a reason if
 * required, run the server logic, and show the document again. The first step that fails stops the
 * rest.
 */
package com.solrolin.epbtls.framework;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Document;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.bririren.persistence.StyleConvertor;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.internal.ReasonDialog;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The status changes of a document, offered as menu actions on the document selected in an
 * enquiry or document view. The caller picks them by index:
 * <pre>
 *  0 post             (status A, H, I or J)   1 undo post      (E)
 *  2 complete         (E)                     3 undo complete  (F)
 *  4 lock             (A)                     5 unlock         (L)
 *  6 check            (A)                     7 undo check     (I)
 *  8 approve          (A or C)                9 undo approve   (H)
 * 10 calculate        (A)
 * 11 cancel           (A)                    12 undo cancel    (B)
 * 13 submit           (A)
 * 14 confirm          (A)                    15 undo confirm   (H)
 * 16 close            (E)
 * </pre>
 * Each one, for a document in a status it applies to, asks for confirmation (and for a reason
 * where the settings ask one for completing or undoing a post), needs the privilege of its
 * logic name in the document's application, has the server run the document logic of that name
 * (POST, UNDOPOST, COMPLETE ...), and shows the document again.
 */
public class DocumentTransitionFunctionGroup {

    private static final Log LOG = LogFactory.getLog(DocumentTransitionFunctionGroup.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_DOC_ID = "docId";
    /**
     * LOGIC_TYPES, LABEL_KEYS and APPLICABLE_STATUSES must keep the same 17 entries in the same
     * order. LOGIC_TYPES.length is also the bound the constructor checks.
     */
    private static final String[] LOGIC_TYPES = new String[]{"POST", "UNDOPOST", "COMPLETE", "UNDOCOMPLETE", "LOCK", "UNLOCK",
        "CHECK", "UNDOCHECK", "APPROVE", "UNDOAPPROVE", "CALCULATE", "CANCEL", "UNDOCANCEL", "SUBMIT", "CONFIRM", "UNDOCONFIRM", "CLOSE"};
    private static final String[] LABEL_KEYS = new String[]{"ACTION_POST_DOCUMENT", "ACTION_UNDO_POST_DOCUMENT",
        "ACTION_COMPLETE_DOCUMENT", "ACTION_UNDO_COMPLETE_DOCUMENT", "ACTION_LOCK_DOCUMENT", "ACTION_UNLOCK_DOCUMENT",
        "ACTION_CHECK_DOCUMENT", "ACTION_UNDO_CHECK_DOCUMENT", "ACTION_APPROVE_DOCUMENT", "ACTION_UNDO_APPROVE_DOCUMENT",
        "ACTION_CALCULATE_DOCUMENT", "ACTION_CANCEL_DOCUMENT", "ACTION_UNDO_CANCEL_DOCUMENT", "ACTION_SUBMIT_DOCUMENT",
        "ACTION_CONFIRM_DOCUMENT", "ACTION_UNDO_CONFIRM_DOCUMENT", "ACTION_CLOSE_DOCUMENT"};
    /**
     * Each string lists the status letters its function accepts. For example, index 0 has "AHIJ",
     * so post accepts any of those four.
     */
    private static final String[] APPLICABLE_STATUSES = new String[]{"AHIJ", "E", "E", "F", "A", "L",
        "A", "I", "AC", "H", "A", "A", "B", "A", "A", "H", "E"};
    /**
     * These must match the positions of UNDOPOST and COMPLETE in LOGIC_TYPES, because they pick
     * which functions may ask for a reason.
     */
    private static final int UNDO_POST = 1;
    private static final int COMPLETE = 2;
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    private final View compoundView;
    private final List<Action> actions = new ArrayList<Action>();

    public DocumentTransitionFunctionGroup(View compoundView, int[] functionIndexes) {
        this.compoundView = compoundView;
        // A null array gives no actions. Out-of-range indexes are skipped. A repeated index adds
        // the same function twice.
        if (functionIndexes != null) {
            for (int functionIndex : functionIndexes) {
                if (functionIndex >= 0 && functionIndex < LOGIC_TYPES.length) {
                    actions.add(new TransitionAction(compoundView, functionIndex));
                }
            }
        }
    }

    /**
     * The name of the menu of these actions.
     */
    public String getName() {
        return bundle.getString("STRING_DOCUMENT_TRANSITION_FUNCTIONS");
    }

    /**
     * The actions, in the order of the indexes given.
     */
    public Action[] getActions() {
        return actions.toArray(new Action[0]);
    }

    private class TransitionAction extends SingleSelectAction {

        private final int functionIndex;

        @SuppressWarnings("deprecation")
        TransitionAction(View view, int functionIndex) {
            super(view, -1);
            this.functionIndex = functionIndex;
            putValue(Action.NAME, bundle.getString(LABEL_KEYS[functionIndex]));
            putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
        }

        @Override
        public boolean furtherCheckEnabled(Object bean) {
            try {
                final String statusFlg = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
                // The length check stops multi-letter or empty flags from matching as substrings.
                // Without it, "HI" or "" would pass contains on "AHIJ".
                return statusFlg != null && statusFlg.length() == 1 && APPLICABLE_STATUSES[functionIndex].contains(statusFlg);
            } catch (Throwable throwable) {
                LOG.error("error further checking enabled", throwable);
                return false;
            }
        }

        @Override
        public void act(Object bean) {
            try {
                final String title = (String) getValue(Action.NAME);
                // Only a document view is checked for editing or uncommitted changes; an enquiry
                // goes straight on.
                if (DocumentViewBuilder.isDocumentView(compoundView)
                        && (DocumentViewBuilder.isEditing(compoundView) || DocumentViewBuilder.hasUncommittedChanges(compoundView))) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_TRANSITION"), title, JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                final ApplicationHome applicationHome = super.getApplicationHome();
                // The status is checked again because the bean may have changed since the action
                // was enabled.
                if (applicationHome == null || !furtherCheckEnabled(bean)) {
                    return;
                }
                final String logicType = LOGIC_TYPES[functionIndex];
                // Privilege is checked by the logic name (for example POST) within the current
                // application's code. A refusal names that logic in the warning.
                if (!BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), logicType)) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_NO_PRIVILEGE") + " (" + logicType + ")", title, JOptionPane.WARNING_MESSAGE);
                    return;
                }
                final String docId = BeanUtils.getProperty(bean, PROPERTY_DOC_ID);
                if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_CONFIRM_TRANSITION") + " " + (docId == null ? "" : docId),
                        title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) {
                    return;
                }
                String reason = null;
                // A reason is asked only for complete or undo post, and only when the matching
                // system check returns true. LOV_ID picks the list of reasons offered.
                if ((functionIndex == COMPLETE && EpbCommonSysUtility.checkCompleteReason())
                        || (functionIndex == UNDO_POST && EpbCommonSysUtility.checkUndoPostReason())) {
                    final Map<String, Object> extraParameters = new HashMap<String, Object>();
                    extraParameters.put("LOV_ID", functionIndex == COMPLETE ? "COMPLETEREASON" : "UNDOPOSTREASON");
                    final ReasonDialog reasonDialog = new ReasonDialog(new ApplicationHomeVariable(applicationHome), extraParameters);
                    reasonDialog.setLocationRelativeTo(null);
                    reasonDialog.setVisible(true);
                    // Cancelling the reason dialog stops before anything is sent to the server.
                    if (reasonDialog.isCancelled()) {
                        return;
                    }
                    reason = reasonDialog.getReason();
                }
                final Object recKey = PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
                // The time stamp is sent only when the bean's class has that property; otherwise
                // null is sent.
                final String timeStamp = PropertyUtils.getPropertyDescriptor(bean, PROPERTY_TIME_STAMP) == null ? null : BeanUtils.getProperty(bean, PROPERTY_TIME_STAMP);
                // As with duplicating, a BigDecimal key is sent in plain notation and any other
                // key through String.valueOf.
                final ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(applicationHome.getCharset(),
                        EpbSharedObjects.getSiteNum(), recKey instanceof BigDecimal ? ((BigDecimal) recKey).toPlainString() : String.valueOf(recKey),
                        timeStamp, applicationHome.getUserId(), applicationHome.getAppCode(), logicType, reason, null, null, null);
                // Only a message id of "OK" counts as success. On failure, the server's message,
                // if any, is appended on a new line.
                if (returnValueManager == null || !"OK".equals(returnValueManager.getMsgID())) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_TRANSITION_FAILED") + (returnValueManager == null || returnValueManager.getMsg() == null ? "" : "\n" + returnValueManager.getMsg()),
                            title, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                showAgain(bean, recKey);
            } catch (Throwable throwable) {
                LOG.error("error acting", throwable);
            }
        }

        /**
         * A document view opens the document again as the server now has it; an enquiry shows
         * the document again.
         */
        private void showAgain(Object bean, Object recKey) throws Exception {
            final Document document = DocumentViewBuilder.getDocument(compoundView);
            if (document != null) {
                // The table name is derived from the bean's simple class name in database style,
                // and the row is fetched by REC_KEY as a bound parameter.
                final String tableName = StyleConvertor.toDatabaseStyle(bean.getClass().getSimpleName());
                final List<Object> beans = EPBRemoteFunctionCall.pullEntities("SELECT * FROM " + tableName + " WHERE REC_KEY = ?", new Object[]{recKey}, bean.getClass());
                // If the row is not found, the view is left as it is.
                if (beans != null && !beans.isEmpty()) {
                    document.openDocument(new ArrayList<Object>(beans), 0, false);
                }
            } else {
                final Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
                final CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_REC_KEY, BigDecimal.class);
                criteriaItem.setKeyWord("=");
                // The key is used as read from the bean, without converting it to BigDecimal.
                criteriaItem.setValue(recKey);
                criteriaItems.add(criteriaItem);
                EnquiryViewBuilder.queryWithPreloaded(compoundView, criteriaItems);
            }
        }
    }
}
