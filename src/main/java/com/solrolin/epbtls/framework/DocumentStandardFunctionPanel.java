/*
 * Builds a row of seven buttons for a document enquiry. Their position in the buttons list is the
 * function index that setFunctionAvailable takes, and the copy popup relies on index 1. The new,
 * edit and view buttons go through openDocumentApplication. It finds the application home in the
 * enquiry's value contexts and starts the document application with a ValueContext parameter.
 * Duplicate asks the server to copy the selected record, then queries the enquiry for the new
 * record key. Print passes the checked beans to the report dialog. The copy button stays disabled
 * until a copy action is added, and it lists the added actions in a popup.
 */
package com.solrolin.epbtls.framework;

import com.bririren.ap.EPBAP;
import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CopyAction;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.MultiSelectAction;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.action.BatchProcessDocumentAction;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The standard functions of a document enquiry, as buttons over its result. By index:
 * <pre>
 * 0 new         opens the document application (this application's code and N) on a new document
 * 1 copy        offers the copy actions added, which copy other documents into new ones
 * 2 duplicate   has the server make a new document like the selected one, and shows it
 * 3 edit        opens the selected document in the document application for editing
 * 4 view        opens the selected document there for viewing
 * 5 print       prints the reports of the checked documents
 * 6 batch       posts, completes or undoes the checked documents at once
 * </pre>
 * A function turned off is hidden.
 */
public class DocumentStandardFunctionPanel extends JPanel {

    private static final Log LOG = LogFactory.getLog(DocumentStandardFunctionPanel.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_DOC_ID = "docId";
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_LOC_ID = "locId";
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    private final View enquiryView;
    /**
     * Filled only by the constructor loop, in the order newAction, copyAction, duplicate, edit,
     * view, print, batch. Index i here is function i.
     */
    private final List<JButton> buttons = new ArrayList<JButton>();
    private final List<CopyAction> copyActions = new ArrayList<CopyAction>();
    /**
     * Kept as a field because addCopyDocumentAction and setFunctionAvailable must switch it on or
     * off after construction.
     */
    private final Action copyAction;

    @SuppressWarnings("deprecation")
    public DocumentStandardFunctionPanel(View enquiryView) {
        // Left-aligned flow with a 2-pixel gap between buttons and no vertical gap.
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        this.enquiryView = enquiryView;
        setOpaque(false);
        final Action newAction = new AbstractAction(bundle.getString("ACTION_NEW_DOCUMENT")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                openDocumentApplication(new AddDocumentActionValueContext(DocumentStandardFunctionPanel.this.enquiryView));
            }
        };
        copyAction = new AbstractAction(bundle.getString("ACTION_COPY_DOCUMENT")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The popup is rebuilt on every click, so copy actions added after construction
                // are listed too.
                final JPopupMenu popupMenu = new JPopupMenu();
                for (CopyAction copyDocumentAction : copyActions) {
                    popupMenu.add(copyDocumentAction);
                }
                // Index 1 is the copy button. The popup opens just below it, at the button's
                // height.
                final JButton copyButton = buttons.get(1);
                popupMenu.show(copyButton, 0, copyButton.getHeight());
            }
        };
        // No copy actions exist yet, so the copy button starts disabled; addCopyDocumentAction
        // enables it.
        copyAction.setEnabled(false);
        final Action duplicateAction = new SingleSelectAction(enquiryView, -1) {

            @Override
            public void act(Object bean) {
                duplicateDocument(bean);
            }
        };
        duplicateAction.putValue(Action.NAME, bundle.getString("ACTION_DUPLICATE_DOCUMENT"));
        final Action editAction = new SingleSelectAction(enquiryView, -1) {

            @Override
            public void act(Object bean) {
                openDocument(bean, true);
            }
        };
        editAction.putValue(Action.NAME, bundle.getString("ACTION_EDIT_DOCUMENT"));
        final Action viewAction = new SingleSelectAction(enquiryView, -1) {

            @Override
            public void act(Object bean) {
                openDocument(bean, false);
            }
        };
        viewAction.putValue(Action.NAME, bundle.getString("ACTION_VIEW_DOCUMENT"));
        final Action printAction = new MultiSelectAction(enquiryView, -1, null) {

            @Override
            public void act(List<Object> objects) {
                printDocuments(objects);
            }
        };
        printAction.putValue(Action.NAME, bundle.getString("ACTION_PRINT_REPORT"));
        final Action batchAction = new BatchProcessDocumentAction(enquiryView, -1);
        // The order of this array fixes the function indexes 0 to 6 used by setFunctionAvailable.
        for (Action action : new Action[]{newAction, copyAction, duplicateAction, editAction, viewAction, printAction, batchAction}) {
            action.putValue(Action.SHORT_DESCRIPTION, action.getValue(Action.NAME));
            final JButton button = new JButton(action);
            buttons.add(button);
            add(button);
        }
    }

    /**
     * Shows or hides the function of the index.
     */
    public void setFunctionAvailable(int functionIndex, boolean available) {
        // Indexes outside 0 to 6 are ignored without error.
        if (functionIndex < 0 || functionIndex >= buttons.size()) {
            return;
        }
        buttons.get(functionIndex).setVisible(available);
        // The copy function (index 1) is enabled only if it is available and has at least one copy
        // action. For example, setFunctionAvailable(1, true) with no copy actions leaves the
        // button visible but disabled. Every other index is simply enabled when available.
        buttons.get(functionIndex).getAction().setEnabled(available && (functionIndex != 1 || !copyActions.isEmpty()));
    }

    /**
     * Adds a way to copy documents into new ones to the copy function.
     */
    public void addCopyDocumentAction(CopyAction copyDocumentAction) {
        if (copyDocumentAction == null) {
            return;
        }
        copyActions.add(copyDocumentAction);
        // Enabling follows the copy button's visibility, so a copy function hidden earlier stays
        // disabled when actions are added.
        copyAction.setEnabled(buttons.get(1).isVisible());
    }

    private ApplicationHome findApplicationHome() {
        final ValueContext[] valueContexts = EnquiryViewBuilder.getValueContexts(enquiryView);
        // Returns null when the enquiry has no value contexts. The callers then return without
        // doing anything.
        return valueContexts == null ? null : ValueContextUtility.findApplicationHome(valueContexts);
    }

    /**
     * The document application of this enquiry: its code and N (PR's documents are kept by PRNN).
     */
    private static String toDocumentAppCode(String appCode) {
        // For example, "SO" becomes "SON". Both the launched application and the duplicate request
        // use this code.
        return "PR".equals(appCode) ? "PRNN" : appCode + "N";
    }

    private void openDocumentApplication(ValueContext valueContext) {
        try {
            final ApplicationHome applicationHome = findApplicationHome();
            if (applicationHome == null) {
                return;
            }
            final String documentAppCode = toDocumentAppCode(applicationHome.getAppCode());
            // The launched application gets a copy of the home whose home app code is the document
            // application's code, not the enquiry's.
            final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
            applicationHomeVariable.setHomeAppCode(documentAppCode);
            final Map<String, Object> parameters = new HashMap<String, Object>();
            // The value context is passed under the fully qualified name of ValueContext, the key
            // the document application is given it by.
            parameters.put(ValueContext.class.getName(), valueContext);
            EpbApplicationUtility.callEpbApplication(documentAppCode, parameters, applicationHomeVariable);
        } catch (Throwable throwable) {
            LOG.error("error opening document application", throwable);
        }
    }

    private void openDocument(Object bean, boolean openForEdit) {
        final List<Object> documentBeans = new ArrayList<Object>();
        documentBeans.add(bean);
        // The single bean goes in a one-element list, with index 0 as the document to open.
        // openForEdit is the only difference between edit and view.
        openDocumentApplication(new OpenDocumentActionValueContext(documentBeans, 0, openForEdit));
    }

    private void duplicateDocument(Object bean) {
        try {
            final ApplicationHome applicationHome = findApplicationHome();
            final EPBAP port = EpbWebServiceConsumer.getPort();
            // Without a home or a web service port, duplicating silently does nothing.
            if (applicationHome == null || port == null) {
                return;
            }
            final String title = bundle.getString("ACTION_DUPLICATE_DOCUMENT");
            final String docId = BeanUtils.getProperty(bean, PROPERTY_DOC_ID);
            // The confirmation names the document id, or only the message when docId is null. Any
            // answer other than Yes, including closing the dialog, cancels.
            if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this, bundle.getString("MESSAGE_CONFIRM_DUPLICATE_DOCUMENT") + " " + (docId == null ? "" : docId),
                    title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) {
                return;
            }
            final Object recKey = PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            // orgId and locId come from the bean when its class has those properties; otherwise
            // the enquiry's home supplies them.
            final String orgId = PropertyUtils.getPropertyDescriptor(bean, PROPERTY_ORG_ID) == null ? applicationHome.getOrgId() : BeanUtils.getProperty(bean, PROPERTY_ORG_ID);
            final String locId = PropertyUtils.getPropertyDescriptor(bean, PROPERTY_LOC_ID) == null ? applicationHome.getLocId() : BeanUtils.getProperty(bean, PROPERTY_LOC_ID);
            // A BigDecimal key is sent with toPlainString so no exponent appears (1E+3 is sent as
            // "1000"). Other key types go through String.valueOf. The date sent is today,
            // formatted as yyyy-MM-dd.
            final ReturnValueManager returnValueManager = port.duplicateDoc(EpbSharedObjects.getDbId(), applicationHome.getCharset(), EpbSharedObjects.getSiteNum(),
                    orgId, locId, docId, recKey instanceof BigDecimal ? ((BigDecimal) recKey).toPlainString() : String.valueOf(recKey),
                    applicationHome.getUserId(), toDocumentAppCode(applicationHome.getAppCode()), new SimpleDateFormat(DATE_PATTERN).format(new java.util.Date()));
            // Any of these counts as failure: no response, a negative response, or a blank new
            // record key. Each shows the same error message.
            if (!EpbWebServiceConsumer.isResponsive(returnValueManager) || !EpbWebServiceConsumer.isPositiveResponse(returnValueManager)
                    || returnValueManager.getRecKey() == null || returnValueManager.getRecKey().trim().isEmpty()) {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_DUPLICATE_DOCUMENT_FAILED"), title, JOptionPane.ERROR_MESSAGE);
                return;
            }
            final Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
            final CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_REC_KEY, BigDecimal.class);
            criteriaItem.setKeyWord("=");
            // The new key is trimmed and its commas are removed before parsing, so " 1,234 "
            // becomes 1234.
            criteriaItem.setValue(new BigDecimal(returnValueManager.getRecKey().trim().replaceAll(",", "")));
            criteriaItems.add(criteriaItem);
            // The enquiry is queried on recKey = new key, so only the duplicate is shown.
            EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        } catch (Throwable throwable) {
            LOG.error("error duplicating document", throwable);
        }
    }

    private void printDocuments(List<Object> documentBeans) {
        final ApplicationHome applicationHome = findApplicationHome();
        if (applicationHome == null) {
            return;
        }
        final String title = bundle.getString("ACTION_PRINT_REPORT");
        // An empty check list gets a prompt to select documents, not an empty report dialog.
        if (documentBeans.isEmpty()) {
            JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_SELECT_DOCUMENT_TO_PRINT"), title, JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // The first bean's class is used as the report class for the whole list.
        OnlineReportView.showOnlineReportDialog(title, applicationHome, documentBeans.get(0).getClass(), documentBeans);
    }
}
