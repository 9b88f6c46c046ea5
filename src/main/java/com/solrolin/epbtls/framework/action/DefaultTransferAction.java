/*
 * Transfers checked rows of an enquiry into a document. transfer builds a source block from the
 * subclass's setup hooks and shows it in a modal enquiry dialog with multi-selection. On confirm,
 * each checked row's readable properties are flattened into upload items, with the source and
 * target app codes and target record keys added, and one server call inserts them. The destination
 * is the selected row of the top block, or, for an action built on another block, a selected line
 * whose head is rebuilt from value contexts. transfer caches the head and line beans while the
 * dialog is open, for getContextValue and pushTransferredRows, and clears them in finally.
 */
package com.solrolin.epbtls.framework.action;

import com.bririren.ap.ReturnValueManager;
import com.bririren.ap.UploadData;
import com.bririren.ap.UploadDataArray;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.Calculator;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Document;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.LOVBean;
import com.bririren.framework.MultiSelectAction;
import com.bririren.framework.RendererDelegate;
import com.bririren.framework.SecurityControl;
import com.bririren.framework.SelectionControl;
import com.bririren.framework.TransferAction;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.framework.View;
import com.bririren.persistence.StyleConvertor;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Transfers rows of a source (another document, a master, a balance ...) into the document
 * selected in a document view. The subclass names the source rows (their class and buffering
 * thread), their criteria, lists of values and display transforms; the action shows them in a
 * dialog where the user queries and checks the rows to take, then sends the checked rows to the
 * server, which adds them to the destination document (or to the selected line of it, for an
 * action on a line block), and refreshes the document.
 */
public abstract class DefaultTransferAction extends TransferAction {

    private static final Log LOG = LogFactory.getLog(DefaultTransferAction.class);
    /**
     * Id of the extra context value that getContextValue answers with the selected line in line
     * mode.
     */
    private static final String VALUE_ID_DESTINATION_LINE_BEAN = "destinationLineBean";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String STATUS_ACTIVE = "A";
    /**
     * Every bean exposes class through getClass, so it is never sent as a column.
     */
    private static final String SKIPPING_PROPERTY = "class";
    /**
     * Date values in upload items are written as text with this pattern, down to the second.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    private final Properties clientConfig;
    private final Class templateClass;
    private final Class bufferingThreadClass;
    /**
     * Null means every checked row is transferred, and no TRN_COLUMN_NAME item is sent.
     */
    private final String transferringFieldName;
    private final String sourceAppCode;
    private final String destinationAppCode;
    /**
     * True only when the action was built on a block other than the top block; the destination is
     * then a line, and the head comes from findDestinationHeadBean.
     */
    private final boolean lineDestination;
    /**
     * Read by setupSourceBlock on each transfer call, so a value set between calls takes effect on
     * the next dialog.
     */
    private SecurityControl transferSecurityControl;
    /**
     * Holds the selected line only while transfer runs in line mode; it is null at all other
     * times.
     */
    private Object cachedDestinationLineBean;
    /**
     * Holds the document head only while transfer runs; it is null at all other times.
     */
    private Object cachedDestinationHeadBean;

    /**
     * Shows the source rows of the template class, loaded by the buffering thread, to transfer
     * into the document selected in the top block of the document view.
     */
    public DefaultTransferAction(View compoundView, Properties clientConfig, Class templateClass, Class bufferingThreadClass,
            String sourceAppCode, String destinationAppCode) {
        // A null block selects the top block, and a null transferring field transfers every
        // checked row.
        this(compoundView, null, clientConfig, templateClass, bufferingThreadClass, null, sourceAppCode, destinationAppCode);
    }

    /**
     * As the form above, for the row selected in the given block of the document view: the top
     * block, or a line block whose selected line the rows go under.
     */
    public DefaultTransferAction(View compoundView, Block block, Properties clientConfig, Class templateClass, Class bufferingThreadClass,
            String sourceAppCode, String destinationAppCode) {
        this(compoundView, block, clientConfig, templateClass, bufferingThreadClass, null, sourceAppCode, destinationAppCode);
    }

    /**
     * As the first form; a checked row is transferred only when its transferring field (the
     * quantity or amount to take) holds a value other than zero.
     */
    public DefaultTransferAction(View compoundView, Properties clientConfig, Class templateClass, Class bufferingThreadClass,
            String transferringFieldName, String sourceAppCode, String destinationAppCode) {
        this(compoundView, null, clientConfig, templateClass, bufferingThreadClass, transferringFieldName, sourceAppCode, destinationAppCode);
    }

    public DefaultTransferAction(View compoundView, Block block, Properties clientConfig, Class templateClass, Class bufferingThreadClass,
            String transferringFieldName, String sourceAppCode, String destinationAppCode) {
        // A null block falls back to the top block, which can itself be null for a view without a
        // document.
        super(compoundView, block == null ? findTopBlock(compoundView) : block);
        // Looked up separately, so the block passed in can be compared with it for line mode.
        final Block topBlock = findTopBlock(compoundView);
        this.clientConfig = clientConfig;
        this.templateClass = templateClass;
        this.bufferingThreadClass = bufferingThreadClass;
        this.transferringFieldName = transferringFieldName;
        this.sourceAppCode = sourceAppCode;
        this.destinationAppCode = destinationAppCode;
        // Passing null or the top block itself keeps head mode; only a different block switches to
        // line mode.
        this.lineDestination = block != null && topBlock != null && block != topBlock;
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER"));
        putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
    }

    /**
     * The criteria the source rows are offered with; the user can change them.
     */
    public abstract Set<CriteriaItem> setupPreloadedCriteriaItems();

    /**
     * The display transforms of the source rows (names of ids, texts of flags).
     */
    public abstract List<TransformSupport> setupTransformSupports();

    /**
     * The lists of values of the criteria fields, by field name.
     */
    public abstract Map<String, LOVBean> setupLOVBeans();

    /**
     * What checking and unchecking a source row may do; null for no control.
     */
    public SelectionControl setupSelectionControl() {
        return null;
    }

    /**
     * The totals shown under the source rows; null for none.
     */
    public List<Calculator> setupCalculators() {
        return null;
    }

    /**
     * How some fields of the source rows are drawn, by field name; null for the standard way.
     */
    public Map<String, RendererDelegate> setupRendererDelegates() {
        return null;
    }

    /**
     * Whether the source rows are queried as soon as the dialog opens; false lets the user enter
     * criteria first.
     */
    protected boolean allowAutoQuery() {
        // Read once per dialog, from the windowOpened listener set up in transfer.
        return false;
    }

    /**
     * The security control of the source rows (which price fields the user may see).
     */
    protected void setTransferSecurityControl(SecurityControl transferSecurityControl) {
        this.transferSecurityControl = transferSecurityControl;
    }

    /**
     * Only an active document (status A) takes transferred rows.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            // In line mode the bean passed in is a line, so the status is read from the rebuilt
            // head instead.
            final Object document = lineDestination ? findDestinationHeadBean() : bean;
            // A missing head or a class without statusFlg leaves the action enabled.
            if (document == null || PropertyUtils.getPropertyDescriptor(document, PROPERTY_STATUS_FLG) == null) {
                return true;
            }
            final Object statusFlg = PropertyUtils.getProperty(document, PROPERTY_STATUS_FLG);
            // A null status also enables the action; only a non-null status other than A, such as
            // C, disables it.
            return statusFlg == null || STATUS_ACTIVE.equals(statusFlg.toString());
        } catch (Throwable throwable) {
            // A failed lookup disables the action.
            LOG.error("error further checking enabled", throwable);
            return false;
        }
    }

    /**
     * Besides the destination bean (the document head), the destination line bean: the selected
     * line, for an action on a line block.
     */
    @Override
    public Object getContextValue(String valueId) {
        if (VALUE_ID_DESTINATION_BEAN.equals(valueId)) {
            // In line mode this returns the cached head instead of asking the superclass; outside
            // a transfer call that cache is null.
            return lineDestination ? cachedDestinationHeadBean : super.getContextValue(valueId);
        } else if (VALUE_ID_DESTINATION_LINE_BEAN.equals(valueId)) {
            // Null in head mode and outside a transfer call.
            return lineDestination ? cachedDestinationLineBean : null;
        }
        return super.getContextValue(valueId);
    }

    @Override
    public void transfer(Object destinationBean) {
        try {
            // Uncommitted edits in the document view stop the transfer with a hint before anything
            // is built; the user has to commit first.
            if (DocumentViewBuilder.isDocumentView(compoundView) && DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_TRANSFER"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // The head and line beans are cached before the source view is built and kept until
            // finally, so getContextValue and pushTransferredRows see the same destination for the
            // whole dialog.
            cachedDestinationLineBean = lineDestination ? destinationBean : null;
            cachedDestinationHeadBean = lineDestination ? findDestinationHeadBean() : destinationBean;
            // A fresh source block, enquiry and view are built on every call, so the setup hooks
            // run each time.
            final Block sourceBlock = setupSourceBlock();
            final Enquiry enquiry = new Enquiry(sourceBlock);
            final View sourceView = EnquiryViewBuilder.buildEnquiryView(enquiry, clientConfig);
            final Set<CriteriaItem> preloadedCriteriaItems = setupPreloadedCriteriaItems();
            // A null from the hook leaves the criteria unset, and the auto query further down then
            // uses an empty set.
            if (preloadedCriteriaItems != null) {
                EnquiryViewBuilder.setPreloadedCriteriaItems(sourceView, preloadedCriteriaItems);
            }
            // Turns on multi-selection in the source view, which provides the list of rows passed
            // to the confirm action's act.
            EnquiryViewBuilder.setMultiSelectionVisible(sourceView, sourceBlock, true);
            // A one-element array, so the anonymous confirm action can report success to transfer
            // after the modal dialog closes.
            final boolean[] transferred = new boolean[]{false};
            final JDialog dialog = new JDialog((java.awt.Frame) null, (String) getValue(Action.NAME), true);
            // Confirm is a MultiSelectAction over the source view, so act receives the rows the
            // user checked.
            final Action confirmAction = new MultiSelectAction(sourceView, sourceBlock, null) {

                @Override
                public void act(List<Object> objects) {
                    // With nothing checked, a hint is shown and the dialog stays open.
                    if (objects.isEmpty()) {
                        JOptionPane.showMessageDialog(dialog, bundle.getString("MESSAGE_SELECT_ROWS_TO_TRANSFER"), (String) DefaultTransferAction.this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    boolean pushed;
                    // Any exception while pushing counts as a failed push, so the dialog stays
                    // open with an error and the user can retry or close it.
                    try {
                        pushed = pushTransferredRows(objects);
                    } catch (Throwable throwable) {
                        LOG.error("error pushing transferred rows", throwable);
                        pushed = false;
                    }
                    // The flag is set before disposing, because transfer reads it only after the
                    // modal dialog closes.
                    if (pushed) {
                        transferred[0] = true;
                        dialog.dispose();
                    } else {
                        JOptionPane.showMessageDialog(dialog, bundle.getString("MESSAGE_TRANSFER_FAILED"), (String) DefaultTransferAction.this.getValue(Action.NAME), JOptionPane.ERROR_MESSAGE);
                    }
                }
            };
            // Sets the confirm button's text from the bundle.
            confirmAction.putValue(Action.NAME, bundle.getString("ACTION_CONFIRM_TRANSFER"));
            final Action closeAction = new AbstractAction(bundle.getString("ACTION_CLOSE")) {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Closing leaves the flag false, so the document is not reselected.
                    dialog.dispose();
                }
            };
            final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            buttonPanel.add(new JButton(confirmAction));
            buttonPanel.add(new JButton(closeAction));
            dialog.getContentPane().setLayout(new BorderLayout());
            dialog.getContentPane().add(sourceView, BorderLayout.CENTER);
            dialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
            // The window's close box also disposes the dialog without transferring anything.
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.addWindowListener(new WindowAdapter() {

                @Override
                public void windowOpened(WindowEvent e) {
                    // The auto query runs once the dialog is on screen, using the preloaded
                    // criteria or, when the hook gave none, an empty set.
                    if (allowAutoQuery()) {
                        EnquiryViewBuilder.queryWithPreloaded(sourceView, preloadedCriteriaItems == null ? new HashSet<CriteriaItem>() : preloadedCriteriaItems);
                    }
                }
            });
            dialog.pack();
            // Fills the usable screen area.
            dialog.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
            // transfer blocks here until the dialog is disposed by confirm, close or the window's
            // close box.
            dialog.setVisible(true);
            // Cleans up the source view after every close, whether or not rows were transferred.
            sourceView.cleanup();
            if (transferred[0]) {
                // Reselects the document only after the server accepted the rows, so it is shown
                // again with them.
                super.reselect();
            }
        } catch (Throwable throwable) {
            // Any other failure is only logged; the finally block still clears the cached beans.
            LOG.error("error transferring", throwable);
        } finally {
            // Cleared on every exit path, so a later getContextValue call cannot see a stale
            // destination.
            cachedDestinationLineBean = null;
            cachedDestinationHeadBean = null;
        }
    }

    /**
     * Builds the source block from the template and buffering thread classes, adds this action's
     * value contexts, and then adds whatever each hook returns, in this order: transforms, lists
     * of values, calculators, renderer delegates, selection control and security control. A null
     * from any hook skips only that part.
     */
    private Block setupSourceBlock() {
        final Block sourceBlock = new Block(templateClass, bufferingThreadClass);
        for (ValueContext valueContext : getTransferActionValueContexts()) {
            sourceBlock.addValueContext(valueContext);
        }
        final List<TransformSupport> transformSupports = setupTransformSupports();
        if (transformSupports != null) {
            for (TransformSupport transformSupport : transformSupports) {
                sourceBlock.addTransformSupport(transformSupport);
            }
        }
        final Map<String, LOVBean> lovBeans = setupLOVBeans();
        if (lovBeans != null) {
            for (Map.Entry<String, LOVBean> entry : lovBeans.entrySet()) {
                // Each list of values is registered under its field name, the key of the map the
                // hook returned.
                sourceBlock.registerLOVBean(entry.getKey(), entry.getValue());
            }
        }
        final List<Calculator> calculators = setupCalculators();
        if (calculators != null) {
            for (Calculator calculator : calculators) {
                sourceBlock.addCalculator(calculator);
            }
        }
        final Map<String, RendererDelegate> rendererDelegates = setupRendererDelegates();
        if (rendererDelegates != null) {
            for (Map.Entry<String, RendererDelegate> entry : rendererDelegates.entrySet()) {
                sourceBlock.registerRendererDelegate(entry.getKey(), entry.getValue());
            }
        }
        final SelectionControl selectionControl = setupSelectionControl();
        if (selectionControl != null) {
            sourceBlock.setSelectionControl(selectionControl);
        }
        if (transferSecurityControl != null) {
            sourceBlock.setSecurityControl(transferSecurityControl);
        }
        return sourceBlock;
    }

    /**
     * Sends the checked rows (those with something to transfer) to the server, each with the
     * source and destination app codes and the record keys of the destination document and line.
     */
    private boolean pushTransferredRows(List<Object> objects) throws Exception {
        final ApplicationHome applicationHome = getApplicationHome();
        // Without an application home, the session's shared charset and user are used instead.
        final String charset = applicationHome == null ? EpbSharedObjects.getCharset() : applicationHome.getCharset();
        final String userId = applicationHome == null ? EpbSharedObjects.getUserId() : applicationHome.getUserId();
        // Every upload item carries this table name, derived from the template class's simple
        // name.
        final String tableName = StyleConvertor.toDatabaseStyle(templateClass.getSimpleName());
        // In head mode the line bean is null, so the line key is null and TAR_LINE_REC_KEY is left
        // out below.
        final Object destinationRecKey = readRecKey(cachedDestinationHeadBean);
        final Object destinationLineRecKey = readRecKey(cachedDestinationLineBean);
        // SimpleDateFormat keeps internal state, so each call creates its own instance instead of
        // sharing one.
        final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
        final List<UploadDataArray> uploadDataArrays = new ArrayList<UploadDataArray>();
        for (Object object : objects) {
            if (transferringFieldName != null) {
                final Object transferring = PropertyUtils.getProperty(object, transferringFieldName);
                // A row is skipped when its transferring value is null or a BigDecimal equal to
                // zero; signum ignores scale, so 0.00 is skipped as well. A value of any other
                // type is kept whenever it is not null.
                if (transferring == null || (transferring instanceof BigDecimal && ((BigDecimal) transferring).signum() == 0)) {
                    continue;
                }
            }
            final UploadDataArray uploadDataArray = new UploadDataArray();
            // Each readable property except class becomes one item, named by its database-style
            // column and typed by the property's Java simple name. For example, a BigDecimal
            // property holding 1E+1 goes as type BigDecimal with the value 10.
            for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(object)) {
                if (SKIPPING_PROPERTY.equals(propertyDescriptor.getName()) || propertyDescriptor.getReadMethod() == null) {
                    continue;
                }
                final Object value = PropertyUtils.getProperty(object, propertyDescriptor.getName());
                uploadDataArray.getItem().add(toUploadData(tableName, StyleConvertor.toDatabaseStyle(propertyDescriptor.getName()), propertyDescriptor.getPropertyType(), value, dateFormat));
            }
            // After the row's own columns come fixed items: the source and target app codes and
            // the target document key.
            uploadDataArray.getItem().add(toUploadData(tableName, "SRC_APP_CODE", String.class, sourceAppCode, dateFormat));
            uploadDataArray.getItem().add(toUploadData(tableName, "TAR_APP_CODE", String.class, destinationAppCode, dateFormat));
            uploadDataArray.getItem().add(toUploadData(tableName, "TAR_REC_KEY", BigDecimal.class, destinationRecKey, dateFormat));
            // The line key item is added only in line mode.
            if (destinationLineRecKey != null) {
                uploadDataArray.getItem().add(toUploadData(tableName, "TAR_LINE_REC_KEY", BigDecimal.class, destinationLineRecKey, dateFormat));
            }
            // Tells the server which column holds the amount to take.
            if (transferringFieldName != null) {
                uploadDataArray.getItem().add(toUploadData(tableName, "TRN_COLUMN_NAME", String.class, StyleConvertor.toDatabaseStyle(transferringFieldName), dateFormat));
            }
            uploadDataArrays.add(uploadDataArray);
        }
        // When every row was skipped, nothing is sent and the result counts as a failure, so the
        // dialog stays open with an error.
        if (uploadDataArrays.isEmpty()) {
            return false;
        }
        // One call inserts all the rows; success needs both a response and a positive one.
        final ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeInsertTransLine(charset, EpbSharedObjects.getSiteNum(), userId, uploadDataArrays);
        return EpbWebServiceConsumer.isResponsive(returnValueManager) && EpbWebServiceConsumer.isPositiveResponse(returnValueManager);
    }

    private static UploadData toUploadData(String tableName, String columnName, Class type, Object value, SimpleDateFormat dateFormat) {
        final UploadData uploadData = new UploadData();
        uploadData.setTableName(tableName);
        uploadData.setColumnName(columnName);
        // A null type is sent as String.
        uploadData.setColumnType(type == null ? String.class.getSimpleName() : type.getSimpleName());
        // Value text: null stays null, a Date is formatted with the pattern, a BigDecimal becomes
        // plain digits (1E+2 becomes 100), and anything else goes through toString.
        if (value == null) {
            uploadData.setValue(null);
        } else if (value instanceof Date) {
            uploadData.setValue(dateFormat.format((Date) value));
        } else if (value instanceof BigDecimal) {
            uploadData.setValue(((BigDecimal) value).toPlainString());
        } else {
            uploadData.setValue(value.toString());
        }
        return uploadData;
    }

    private static Object readRecKey(Object bean) throws Exception {
        // Returns null for a missing bean or a bean without recKey, which is how a head-mode
        // transfer gets a null line key.
        if (bean == null || PropertyUtils.getPropertyDescriptor(bean, PROPERTY_REC_KEY) == null) {
            return null;
        }
        return PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
    }

    /**
     * The head of the document, made from the values the head block gives its line blocks.
     */
    private Object findDestinationHeadBean() {
        try {
            // Without a top block there is no head class to build.
            final Block topBlock = findTopBlock(compoundView);
            if (topBlock == null) {
                return null;
            }
            final Class headClass = topBlock.getTemplateClass();
            // The head is rebuilt from the value context that this action holds under the head
            // class's name; with no such context, the result is null.
            final ValueContext headValueContext = ValueContextUtility.findValueContext(getValueContexts(), headClass.getName());
            if (headValueContext == null) {
                return null;
            }
            // The head class needs a no-argument constructor; any failure here or below is logged
            // and gives null, which furtherCheckEnabled treats as enabled.
            final Object headBean = headClass.getDeclaredConstructor().newInstance();
            for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(headBean)) {
                // Only writable properties whose context value is not null are set; the others
                // keep the values the constructor gave them.
                if (propertyDescriptor.getWriteMethod() != null) {
                    final Object value = headValueContext.getContextValue(propertyDescriptor.getName());
                    if (value != null) {
                        PropertyUtils.setProperty(headBean, propertyDescriptor.getName(), value);
                    }
                }
            }
            return headBean;
        } catch (Throwable throwable) {
            LOG.error("error finding destination head", throwable);
            return null;
        }
    }

    private static Block findTopBlock(View compoundView) {
        final Document document = DocumentViewBuilder.getDocument(compoundView);
        // Null when the view holds no document.
        return document == null ? null : document.getTopBlock();
    }
}
