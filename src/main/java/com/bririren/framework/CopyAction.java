package com.bririren.framework;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Represents a base action of copying document.
 */
public abstract class CopyAction extends AbstractAction implements ValueContext {

    /** Context name of this action. */
    public static final String CONTEXT_NAME_COPY_ACTION = CopyAction.class.getName();

    /**
     * The identifier of the value which tells the module caller whether the
     * action is performed at generic module or not.
     */
    public static final String VALUE_ID_GENERIC_MODE = "genericMode";
    /**
     * Constructor and postInit run before any action, so the bundle and icon must be resolvable at
     * construction time.
     */
    private static final Log LOG = LogFactory.getLog(CopyAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final View compoundView;
    private final Properties clientConfig;
    private final String sourceAppCode;
    private final String destinationAppCode;
    /**
     * Holds the last copy dialog's view so getContextValue can report generic mode; it stays null
     * until the action first runs.
     */
    private CopyView cachedCopyView;

    /** Creates a new instance of CopyAction */
    public CopyAction(
            final View clientEnquiryView,
            final Properties clientConfig,
            final String sourceAppCode,
            final String destinationAppCode) {
        this.compoundView = clientEnquiryView;
        this.clientConfig = clientConfig;
        this.sourceAppCode = sourceAppCode;
        this.destinationAppCode = destinationAppCode;
        // Called from the constructor, so NAME and SMALL_ICON are set before subclass fields are
        // initialized.
        postInit();
    }

    public String getSourceAppCode() {
        return sourceAppCode;
    }

    public String getDestinationAppCode() {
        return destinationAppCode;
    }

    @Override
    public final void actionPerformed(final ActionEvent ae) {
        // The privilege check comes first, so no blocks are built or dialog shown for a user
        // without the privilege.
        if (!checkPrivilege()) {
            return;
        }
        final Block headBlock = setupHeadBlock();
        final Block lineBlock = setupLineBlock();
        // Both blocks are required. If either is missing, the action stops quietly with only a
        // debug log and no message to the user.
        if (headBlock == null || lineBlock == null) {
            LOG.debug("blocks not set up");
            return;
        }
        // The same contexts, this action included, are added to both blocks so head and line
        // lookups resolve identical values.
        for (final ValueContext valueContext : getCopyActionValueContexts()) {
            headBlock.addValueContext(valueContext);
            lineBlock.addValueContext(valueContext);
        }
        final Set<CriteriaItem> preloadedCriteriaItems = setupPreloadedCriteriaItems();
        cachedCopyView = CopyView.createCopyView(
                clientConfig,
                headBlock,
                lineBlock,
                preloadedCriteriaItems,
                setupCriteriaReformer());
        CopyView.showCopyDialog(
                (String) getValue(Action.NAME),
                cachedCopyView);
        // The preloaded set is cleared after the dialog closes. A subclass must return a fresh set
        // each time, or its own copy will be emptied.
        preloadedCriteriaItems.clear();
        final Map<BigDecimal,List<BigDecimal>> sourceDocRecKeys = cachedCopyView.getHeadRecKeyToLineRecKeysMap();
        // An empty map means nothing was selected or the dialog was cancelled, so no copy is
        // attempted.
        if (sourceDocRecKeys.isEmpty()) {
            return;
        }
        final Date copyDate = cachedCopyView.getCopyDate();
        final BigDecimal recKey =
                confirmCopy(
                copyDate,
                sourceAppCode,
                destinationAppCode,
                sourceDocRecKeys);
        // The selection map is cleared once confirmCopy returns, so subclasses must not keep a
        // reference to it.
        sourceDocRecKeys.clear();
        // A null key from confirmCopy is the only failure signal and shows the error dialog.
        if (recKey == null) {
            JOptionPane.showMessageDialog(
                    null,
                    bundle.getString("MESSAGE_COPY_DOCUMENT_FAILED"),
                    (String) getValue(Action.NAME),
                    JOptionPane.ERROR_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(
                    null,
                    bundle.getString("MESSAGE_COPY_DOCUMENT_SUCCEEDED"),
                    (String) getValue(Action.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
            final Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
            // Requeries the enquiry view for recKey >= the new key so the newly created document
            // is shown. For example, new key 1005 lists 1005 and above.
            final CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_REC_KEY, BigDecimal.class);
            criteriaItem.setKeyWord(">=");
            criteriaItem.setValue(recKey);
            criteriaItems.add(criteriaItem);
            EnquiryViewBuilder.queryWithPreloaded(compoundView, criteriaItems);
        }
    }

    @Override
    public final String getConextName() {
        return CONTEXT_NAME_COPY_ACTION;
    }

    @Override
    public final Object getContextValue(final String valueId) {
        if (VALUE_ID_GENERIC_MODE.equals(valueId)) {
            // Returns false before the first copy dialog has been created.
            return cachedCopyView != null && cachedCopyView.isGenericMode();
        }
        return null;
    }

    /**
     * Confirms to copy document to the corresponding module.
     * @param copyDate the copy date
     * @param sourceAppCode the application code which represents the calling module
     * @param destinationAppCode the application code which represents the called module
     * @param sourceDocRecKeys the document keys of the source document
     * @return newly created document key
     */
    public abstract BigDecimal confirmCopy(
            final Date copyDate,
            final String sourceAppCode,
            final String destinationAppCode,
            final Map<BigDecimal,List<BigDecimal>> sourceDocRecKeys);

    /**
     * Checks if the user has the privilege to invoke the copy action.
     * @return whether the user has the privilege to invoke the copy action.
     */
    public abstract boolean checkPrivilege();

    /**
     * Builds the preloaded criteria items.
     * @return the preloaded criteria items
     */
    public abstract Set<CriteriaItem> setupPreloadedCriteriaItems();

    /**
     * Builds head block of the generic enquiry module.
     * @return built head block of the generic enquiry module
     */
    public abstract Block setupHeadBlock();

    /**
     * Builds line block of the generic enquiry module.
     * @return built line block of the generic enquiry module
     */
    public abstract Block setupLineBlock();

    /**
     * Builds criteria reformer of the generic enquiry module.
     * @return built criteria reformer of the generic enquiry module
     */
    public abstract CriteriaReformer setupCriteriaReformer();

    /**
     * Gives the context value array for copy actions.
     * @return the context value array for copy actions
     */
    protected final ValueContext[] getCopyActionValueContexts() {
        // Appends this action as the last context. For example, 3 view contexts give an array of 4
        // with this at index 3. A null from getValueContexts (non-enquiry view) gives an array
        // holding only this action.
        final ValueContext[] original = getValueContexts();
        if (original == null) {
            return new ValueContext[] {this};
        }
        final ValueContext[] copyActionValueContexts = new ValueContext[original.length + 1];
        System.arraycopy(original, 0, copyActionValueContexts, 0, original.length);
        // Only the array returned by the view is nulled out; the copied references in the new
        // array remain.
        Arrays.fill(original, null);
        copyActionValueContexts[copyActionValueContexts.length - 1] = this;
        return copyActionValueContexts;
    }

    final protected ApplicationHome getApplicationHome() {
        final ValueContext[] valueContexts = getValueContexts();
        // Null is returned when the view is not an EnquiryView and so has no contexts.
        if (valueContexts == null) {
            return null;
        }
        final ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        // The lookup result has already been taken, so clearing the returned array does not affect
        // it.
        Arrays.fill(valueContexts, null);
        return applicationHome;
    }

    private void postInit() {
        putValue(NAME, bundle.getString("ACTION_COPY_DOCUMENT_FROM"));
        // A missing icon resource makes getResource return null, and ImageIcon then throws during
        // construction.
        putValue(SMALL_ICON, new ImageIcon(getClass().getResource("/com/bririren/framework/resource/copy16.png")));
    }

    /**
     * Only an EnquiryView supplies contexts; every other view gives null.
     */
    private ValueContext[] getValueContexts() {
        if (compoundView instanceof EnquiryView) {
            return ((EnquiryView) compoundView).getValueContexts();
        }
        return null;
    }
}
