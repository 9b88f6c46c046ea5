/*
 * Presentation model for a form view that shows one record of a Block. It lays the record's bean
 * properties out as rows across two side-by-side series. It copies the linked record into a buffer
 * bean, and the form items are built on that bean. It exposes a table model, selection models, a
 * position text document and Swing actions for moving between records, editing, inserting,
 * removing, locking, committing and reverting. Block events arrive through the BlockListener
 * callbacks, which relink the buffer and recompute action enablement, while cell edits go back to
 * the block through updateBlock. The row layout is built from per-block configuration by
 * setupFormItems and balanceFormItems, and changes made by dragging rows or by the config dialog
 * are written back by updateAndPersistUserConfig.
 */
package com.bririren.framework;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyDescriptor;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.activation.DataHandler;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One instance serves one Block for its whole life. The block, its configuration and the buffer
 * bean are fixed at construction. As the TransferHandler it rearranges rows by drag and drop, and
 * as a ValueContext it answers property lookups from the buffer bean. cleanup releases the block
 * together with the layout and the transform supports.
 */
class BlockFormPM extends TransferHandler implements BlockListener, ValueContext {

    private static final Log LOG = LogFactory.getLog(BlockFormPM.class);

    /**
     * Minimum click count for doMouseClicked to act. Single clicks are ignored; two or more lock
     * the linked row or rectify the selected field.
     */
    private static final int CHECK_OUT_CLICK_COUNT = 2;
    /**
     * Bean property left out of every layout, since every bean exposes getClass as a read-only
     * property named class. clearBufferBean and loadSubs skip the same name by literal.
     */
    private static final String SKIPPING_PROPERTY = "class";
    /**
     * Names read by isProtectedField. The audit and time stamp properties below are never editable
     * in the form, and neither is any property whose name ends with this one.
     */
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String PROPERTY_CREATE_DATE = "createDate";
    private static final String PROPERTY_CREATE_USER_ID = "createUserId";
    private static final String PROPERTY_LASTUPDATE = "lastupdate";
    private static final String PROPERTY_LASTUPDATE_USER_ID = "lastupdateUserId";
    /**
     * Read by doRectify, which does nothing when this property equals STATUS_ACTIVE or
     * STATUS_CANCELLED.
     */
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String STATUS_ACTIVE = "A";
    private static final String STATUS_CANCELLED = "B";
    /**
     * Appended to the JVM-local object MIME type to build tableFlavor, so the flavor names JTable
     * as its representation class. canImport accepts only drops that offer this flavor.
     */
    private static final String JTABLE_MIME_TYPE = ";class=" + JTable.class.getName();
    private static final String CONNECTOR = " / ";
    private static final String EMPTY_STRING = "";
    private static final String DASH = " - ";
    private static final String LINE_FEED = "\n";
    private static final char TAB = '\t';

    /**
     * Property names fired through propertyChangeSupport. PROP_PROBLEMCELL carries a Point whose x
     * is the row and whose y is the column of a cell that failed the required check.
     */
    public static final String PROP_DRAGENABLED = "dragEnabled";
    public static final String PROP_STANDARDMODIFICATIONENABLED = "standardModificationEnabled";
    public static final String PROP_LINKEDINDEX = "linkedIndex";
    public static final String PROP_PROBLEMCELL = "problemCell";

    /**
     * The table has SERIES_COUNT * COLUMN_COUNT_PER_SERIES = 4 columns. Column c belongs to series
     * c / COLUMN_COUNT_PER_SERIES and has the role c % COLUMN_COUNT_PER_SERIES. For example,
     * column 3 is series 1 with role COLUMN_VALUE, and column 2 is series 1 with role
     * COLUMN_DISPLAY_NAME.
     */
    public static final int SERIES_COUNT = 2;
    public static final int COLUMN_COUNT_PER_SERIES = 2;
    public static final int COLUMN_DISPLAY_NAME = 0;
    public static final int COLUMN_VALUE = 1;

    /**
     * Source of the dragEnabled, standardModificationEnabled, linkedIndex and problemCell events.
     * Listeners register through addPropertyChangeListener.
     */
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Flavor checked by canImport and used by importData to pull the source JTable out of the
     * transferable.
     */
    private final DataFlavor tableFlavor;
    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final Collator collator = Collator.getInstance();

    //Table
    private final List<List<FormItem>> formItems = new ArrayList<>();
    /**
     * Delegates to the private getFormTable* methods, which read formItems. formItems holds one
     * inner list per series, and each entry is one row. An entry is null for a blank cell, a
     * GroupItem shared by the same row of every series, a PairItem holding two fields, or a plain
     * FormItem.
     */
    private final AbstractTableModel formTableModel;
    /**
     * Single-selection row and column models shared with the view. refreshTable restores them
     * after data changes, and the copy and rectify actions take the selected cell from their
     * minimum indexes.
     */
    private final ListSelectionModel selectionModel = new DefaultListSelectionModel();
    private final ListSelectionModel columnSelectionModel = new DefaultListSelectionModel();
    /**
     * Holds the record position text, which updatePositionDocument rewrites after linking, loading
     * and clearing.
     */
    private final Document positionDocument = new PlainDocument();

    private final BlockFormViewRenderer blockFormViewRenderer;
    private final BlockFormViewEditor blockFormViewEditor;

    //Actions
    private final Action copySelectedValueAction;
    private final Action duplicateAction;
    private final Action insertAction;
    private final Action removeAction;
    private final Action commitAction;
    private final Action revertAction;
    private final Action previousAction;
    private final Action nextAction;
    private final Action toggleDNDAction;
    private final Action configFormAction;
    private final Action lockAction;
    private final Action refreshAction;

    /**
     * Handed to the view. It forwards to doMouseClicked, which locks or rectifies on a double
     * click.
     */
    private final MouseListener doubleClickMouseListener;

    private final Block block;
    private final Properties blockConfig;
    /**
     * Instance of the block's template class that holds a copy of the linked record. Every
     * FormItem is built on it, and cell edits are written here before block.updateAt.
     * getContextValue, loadSubs, validationCheck and getFieldStringValue read from it.
     */
    private final Object bufferBean;

    /**
     * Transform supports in use by the current layout, keyed by transformed field name.
     * cleanupTransformSupports uses this map to release them before the layout is rebuilt.
     */
    private final Map<String, TransformSupport> transformedNameToTransformSupport = new HashMap<>();
    /**
     * Sub-block indexes already loaded for the linked record. link clears the set so sub-blocks
     * reload when the record changes, and loadSubs skips any index found here.
     */
    private final Set<Integer> loadedSubIndexes = new HashSet<>();

    /**
     * When false, insert, duplicate, remove, commit, revert and lock stay disabled, and a double
     * click rectifies instead of locking.
     */
    private boolean standardModificationEnabled = true;
    /**
     * Drag mode. While it is on, setupFormItems also shows title rows for empty groups so fields
     * can be dropped into them.
     */
    private boolean dragEnabled = false;
    /**
     * Last value passed to resetEnablements. Later recomputations reuse it, so events such as a
     * lock or a modification keep the block-wide on or off state.
     */
    private boolean enablement = false;
    /**
     * Index of the record copied into bufferBean, or -1 before any record is linked. It changes
     * only through setLinkedIndex, so listeners hear of every change.
     */
    private int linkedIndex = -1;
    /**
     * Sub-block that loadSubs fills with criteria taken from the linked record. With -1, loadSubs
     * loads nothing.
     */
    private int activatedSubBlockIndex = -1;

    /**
     * Availability flags set from outside; setting one to false disables
     * the matching action. Default is true.
     */
    private boolean duplicateActionAvailable = true;
    private boolean insertActionAvailable = true;
    private boolean removeActionAvailable = true;
    private boolean lockActionAvailable = true;
    private boolean commitActionAvailable = true;
    private boolean revertActionAvailable = true;


    /**
     * Passes a null configuration, so the block's stored configuration is loaded through
     * ConfigUtility.loadBlockConfig.
     */
    public BlockFormPM(Block block) {
        this(block, null);
    }

    public BlockFormPM(Block block, Properties blockConfig) {
        this.block = block;
        // A given configuration is used as is. The layout and config methods later change it in
        // place and save it.
        if (blockConfig == null) {
            this.blockConfig = ConfigUtility.loadBlockConfig(this.block);
        } else {
            this.blockConfig = blockConfig;
        }

        // The template class needs a no-argument constructor that newInstance can call. Any
        // failure aborts construction with a RuntimeException, since every form item is built on
        // the buffer bean.
        try {
            bufferBean = this.block.getEffectiveTemplateClass().newInstance();
        } catch (Exception ex) {
            LOG.error("error creating buffer bean", ex);
            throw new RuntimeException(ex);
        }

        // DataFlavor parses the class parameter of the MIME type and loads that class, hence the
        // checked ClassNotFoundException.
        try {
            tableFlavor = new DataFlavor(
                    DataFlavor.javaJVMLocalObjectMimeType + JTABLE_MIME_TYPE);
        } catch (ClassNotFoundException ex) {
            LOG.error("error creating data flavor", ex);
            throw new RuntimeException("error creating data flavor", ex);
        }

        // Each model method forwards to a private method of this class, so the table reads the
        // current formItems and linked record on every call.
        formTableModel = new AbstractTableModel() {

            @Override
            public int getRowCount() {
                return getFormTableRowCount();
            }

            @Override
            public int getColumnCount() {
                return getFormTableColumnCount();
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                return getFormTableValueAt(rowIndex, columnIndex);
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return isFormTableCellEditable(rowIndex, columnIndex);
            }

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                setFormTableValueAt(aValue, rowIndex, columnIndex);
            }
        };
        blockFormViewRenderer = new BlockFormViewRenderer(this.block);
        blockFormViewEditor = new BlockFormViewEditor(this.block);
        // Created without a name or icon and not passed to putActionValues, so unlike the other
        // actions it gets no tooltip.
        copySelectedValueAction = new AbstractAction() {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                doCopySelectedValue();
            }
        };
        duplicateAction = new AbstractAction(
                bundle.getString("ACTION_DUPLICATE"),
                new ImageIcon(getClass().getResource(
                                "/com/bririren/framework/resource/duplicate16.png"))) {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                doDuplicate();
            }
        };
        insertAction = new AbstractAction(
                bundle.getString("ACTION_INSERT"),
                new ImageIcon(getClass().getResource(
                                "/com/bririren/framework/resource/add16.png"))) {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                doInsert();
            }
        };
        removeAction = new AbstractAction(
                bundle.getString("ACTION_REMOVE"),
                new ImageIcon(getClass().getResource(
                                "/com/bririren/framework/resource/remove16_2.png"))) {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                doRemove();
            }
        };
        commitAction = new AbstractAction(
                bundle.getString("ACTION_COMMIT"),
                new ImageIcon(getClass().getResource(
                                "/com/bririren/framework/resource/all16.png"))) {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                doCommit();
            }
        };
        revertAction = new AbstractAction(
                bundle.getString("ACTION_REVERT"),
                new ImageIcon(getClass().getResource(
                                "/com/bririren/framework/resource/revert16_4.png"))) {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                doRevert();
            }
        };
        previousAction = new AbstractAction(
                bundle.getString("ACTION_PREVIOUS"),
                new ImageIcon(getClass().getResource(
                                "/com/bririren/framework/resource/left16.png"))) {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                doPrevious();
            }
        };
        nextAction = new AbstractAction(
                bundle.getString("ACTION_NEXT"),
                new ImageIcon(getClass().getResource(
                                "/com/bririren/framework/resource/right16.png"))) {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                doNext();
            }
        };
        // The label carries the current drag state. At construction dragEnabled is false, so it
        // shows the off text; doToggleDND rewrites the label on every toggle.
        toggleDNDAction = new AbstractAction(
                bundle.getString("ACTION_TOGGLE_DND") + " "
                + (dragEnabled
                ? bundle.getString("STRING_INDICATING_ON")
                : bundle.getString("STRING_INDICATING_OFF")),
                new ImageIcon(getClass().getResource(
                                "/com/bririren/framework/resource/drag16_7.png"))) {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                doToggleDND();
            }
        };
        configFormAction = new AbstractAction(
                bundle.getString("ACTION_CONFIG_FORM"),
                new ImageIcon(getClass().getResource(
                                "/com/bririren/framework/resource/config16_2.png"))) {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                doConfigForm();
            }
        };
        lockAction = new AbstractAction(
                bundle.getString("ACTION_LOCK"),
                new ImageIcon(getClass().getResource(
                                "/com/bririren/framework/resource/edit16_2.png"))) {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                doLock();
            }
        };
        refreshAction = new AbstractAction(
                bundle.getString("ACTION_REFRESH"),
                new ImageIcon(getClass().getResource(
                                "/com/bririren/framework/resource/refresh16_2.png"))) {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                doRefresh();
            }
        };
        doubleClickMouseListener = new MouseAdapter() {
            
            @Override
            public void mouseClicked(MouseEvent e) {
                doMouseClicked(e);
            }
        };
        // Runs last because it uses the actions, models and buffer bean assigned above, and it
        // registers this object as a listener of the block.
        postInit();
    }

    /**
     * Disables the record actions while the block starts loading. blockDataExhausted or
     * blockDataTruncated turns them back on.
     */
    @Override
    public void blockInitiated(Block source) {
        resetEnablements(false);
    }

    /**
     * As records arrive only the total in the position text changes; the linked record is not
     * touched.
     */
    @Override
    public void blockSizeIncreased(Block source, Object[] increasedObjects) {
        updatePositionDocument();
    }

    /**
     * When loading ends, turns the actions back on and relinks the current index. link clamps that
     * index into the new size, loads the buffer and reloads the active sub-block.
     */
    @Override
    public void blockDataExhausted(Block source) {
        resetEnablements(true);
        link(linkedIndex, activatedSubBlockIndex, false);
        updatePositionDocument();
    }

    /**
     * Truncated data is handled the same as exhausted data, so the records that did arrive are
     * linked and navigable.
     */
    @Override
    public void blockDataTruncated(Block source) {
        blockDataExhausted(source);
    }

    @Override
    public void blockDataRealized(Block source, int sIndex, int eIndex,
            Object[] realizedObjects) {
    }

    /**
     * After the block empties, the position text becomes the dash and the buffer fields are set to
     * null, so the form shows blank values.
     */
    @Override
    public void blockCleared(Block source) {
        updatePositionDocument();
        clearBufferBean();
        refreshTable();
    }

    /**
     * Recomputes enablement with the current on or off state, then relinks for the listed
     * modification types. Types 0, 1 and 4 move the link to the modified index. Type 3 relinks the
     * current index so link can clamp it. Other types only change enablement.
     */
    @Override
    public void blockModified(Block source, int index, int modifiedType,
            Object modifiedObject) {
        resetEnablements(enablement);
        if (0 == modifiedType
                || 1 == modifiedType
                || 4 == modifiedType) {
            link(index, activatedSubBlockIndex, false);
        } else if (3 == modifiedType) {
            link(linkedIndex, activatedSubBlockIndex, false);
        }
    }

    /**
     * The context name is the template class name, matching the bean this context reads from.
     */
    @Override
    public String getConextName() {
        return block.getEffectiveTemplateClass().getName();
    }

    /**
     * Returns null both for names the buffer bean has no property for and for read failures, which
     * are logged. The descriptor check keeps an unknown name from reaching getProperty.
     */
    @Override
    public Object getContextValue(String valueId) {
        try {
            if (PropertyUtils.getPropertyDescriptor(bufferBean, valueId) == null) {
                return null;
            }
            return PropertyUtils.getProperty(bufferBean, valueId);
        } catch (Exception ex) {
            LOG.error("error getting context value", ex);
            return null;
        }
    }

    /**
     * Drags are offered only as moves, matching importData, which relocates the form item instead
     * of copying it.
     */
    @Override
    public int getSourceActions(JComponent component) {
        return TransferHandler.MOVE;
    }

    /**
     * The transferable wraps the JTable itself, not cell data. importData recovers the dragged
     * cell from that table's current selection.
     */
    @Override
    protected Transferable createTransferable(JComponent component) {
        if (!(component instanceof JTable)) {
            return null;
        }
        return new DataHandler(component, DataFlavor.javaJVMLocalObjectMimeType);
    }

    /**
     * Accepts only real drops, not pastes, of the JTable flavor onto a table whose model is this
     * object's form model, so a drag cannot land in another form.
     */
    @Override
    public boolean canImport(TransferSupport transferSupport) {
        if (!transferSupport.isDrop()) {
            return false;
        }
        if (!transferSupport.isDataFlavorSupported(tableFlavor)) {
            return false;
        }
        if (!(transferSupport.getComponent() instanceof JTable)) {
            return false;
        }
        final JTable table = (JTable) transferSupport.getComponent();
        return table.getModel() == formTableModel;
    }

    /**
     * Moves the dragged form item from the selected cell's series and row to the drop cell's
     * series and row. It then rebalances the series, refreshes the table and saves the new layout.
     * An out of range series returns false. A selected row past the end of its series returns true
     * without moving anything.
     */
    @Override
    public boolean importData(TransferSupport transferSupport) {
        final JTable table;
        try {
            table = (JTable) transferSupport.getTransferable().
                    getTransferData(tableFlavor);
        } catch (Exception ex) {
            LOG.error("error getting transfer data", ex);
            return false;
        }

        // Series index from the column: columns 0 and 1 give series 0, and columns 2 and 3 give
        // series 1.
        final int selectedColumn = table.getSelectedColumn();
        final int selectedColumnSeriesIndex = Math.abs(selectedColumn
                / COLUMN_COUNT_PER_SERIES);
        if (selectedColumnSeriesIndex >= formItems.size()) {
            return false;
        }
        final List<FormItem> sourceFormItems =
                formItems.get(selectedColumnSeriesIndex);
        final int dropColumn = ((JTable.DropLocation)
                transferSupport.getDropLocation()).getColumn();
        final int dropColumnSeriesIndex = Math.abs(dropColumn
                / COLUMN_COUNT_PER_SERIES);
        if (dropColumnSeriesIndex >= formItems.size()) {
            return false;
        }
        final List<FormItem> targetFormItems =
                formItems.get(dropColumnSeriesIndex);

        final int sourceRow = table.getSelectedRow();
        if (sourceRow >= sourceFormItems.size()) {
            return true;
        }

        final int dropRow = ((JTable.DropLocation) transferSupport.getDropLocation())
                .getRow();
        // A drop below the last row is clamped, so the item is appended to the target series.
        final int targetRow = Math.min(dropRow, targetFormItems.size());
        // The order of add and remove keeps the indexes valid when both rows are in one list.
        // Example: for series [a, b, c, d] with source row 0 and drop row 2, a is inserted at 2
        // giving [a, b, a, c, d], then row 0 is removed giving [b, a, c, d]. When the target row
        // is above the source row, removing first leaves the target index unaffected.
        if (targetRow >= sourceRow) {
            FormItem formItem = sourceFormItems.get(sourceRow);
            targetFormItems.add(targetRow, formItem);
            sourceFormItems.remove(sourceRow);
        } else {
            FormItem formItem = sourceFormItems.remove(sourceRow);
            targetFormItems.add(targetRow, formItem);
        }
        // Moving one item leaves the series at unequal lengths and can misalign group titles.
        // balanceFormItems pads and realigns them.
        balanceFormItems();

        final AbstractTableModel tableModel = (AbstractTableModel) table
                .getModel();
        tableModel.fireTableDataChanged();
        // Writes the dragged layout back into blockConfig as form sequences and required fields,
        // then saves it.
        updateAndPersistUserConfig();

        return true;
    }

    /**
     * Starts a drag only from this form's table and only when the selected cell holds a field or a
     * pair. Blank cells and group titles cannot be dragged.
     */
    @Override
    public void exportAsDrag(JComponent component, InputEvent inputEvent,
            int action) {
        if (!(component instanceof JTable)) {
            return;
        }
        if (formTableModel != ((JTable) component).getModel()) {
            return;
        }
        final int selectedColumn =
                ((JTable) component).getSelectedColumn();
        final int selectedColumnSeriesIndex = Math.abs(selectedColumn
                / COLUMN_COUNT_PER_SERIES);
        if (selectedColumnSeriesIndex >= formItems.size()) {
            return;
        }
        final List<FormItem> sourceFormItems =
                formItems.get(selectedColumnSeriesIndex);

        final int sourceRow =
                ((JTable) component).getSelectedRow();
        if (sourceRow >= sourceFormItems.size()) {
            return;
        }

        final FormItem formItem =
                sourceFormItems.get(sourceRow);
        if (formItem == null || (formItem instanceof GroupItem)) {
            return;
        }
        super.exportAsDrag(component, inputEvent, action);
    }

    public boolean isStandardModificationEnabled() {
        return standardModificationEnabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public AbstractTableModel getFormTableModel() {
        return formTableModel;
    }

    public ListSelectionModel getSelectionModel() {
        return selectionModel;
    }

    public ListSelectionModel getColumnSelectionModel() {
        return columnSelectionModel;
    }

    public Document getPositionModel() {
        return positionDocument;
    }

    public BlockFormViewRenderer getBlockFormViewRenderer() {
        return blockFormViewRenderer;
    }

    public BlockFormViewEditor getBlockFormViewEditor() {
        return blockFormViewEditor;
    }

    public Action getCopySelectedValueAction() {
        return copySelectedValueAction;
    }

    public Action getDuplicateAction() {
        return duplicateAction;
    }

    public Action getInsertAction() {
        return insertAction;
    }

    public Action getRemoveAction() {
        return removeAction;
    }

    public Action getCommitAction() {
        return commitAction;
    }

    public Action getRevertAction() {
        return revertAction;
    }

    public Action getPreviousAction() {
        return previousAction;
    }

    public Action getNextAction() {
        return nextAction;
    }

    public Action getToggleDNDAction() {
        return toggleDNDAction;
    }

    public Action getConfigFormAction() {
        return configFormAction;
    }

    public Action getLockAction() {
        return lockAction;
    }

    public Action getRefreshAction() {
        return refreshAction;
    }

    public MouseListener getDoubleClickMouseListener() {
        return doubleClickMouseListener;
    }

    public int getLinkedIndex() {
        return linkedIndex;
    }

    public int getActivatedSubBlockIndex() {
        return activatedSubBlockIndex;
    }

    /**
     * Releases everything held for the block, in order: sub-block bookkeeping, renderer and
     * editor, buffer values, the layout, transform supports, and finally the block itself.
     */
    public void cleanup() {
        loadedSubIndexes.clear();
        blockFormViewRenderer.cleanup();
        blockFormViewEditor.cleanup();
        clearBufferBean();
        clearFormItems();
        cleanupTransformSupports();
        block.cleanup();
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Empties the block, rebuilds the layout from the current blockConfig and turns the actions
     * on. It then fires a structure change rather than a data change, so the table treats rows and
     * columns as new.
     */
    public void reConfig() {
        block.clear();
        setupFormItems();
        resetEnablements(true);
        formTableModel.fireTableStructureChanged();
    }

    /**
     * Makes recordIndex, clamped into the block, the linked record. It clears the buffer,
     * optionally rebuilds the layout, copies the record into the buffer bean, refreshes the table
     * and then reloads the given sub-block. With 5 records, 7 links 4, -1 links 0 and 2 links 2;
     * with 0 records a non-negative index links -1. Errors are logged, and enablement and the
     * position text are refreshed in every case.
     */
    public void link(final int recordIndex, final int activatingSubBlockIndex,
            final boolean resetFormItems) {
        try {
            clearBufferBean();
            if (resetFormItems) {
                setupFormItems();
            }
            final int blockSize = block.getBlockSize();
            // With an empty block and a negative index, linkedIndex keeps its current value.
            if (recordIndex < 0) {
                if (blockSize != 0) {
                    setLinkedIndex(0);
                }
            } else if (recordIndex >= blockSize) {
                setLinkedIndex(blockSize - 1);
            } else {
                setLinkedIndex(recordIndex);
            }
            // Only a non-empty block has a record to copy. readObjectNow fetches the record at the
            // clamped index, and copyProperties copies its readable properties onto the buffer
            // bean's writable ones.
            if (blockSize > 0) {
                Object record = block.readObjectNow(linkedIndex, null);
                PropertyUtils.copyProperties(bufferBean, record);
            }
            refreshTable();
            // A new record invalidates every loaded sub-block, so the set is emptied before
            // loadSubs reloads the activating one.
            loadedSubIndexes.clear();
            activatedSubBlockIndex = activatingSubBlockIndex;
            loadSubs();
        } catch (Throwable throwable) {
            LOG.error("error linking", throwable);
        } finally {
            resetEnablements(enablement);
            updatePositionDocument();
        }
    }

    /**
     * Switches the editing actions as a group. It also decides whether a double click locks (true)
     * or rectifies (false).
     */
    public void setStandardModificationEnabled(
            boolean standardModificationEnabled) {
        boolean oldStandardModificationEnabled = this.
                standardModificationEnabled;
        this.standardModificationEnabled = standardModificationEnabled;
        propertyChangeSupport.firePropertyChange(PROP_STANDARDMODIFICATIONENABLED,
                oldStandardModificationEnabled, standardModificationEnabled);
        resetEnablements(enablement);
    }

    /**
     * Applies a visible-field and required-field choice. Visible fields missing from every group
     * are appended to the default group, whose key is the empty string, and hidden fields are
     * removed from every group. Example: default [a, b] and group g [c] with visible {a, c, d}
     * become default [a, d] and g [c]. The result is stored in blockConfig, the layout is rebuilt
     * and the configuration saved.
     */
    public void setVisibleFormItemsAndRequiredFields(
            final TreeSet<String> visibleFieldNames,
            final TreeSet<String> requiredFieldNames) {
        final String blockName = block.getEffectiveName();

        final TreeMap<String, List<String>> formSequences =
                PropertyUtility.getFormSequences(blockConfig, blockName);

        final List<String> defaultGroupFormSequence;
        if (formSequences.containsKey(EMPTY_STRING)) {
            defaultGroupFormSequence =
                    formSequences.get(EMPTY_STRING);
        } else {
            defaultGroupFormSequence =
                    new ArrayList<>();
        }
        // Nested search so each visible name is checked against all groups. The inner break leaves
        // only the current group, and the outer break stops once a match is found.
        for (String visibleFieldName : visibleFieldNames) {
            boolean foundMatch = false;
            for (List<String> formSequence : formSequences.values()) {
                for (String fieldName : formSequence) {
                    if (visibleFieldName.equals(fieldName)) {
                        foundMatch = true;
                        break;
                    }
                }
                if (foundMatch) {
                    break;
                }
            }
            if (!foundMatch) {
                defaultGroupFormSequence.add(visibleFieldName);
                formSequences.put(EMPTY_STRING,
                        defaultGroupFormSequence);
            }
        }

        // Removing through the iterator edits the lists inside formSequences in place, so the
        // filtered map is what gets stored.
        for (String groupId : formSequences.keySet()) {
            final List<String> formSequence =
                    formSequences.get(groupId);
            for (Iterator<String> iterator =
                    formSequence.iterator(); iterator.hasNext();) {
                final String fieldName = iterator.next();
                if (!visibleFieldNames.contains(fieldName)) {
                    iterator.remove();
                }
            }
        }
        PropertyUtility.updateFormSequences(
                blockConfig, blockName, formSequences);
        
        // Required fields are stored as given. setupFormItems later appends any required field
        // that is in no group to the default group.
        PropertyUtility.updateRequiredFields(
                blockConfig, blockName, requiredFieldNames);
        setupFormItems();
        refreshTable();
        updateAndPersistUserConfig();
    }

    /**
     * Replaces this block's form sequences and required fields with the application-level ones, or
     * removes them when the application has none, then rebuilds and saves. It needs an
     * ApplicationHome among the block's value contexts; without one nothing changes.
     */
    public void restoreVisibleFormItemsAndRequiredFields() {
        //Find ApplicationHome
        final ValueContext[] valueContexts =
                block.getValueContexts();
        final ApplicationHome applicationHome =
                ValueContextUtility.findApplicationHome(valueContexts);
        // The local array is cleared after the lookup and is not used again.
        Arrays.fill(valueContexts, null);
        if (applicationHome == null) {
            return;
        }

        final Properties appOnlyConfig =
                ConfigUtility.loadAppOnlyConfig(applicationHome.getAppCode());
        final String blockName =
                block.getEffectiveName();
        if (PropertyUtility.containsFormSequence(appOnlyConfig, blockName)) {
            PropertyUtility.updateFormSequences(blockConfig, blockName,
                    PropertyUtility.getFormSequences(appOnlyConfig, blockName));
        } else {
            PropertyUtility.removeFormSequence(blockConfig, blockName);
        }

        if (PropertyUtility.containsRequiredFields(appOnlyConfig, blockName)) {
            PropertyUtility.updateRequiredFields(blockConfig, blockName,
                    PropertyUtility.getRequiredFields(appOnlyConfig, blockName));
        } else {
            PropertyUtility.removeRequiredFields(blockConfig, blockName);
        }
        setupFormItems();
        refreshTable();
        updateAndPersistUserConfig();
    }

    /**
     * Makes a sub-block index the active one and loads it. Out of range indexes and the already
     * active index are ignored. Switching back to an index already loaded for the same record does
     * not reload it, because loadSubs checks loadedSubIndexes.
     */
    public void activateSub(int index) {
        if (index < 0 || index >= block.getSubBlockCount()) {
            return;
        }
        if (index == activatedSubBlockIndex) {
            return;
        }
        activatedSubBlockIndex = index;
        loadSubs();
    }

    /**
     * Cancels the open cell edit before replacing the row, so the editor's pending value is
     * dropped instead of being applied to the new row object.
     */
    public void replaceRow(int rowIndex, Object newRowObject,
            boolean byPassRecordControl) {
        blockFormViewEditor.cancelCellEditing();
        block.replaceAt(rowIndex, newRowObject, byPassRecordControl);
        // An old value of -1 differs from any linked index, so PropertyChangeSupport fires even
        // when linkedIndex is unchanged. Listeners can then re-read the replaced record whenever a
        // record is linked.
        propertyChangeSupport.firePropertyChange(
                PROP_LINKEDINDEX, -1, linkedIndex);
    }

    /**
     * Uses the block description configured in blockConfig if there is one, otherwise the block's
     * effective name. The validation dialog title includes it.
     */
    public String getDescription() {
        String effectiveName = block.getEffectiveName();
        String description = PropertyUtility.getBlockDescription(
                blockConfig, effectiveName);
        return description == null ? effectiveName : description;
    }

    /**
     * Availability can only narrow the current state here. false disables the action at once, but
     * true leaves it off until the next resetEnablements recomputes it. The other set...Available
     * methods follow the same rule.
     */
    public void setDuplicateActionAvailable(boolean duplicateActionAvailable) {
        this.duplicateActionAvailable = duplicateActionAvailable;
        duplicateAction.setEnabled(duplicateAction.isEnabled()
                && this.duplicateActionAvailable);
    }

    public void setInsertActionAvailable(boolean insertActionAvailable) {
        this.insertActionAvailable = insertActionAvailable;
        insertAction.setEnabled(insertAction.isEnabled()
                && this.insertActionAvailable);
    }

    /**
     * Suspending disables insert at once. Resuming recomputes the same condition resetEnablements
     * uses for insert, rather than restoring the earlier state.
     */
    public void setInsertActionSuspended(boolean insertActionSuspended) {
        if (insertActionSuspended) {
            insertAction.setEnabled(false);
        } else {
            insertAction.setEnabled(insertActionAvailable
                    && !block.isDocumentMode()
                    && enablement
                    && standardModificationEnabled
                    && !block.isModified()
                    && block.isInsertAllowed());
        }
    }

    public void setRemoveActionAvailable(boolean removeActionAvailable) {
        this.removeActionAvailable = removeActionAvailable;
        removeAction.setEnabled(removeAction.isEnabled()
                && this.removeActionAvailable);
    }

    public void setLockActionAvailable(boolean lockActionAvailable) {
        this.lockActionAvailable = lockActionAvailable;
        lockAction.setEnabled(lockAction.isEnabled()
                && this.lockActionAvailable);
    }

    public void setCommitActionAvailable(boolean commitActionAvailable) {
        this.commitActionAvailable = commitActionAvailable;
        commitAction.setEnabled(commitAction.isEnabled()
                && this.commitActionAvailable);
    }

    public void setRevertActionAvailable(boolean revertActionAvailable) {
        this.revertActionAvailable = revertActionAvailable;
        revertAction.setEnabled(revertAction.isEnabled()
                && this.revertActionAvailable);
    }

    /**
     * Validates first, then optionally asks for OK, then commits through the block. Returns false
     * on failed validation or cancel; otherwise it returns whatever commitModification returns.
     */
    public boolean commitChanges(boolean promptConfirmation) {
        if (!validationCheck()) {
            return false;
        }
        if (promptConfirmation) {
            int decision = JOptionPane.showConfirmDialog(null,
                    bundle.getString("MESSAGE_CONFIRM_COMMIT_CHANGES"),
                    (String) commitAction.getValue(Action.NAME),
                    JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            if (JOptionPane.OK_OPTION != decision) {
                return false;
            }
        }
        return block.commitModification();
    }

    /**
     * Single selection keeps exactly one row and one column chosen, which the copy, rectify and
     * refresh code read as a single cell.
     */
    private void postInit() {
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        columnSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setupFormItems();
        block.addBlockListener(this);
        putActionValues(duplicateAction);
        putActionValues(insertAction);
        putActionValues(removeAction);
        putActionValues(commitAction);
        putActionValues(revertAction);
        putActionValues(previousAction);
        putActionValues(nextAction);
        putActionValues(toggleDNDAction);
        putActionValues(configFormAction);
        putActionValues(lockAction);
        putActionValues(refreshAction);
        resetEnablements(true);
    }
    
    /**
     * Uses the action name as both the tooltip and the long description. doToggleDND calls this
     * again after renaming its action, so the tooltip follows the new label.
     */
    private void putActionValues(final Action action) {
        action.putValue(Action.SHORT_DESCRIPTION, action.getValue(Action.NAME));
        action.putValue(Action.LONG_DESCRIPTION, action.getValue(Action.NAME));
    }

    /**
     * Builds formItems from blockConfig. It collects bean property descriptors and transform
     * supports by field name, reads or creates the form sequences, and adds left-out required
     * fields to the default group. It keeps only the groups the block defines, then deals each
     * group's fields alternately into the two series, with a title row ahead of each non-default
     * group. It ends with balanceFormItems so both series line up.
     */
    private void setupFormItems() {
        clearFormItems();
        cleanupTransformSupports();
        //Prepare property descriptors
        final Map<String, PropertyDescriptor> fieldNameToPropertyDescriptor =
                new HashMap<>();
        // Descriptors of the template class decide which sequence names become rows. Names not
        // found here are skipped later.
        for (PropertyDescriptor propertyDescriptor
                : PropertyUtils.getPropertyDescriptors(
                block.getEffectiveTemplateClass())) {
            if (!SKIPPING_PROPERTY.equals(propertyDescriptor.getName())) {
                fieldNameToPropertyDescriptor.put(
                        propertyDescriptor.getName(), propertyDescriptor);
            }
        }

        //Prepare transform supports
        final TransformSupport[] transformSupportArray =
                block.getTransformSupports();
        final Map<String, TransformSupport> fieldNameToTransformSupport =
                new HashMap<>();
        // Keyed by bound field name; a later support bound to the same field replaces an earlier
        // one.
        for (TransformSupport transformSupport : transformSupportArray) {
            fieldNameToTransformSupport.put(transformSupport.
                    getBoundFieldName(), transformSupport);
        }
        Arrays.fill(transformSupportArray, null);

        //Prepare form sequences
        final TreeMap<String, List<String>> formSequences =
                PropertyUtility.containsFormSequence(blockConfig,
                        block.getEffectiveName())
                ? PropertyUtility.getFormSequences(blockConfig,
                        block.getEffectiveName())
                : autoCreateFormSequences();

        //fill requiredFields that isn't in formSequences
        //into default formSequence; update form sequences
        final Set<String> requiredFields =
                PropertyUtility.getRequiredFields(blockConfig,
                        block.getEffectiveName());
        // Required fields must appear in the form, so any that are in no group are appended to the
        // default group. Example: with required {a, x} and default group [a, b], x is left out and
        // the default group becomes [a, b, x].
        final TreeSet<String> leftOutRequiredFields =
                new TreeSet<>(requiredFields);
        for (List<String> formSequence : formSequences.values()) {
            leftOutRequiredFields.removeAll(formSequence);
        }
        if (!leftOutRequiredFields.isEmpty()) {
            final List<String> defaultGroupFormSequence;
            if (formSequences.containsKey(EMPTY_STRING)) {
                defaultGroupFormSequence =
                        formSequences.get(EMPTY_STRING);
            } else {
                defaultGroupFormSequence =
                        new ArrayList<>();
            }
            defaultGroupFormSequence.addAll(leftOutRequiredFields);
            formSequences.put(EMPTY_STRING,
                    defaultGroupFormSequence);
        }
        leftOutRequiredFields.clear();

        //Move nonexistent form group fields
        //into default formSequence; update form sequences;
        PropertyUtility.updateFormSequences(blockConfig,
                block.getEffectiveName(), formSequences);
        // The sequences stored just above still hold every group id. The block's form groups, read
        // here, decide which ids are kept for display.
        final TreeMap<String, String> formGroups =
                block.getFormGroups();

        // Iterates over a copy of the keys because the loop puts into formSequences. Fields of a
        // group id the block does not define are appended to the default group's list, and
        // retainAll then drops that id.
        for (String groupId : new ArrayList<>(formSequences.keySet())) {
            if (!formGroups.containsKey(groupId)) {
                final List<String> defaultGroupFormSequence;
                if (formSequences.containsKey(EMPTY_STRING)) {
                    defaultGroupFormSequence =
                            formSequences.get(EMPTY_STRING);
                } else {
                    defaultGroupFormSequence =
                            new ArrayList<>();
                }
                defaultGroupFormSequence.
                        addAll(formSequences.get(groupId));
                formSequences.put(EMPTY_STRING,
                        defaultGroupFormSequence);
            }
        }
        formSequences.keySet().retainAll(formGroups.keySet());

        //Appending the empty group(s) to the end of sequences if dragEnabled
        if (dragEnabled) {
            // In drag mode every defined group gets an entry, empty if needed, so it shows a title
            // row that fields can be dropped onto.
            for (String groupId : formGroups.keySet()) {
                if (!formSequences.containsKey(groupId)) {
                    formSequences.put(groupId, new ArrayList<>());
                }
            }
        }

        // formItems is empty after clearFormItems, so exactly SERIES_COUNT new series are created
        // here.
        for (int i = 0; i < SERIES_COUNT; i++) {
            formItems.add(new ArrayList<>());
        }
        final Map<String, String> columnTitles =
                PropertyUtility.getColumnTitles(blockConfig,
                        block.getEffectiveName());
        final ValueContext[] valueContexts =
                block.getValueContexts();
        final Map<String, String> formPairs =
                block.getFormPairs();
        final Set<String> processedFieldNames =
                new HashSet<>();
        // TreeMap keys are sorted, so groups appear in key order and the default group, keyed by
        // the empty string, comes first.
        for (String groupId : formSequences.keySet()) {
            final List<String> formSequence =
                    formSequences.get(groupId);
            // The default group gets no title. Every other shown group gets one GroupItem instance
            // added to both series. Earlier fields may leave the series at different lengths until
            // balanceFormItems aligns the title rows.
            if (EMPTY_STRING.equals(groupId)) {
                //No group title for the default group
            } else if (formSequence == null
                    || formSequence.isEmpty()) {
                if (dragEnabled) {
                    //Show title(s) of an empty group only while dragging is enabled
                    GroupItem groupItem =
                            new GroupItem(groupId, formGroups.get(groupId));
                    for (List<FormItem> innerFormItems : formItems) {
                        innerFormItems.add(groupItem);
                    }
                }
            } else {
                //Insert GroupItem on each series start as group title(s)
                GroupItem groupItem =
                        new GroupItem(groupId, formGroups.get(groupId));
                for (List<FormItem> innerFormItems : formItems) {
                    innerFormItems.add(groupItem);
                }
            }

            //Distribute fields alternately across the series
            int processedCount = 0;
            // processedCount restarts for each group, so a group's first field goes to series 0,
            // the next to series 1, and so on. Null or empty names take a slot as a blank cell;
            // unknown and duplicate names take none.
            for (int i = 0; i < formSequence.size(); i++) {
                String fieldName =
                        formSequence.get(i);
                if (fieldName == null || fieldName.isEmpty()) {
                    //Insert null in series
                    List<FormItem> innerFormItems =
                            formItems.get((processedCount++) % SERIES_COUNT);
                    innerFormItems.add(null);
                    continue;
                }
                if (!fieldNameToPropertyDescriptor.containsKey(fieldName)) {
                    //field not exist or not visible
                    continue;
                }
                if (processedFieldNames.contains(fieldName)) {
                    //field duplicated
                    continue;
                }

                //Add FormItem
                List<FormItem> innerFormItems =
                        formItems.get((processedCount++) % SERIES_COUNT);
                PropertyDescriptor propertyDescriptor =
                        fieldNameToPropertyDescriptor.get(fieldName);
                processedFieldNames.add(fieldName);
                TransformSupport transformSupport;
                // A field with a transform support has it initialized with the block's value
                // contexts and registered so cleanupTransformSupports can release it.
                if (fieldNameToTransformSupport.containsKey(fieldName)) {
                    transformSupport = fieldNameToTransformSupport.get(fieldName);
                    transformSupport.initialize(valueContexts);
                    transformedNameToTransformSupport.put(transformSupport.
                            getTransformedFieldName(), transformSupport);
                } else {
                    transformSupport = null;
                }
                LOVBean lovBean = block.getLOVBean(fieldName);
                FormItem formItem = new FormItem(bufferBean,
                        propertyDescriptor, transformSupport, lovBean);
                formItem.setDisplayName(columnTitles.get(fieldName));
                formItem.setRequired(requiredFields.contains(fieldName));

                // A field named in formPairs, as key or value, shares one PairItem cell with its
                // partner, and the key is the primary. Example: with pairs {from -> to} and
                // sequence [to, from, x], at to the key from is found and PairItem(from, to) goes
                // to series 0. from is then skipped as processed, and x goes to series 1.
                if (!formPairs.containsKey(fieldName)
                        && !formPairs.containsValue(fieldName)) {
                    innerFormItems.add(formItem);
                } else {
                    final String pairedFieldName;
                    if (!formPairs.containsKey(fieldName)) {
                        String pairedFieldNameCandicate = null;
                        for (String primaryFieldName : formPairs.keySet()) {
                            if (formPairs.get(primaryFieldName).equals(fieldName)) {
                                pairedFieldNameCandicate = primaryFieldName;
                                break;
                            }
                        }
                        pairedFieldName = pairedFieldNameCandicate;
                    } else {
                        pairedFieldName = formPairs.get(fieldName);
                    }
                    // A partner that is not a property of the template class leaves the field as a
                    // single item.
                    if (!fieldNameToPropertyDescriptor.containsKey(pairedFieldName)) {
                        innerFormItems.add(formItem);
                    } else {
                        PropertyDescriptor pairedPropertyDescriptor =
                                fieldNameToPropertyDescriptor.get(pairedFieldName);
                        processedFieldNames.add(pairedFieldName);
                        final TransformSupport pairedFieldNameTransformSupport;
                        if (fieldNameToTransformSupport.containsKey(pairedFieldName)) {
                            pairedFieldNameTransformSupport =
                                    fieldNameToTransformSupport.get(pairedFieldName);
                            pairedFieldNameTransformSupport.
                                    initialize(valueContexts);
                            transformedNameToTransformSupport.put(pairedFieldNameTransformSupport.
                                    getTransformedFieldName(), pairedFieldNameTransformSupport);
                        } else {
                            pairedFieldNameTransformSupport = null;
                        }

                        //Add FormItem
                        LOVBean pairedLovBean = block.getLOVBean(pairedFieldName);
                        FormItem pairedFormItem = new FormItem(bufferBean,
                                pairedPropertyDescriptor, pairedFieldNameTransformSupport,
                                pairedLovBean);
                        pairedFormItem.setDisplayName(columnTitles.get(pairedFieldName));
                        pairedFormItem.setRequired(requiredFields.contains(pairedFieldName));

                        PairItem pairingFormItem;
                        if (formPairs.containsKey(fieldName)) {
                            pairingFormItem = new PairItem(formItem, pairedFormItem);
                        } else {
                            pairingFormItem = new PairItem(pairedFormItem, formItem);
                        }
                        innerFormItems.add(pairingFormItem);
                    }
                }
            }
        }
        balanceFormItems();

        // The local lookup collections are emptied once the layout is built.
        fieldNameToPropertyDescriptor.clear();
        fieldNameToTransformSupport.clear();
        columnTitles.clear();
        requiredFields.clear();
    }

    /**
     * Makes all series the same length, puts each group title on the same row in every series,
     * then drops rows that are blank in all series. Example: series [a, c, G, d] and [b, G] become
     * [a, c, G, d] and [b, null, G, null].
     */
    private void balanceFormItems() {
        //Fill the gaps across two series
        //so that each series has the same size of FormItem(s)
        int maxSize = -1;
        // First pad: the series are made equal in length, so every row index read in the loop
        // below exists in each series.
        for (List<FormItem> innerFormItems : formItems) {
            maxSize = Math.max(maxSize, innerFormItems.size());
        }

        for (List<FormItem> innerFormItems : formItems) {
            if (innerFormItems.size() < maxSize) {
                final int gap = maxSize - innerFormItems.size();
                for (int i = 0; i < gap; i++) {
                    innerFormItems.add(null);
                }
            }
        }

        //Sync group title indexes across series
        final Map<GroupItem, Set<Integer>> groupItemIndexes =
                new HashMap<>();
        // Records the rows where each GroupItem is found. Once it has been seen in every series,
        // nulls are inserted before it wherever it sits higher, moving it down to the largest row.
        // In the example, G is at row 1 in series 1 and row 2 in series 0, so one null is inserted
        // at row 1 of series 1.
        for (int i = 0; i < maxSize; i++) {
            for (List<FormItem> innerFormItems : formItems) {
                final FormItem formItem = innerFormItems.get(i);
                if (!(formItem instanceof GroupItem)) {
                    continue;
                }

                Set<Integer> indexes =
                        groupItemIndexes.containsKey((GroupItem) formItem)
                        ? groupItemIndexes.get((GroupItem) formItem)
                        : new HashSet<>();

                indexes.add(i);
                groupItemIndexes.put((GroupItem) formItem, indexes);
                // The set reaches the series count only when the title sits on different rows. If
                // it shares a row in both series the set stays smaller, and no shifting is needed
                // because the title is already aligned.
                if (indexes.size() == formItems.size()) {
                    int maxIndex = -1;
                    for (Iterator<Integer> iterator
                            = indexes.iterator(); iterator.hasNext();) {
                        int index = iterator.next();
                        maxIndex = Math.max(maxIndex, index);
                    }
                    for (int j = 0; j < formItems.size(); j++) {
                        List<FormItem> processingFormItems =
                                formItems.get(j);
                        int groupItemIndex =
                                processingFormItems.indexOf(
                                (GroupItem) formItem);
                        int gap = maxIndex - groupItemIndex;
                        for (int k = 0; k < gap; k++) {
                            processingFormItems.add(groupItemIndex, null);
                        }
                    }
                    // Clearing after each aligned title starts the next title's bookkeeping fresh.
                    groupItemIndexes.clear();
                }
            }
        }

        //Fill the gaps across two series again
        //so that each series has the same size of FormItem(s)
        maxSize = -1;
        // Second pad, because inserting nulls lengthened some series. In the example, series 0
        // gains a trailing null to match length 5.
        for (List<FormItem> innerFormItems : formItems) {
            maxSize = Math.max(maxSize, innerFormItems.size());
        }
        for (List<FormItem> innerFormItems : formItems) {
            if (innerFormItems.size() < maxSize) {
                final int gap = maxSize - innerFormItems.size();
                for (int i = 0; i < gap; i++) {
                    innerFormItems.add(null);
                }
            }
        }

        //Clean empty grid
        for (int i = formItems.get(0).size() - 1; i >= 0; i--) {
            // Rows are scanned bottom-up, so removing row i leaves the rows still to be checked at
            // their indexes. In the example, the all-null last row is removed, leaving four rows.
            boolean allNulls = true;
            for (List<FormItem> innerFormItems : formItems) {
                if (innerFormItems.get(i) != null) {
                    allNulls = false;
                    break;
                }
            }
            if (allNulls) {
                for (List<FormItem> innerFormItems : formItems) {
                    innerFormItems.remove(i);
                }
            }
        }
    }

    /**
     * Rebuilds the form sequences and required fields from formItems and saves them, the reverse
     * of setupFormItems. Rows are read left to right, top to bottom, so each group's list
     * alternates series 0 and 1, and reloading deals the fields back into the same series.
     * Example: series [a, c, G, d] and [b, null, G, null] give default group [a, b, c, null] and
     * group G [d, null].
     */
    private void updateAndPersistUserConfig() {
        //Update form sequences
        final TreeMap<String, List<String>> formSequences = new TreeMap<>();
        String groupId = EMPTY_STRING;
        List<String> formSequence = new ArrayList<>();
        for (int i = 0; i < formItems.get(0).size(); i++) {
            for (List<FormItem> innerFormItems : formItems) {
                FormItem formItem = innerFormItems.get(i);
                // A title ends the current group's list and starts the next. The same title met in
                // the other series of that row is skipped by the id comparison.
                if (formItem instanceof GroupItem) {
                    if (groupId.equals(((GroupItem) formItem).getGroupId())) {
                        continue;
                    }
                    formSequences.put(groupId, formSequence);
                    groupId = ((GroupItem) formItem).getGroupId();
                    formSequence = new ArrayList<>();
                    continue;
                }
                // A pair is stored as its primary name followed by its secondary name. On reload
                // the secondary is skipped as already processed and takes no slot, so the fields
                // after it keep their series.
                if (formItem instanceof PairItem) {
                    final FormItem primaryFormItem =
                            ((PairItem) formItem).getPrimaryFormItem();
                    final FormItem secondaryFormItem =
                            ((PairItem) formItem).getSecondaryFormItem();
                    formSequence.add(primaryFormItem.
                            getPropertyDescriptor().getName());
                    formSequence.add(secondaryFormItem.
                            getPropertyDescriptor().getName());
                    continue;
                }
                // Blank cells are stored as null names, which setupFormItems turns back into blank
                // cells.
                formSequence.add(formItem == null
                        ? null
                        : formItem.getPropertyDescriptor().getName());
            }
        }
        // Adds the last group's list, which no following title closes.
        formSequences.put(groupId, formSequence);
        PropertyUtility.updateFormSequences(blockConfig,
                block.getEffectiveName(), formSequences);
        formSequences.clear();

        //Update required fields
        final TreeSet<String> requiredFields = new TreeSet<>();
        // Required flags are collected from both halves of each pair as well as from single items.
        for (List<FormItem> innerFormItems : formItems) {
            for (FormItem formItem : innerFormItems) {
                if (formItem == null) {
                    continue;
                }
                if (formItem instanceof PairItem) {
                    final FormItem primaryFormItem =
                            ((PairItem) formItem).getPrimaryFormItem();
                    if (primaryFormItem.isRequired()) {
                        requiredFields.add(primaryFormItem.
                                getPropertyDescriptor().getName());
                    }
                    final FormItem secondaryFormItem =
                            ((PairItem) formItem).getSecondaryFormItem();
                    if (secondaryFormItem.isRequired()) {
                        requiredFields.add(secondaryFormItem.
                                getPropertyDescriptor().getName());
                    }
                    continue;
                }
                if (formItem.isRequired()) {
                    requiredFields.add(formItem.
                            getPropertyDescriptor().getName());
                }
            }
        }
        PropertyUtility.updateRequiredFields(blockConfig,
                block.getEffectiveName(), requiredFields);
        requiredFields.clear();
        // Saves the updated blockConfig for this block through ConfigUtility.
        ConfigUtility.updateUserConfig(block, blockConfig);
    }

    /**
     * Default layout when blockConfig has no form sequence. It is a single default group, keyed by
     * the empty string, that lists the configured column sequence, or every template property
     * except class when there is none.
     */
    private TreeMap<String, List<String>> autoCreateFormSequences() {
        final List<String> formSequence = new ArrayList<>();

        //Use column info if any
        if (PropertyUtility.containsColumnSequence(
                blockConfig, block.getEffectiveName())) {
            final String[] columnSequence =
                    PropertyUtility.getColumnSequence(
                    blockConfig, block.getEffectiveName());
            for (String fieldName : columnSequence) {
                formSequence.add(fieldName);
            }
            Arrays.fill(columnSequence, null);
        } else {
            for (PropertyDescriptor propertyDescriptor
                    : PropertyUtils.getPropertyDescriptors(
                    block.getEffectiveTemplateClass())) {
                final String fieldName =
                        propertyDescriptor.getName();
                if (!SKIPPING_PROPERTY.equals(fieldName)) {
                    formSequence.add(fieldName);
                }
            }
        }
        final TreeMap<String, List<String>> formSequences =
                new TreeMap<>();
        formSequences.put(EMPTY_STRING, formSequence);
        return formSequences;
    }

    /**
     * Sets every action's enabled state from the availability flags, the block's mode and
     * modification state, and the linked record. The editing actions need enablement and
     * standardModificationEnabled and are off in document mode. Row actions also need linkedIndex
     * inside the block. Commit and revert need pending modifications, while insert, remove,
     * duplicate, navigation and refresh need none.
     */
    private void resetEnablements(boolean enablement) {
        this.enablement = enablement;
        final int blockSize = block.getBlockSize();
        this.duplicateAction.setEnabled(duplicateActionAvailable
                && !block.isDocumentMode()
                && this.enablement
                && this.standardModificationEnabled
                && !block.isModified()
                && block.isInsertAllowed()
                && blockSize > 0
                && linkedIndex >= 0
                && linkedIndex < blockSize);
        this.insertAction.setEnabled(insertActionAvailable
                && !block.isDocumentMode()
                && this.enablement
                && this.standardModificationEnabled
                && !block.isModified()
                && block.isInsertAllowed());
        this.removeAction.setEnabled(removeActionAvailable
                && !block.isDocumentMode()
                && this.enablement
                && this.standardModificationEnabled
                && !block.isModified()
                && blockSize > 0
                && linkedIndex >= 0
                && linkedIndex < blockSize
                && block.isRemoveRowAllowed(linkedIndex));
        this.commitAction.setEnabled(commitActionAvailable
                && !block.isDocumentMode()
                && this.enablement
                && this.standardModificationEnabled
                && block.isModified());
        this.revertAction.setEnabled(revertActionAvailable
                && !block.isDocumentMode()
                && this.enablement
                && this.standardModificationEnabled
                && block.isModified());
        // Navigation is off while changes are unsaved and at the matching end. atEndPosition also
        // reports an end for an empty block or an unlinked index.
        this.previousAction.setEnabled(
                this.enablement
                && !block.isModified()
                && !atEndPosition(true));
        this.nextAction.setEnabled(
                this.enablement
                && !block.isModified()
                && !atEndPosition(false));
        this.toggleDNDAction.setEnabled(ConfigUtility.isConfigAllowed()
                && this.enablement);
        this.configFormAction.setEnabled(ConfigUtility.isConfigAllowed()
                && this.enablement);
        // Locking is offered only for a linked row that is not already locked, inserted or
        // removed.
        this.lockAction.setEnabled(
                lockActionAvailable
                && !block.isDocumentMode()
                && this.enablement
                && this.standardModificationEnabled
                && blockSize > 0
                && linkedIndex >= 0
                && linkedIndex < blockSize
                && !block.isLockedRow(linkedIndex)
                && !block.isInsertedRow(linkedIndex)
                && !block.isRemovedRow(linkedIndex));
        this.refreshAction.setEnabled(
                this.enablement
                && !block.isModified());
    }

    /**
     * Returns true when there is nothing to save or everything passes; otherwise it shows a
     * message and returns false. It ends the open cell edit first so its value reaches the block
     * and isModified sees it, and an edit that cannot stop fails the check.
     */
    private boolean validationCheck() {
        try {
            //finish editing to synchronize with block modification status
            if (!blockFormViewEditor.stopCellEditing()) {
                return false;
            }
            if (!block.isModified()) {
                //No effective modification
                return true;
            }

            //Row mandatory check
            for (List<FormItem> innerFormItems : formItems) {
                for (FormItem formItem : innerFormItems) {
                    if (formItem == null) {
                        continue;
                    }
                    FormItem targetFormItem;
                    // For a pair, only the primary field's required flag is checked.
                    if (formItem instanceof PairItem) {
                        targetFormItem = ((PairItem) formItem).
                                getPrimaryFormItem();
                    } else {
                        targetFormItem = formItem;
                    }
                    if (targetFormItem.isRequired()) {
                        Object value = PropertyUtils.getProperty(bufferBean,
                                targetFormItem.getPropertyDescriptor().getName());
                        // A value counts as blank when it is null or its text is empty after
                        // trimming, so a value of only spaces counts as missing.
                        if (value == null
                                || value.toString().trim().isEmpty()) {
                            String displayName = targetFormItem.getDisplayName() != null
                                    ? targetFormItem.getDisplayName()
                                    : targetFormItem.getPropertyDescriptor().getName();
                            JOptionPane.showMessageDialog(null, 
                                    bundle.getString("MESSAGE_FILL_IN_REQUIRED_FIELD") + LINE_FEED + displayName,
                                    bundle.getString("STRING_REQUIRED"), 
                                    JOptionPane.INFORMATION_MESSAGE);
                            // Column series * 2 + 1 is the value column of the item's series:
                            // series 0 gives column 1, and series 1 gives column 3. Listeners of
                            // PROP_PROBLEMCELL receive it together with the row.
                            int row = innerFormItems.indexOf(formItem);
                            int series = formItems.indexOf(innerFormItems);
                            int column = series * 2 + 1;
                            scrollToProblemCell(row, column);
                            return false;
                        }
                    }
                }
            }

            //Row validation
            Validation validation = block.validateModification();
            // A non-null Validation from the block means the modification was rejected. Its result
            // and validator descriptions are shown, titled with this block's description.
            if (validation != null) {
                JOptionPane.showMessageDialog(null,
                        validation.getResultDescription() + LINE_FEED
                        + validation.getValidatorDescription(),
                        bundle.getString("STRING_VALIDATION") + DASH + getDescription(),
                        JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
        } catch (Throwable throwable) {
            // Any failure, including a property read error, counts as invalid.
            LOG.error("error validating", throwable);
            return false;
        }
        return true;
    }

    /**
     * Sets every property except class to null. Primitive properties cannot take null, so
     * setProperty throws for them and only that property is skipped. The error is logged.
     */
    private void clearBufferBean() {
        try {
            Map description = PropertyUtils.describe(bufferBean);
            for (Object key : description.keySet()) {
                if (!"class".equals(key)) {
                    try {
                        PropertyUtils.setProperty(bufferBean, (String) key, null);
                    } catch (Exception ex) {
                        LOG.debug("error clearing property " + key, ex);
                    }
                }
            }
            refreshTable();
        } catch (Throwable throwable) {
            LOG.error("error unlinking", throwable);
        }
    }

    /**
     * Empties each series, then drops them all, leaving formItems with no series until
     * setupFormItems adds them back.
     */
    private void clearFormItems() {
        for (List<FormItem> innerFormItems : formItems) {
            innerFormItems.clear();
        }
        formItems.clear();
    }

    /**
     * Lets each support release its resources before the map is emptied. setupFormItems calls this
     * before it registers new supports.
     */
    private void cleanupTransformSupports() {
        for (TransformSupport transformSupport
                : transformedNameToTransformSupport.values()) {
            transformSupport.cleanup();
        }
        transformedNameToTransformSupport.clear();
    }

    /**
     * True when moving left (or right, when left is false) is not possible. That is the case for
     * an empty block, an unlinked or out of range index, or the first (or last) record.
     */
    private boolean atEndPosition(boolean left) {
        final int blockSize = block.getBlockSize();
        if (blockSize == 0) {
            return true;
        }
        if (linkedIndex < 0 || linkedIndex >= blockSize) {
            return true;
        }
        if (left) {
            return linkedIndex == 0;
        } else {
            return linkedIndex == blockSize - 1;
        }
    }

    private void updatePositionDocument() {
        try {
            positionDocument.remove(0, positionDocument.getLength());
            // The text is the one-based position over the size; for example, index 2 of 10 records
            // shows 3 / 10. With no linked record it is the dash.
            int blockSize = block.getBlockSize();
            String description =
                    blockSize == 0 || linkedIndex < 0 || linkedIndex >= blockSize
                    ? DASH
                    : linkedIndex + 1 + CONNECTOR + blockSize;
            positionDocument.insertString(0, description, null);
        } catch (Throwable throwable) {
            LOG.error("error updating ", throwable);
        }
    }

    /**
     * Audit fields and any name ending in recKey cannot be edited. The null check guards only the
     * endsWith call.
     */
    private boolean isProtectedField(String fieldName) {
        return PROPERTY_CREATE_DATE.equals(fieldName)
                || PROPERTY_CREATE_USER_ID.equals(fieldName)
                || PROPERTY_LASTUPDATE.equals(fieldName)
                || PROPERTY_LASTUPDATE_USER_ID.equals(fieldName)
                || PROPERTY_TIME_STAMP.equals(fieldName)
                || (fieldName != null && fieldName.endsWith(PROPERTY_REC_KEY));
    }

    /**
     * Length of the longest series. After balanceFormItems every series has this length.
     */
    private int getFormTableRowCount() {
        int rowCount = 0;
        for (List<FormItem> innerFormItems : formItems) {
            rowCount = Math.max(rowCount, innerFormItems.size());
        }
        return rowCount;
    }

    private int getFormTableColumnCount() {
        return SERIES_COUNT * COLUMN_COUNT_PER_SERIES;
    }

    /**
     * Returns the whole FormItem, or null, for both the name column and the value column of a
     * series, so each cell receives the item rather than a property value. Out of range cells give
     * null.
     */
    private Object getFormTableValueAt(int rowIndex, int columnIndex) {
        try {
            final int seriesIndex =
                    Math.abs(columnIndex / COLUMN_COUNT_PER_SERIES);
            if (seriesIndex >= formItems.size()) {
                return null;
            }
            final List<FormItem> innerFormItems =
                    formItems.get(seriesIndex);
            if (rowIndex < 0 || rowIndex >= innerFormItems.size()) {
                return null;
            }
            final FormItem formItem =
                    innerFormItems.get(rowIndex);
            if (COLUMN_DISPLAY_NAME == columnIndex % COLUMN_COUNT_PER_SERIES) {
                return formItem;
            } else if (COLUMN_VALUE == columnIndex % COLUMN_COUNT_PER_SERIES) {
                return formItem;
            }
            return formItem;
        } catch (Throwable throwable) {
            LOG.error("error getting form table value", throwable);
            return null;
        }
    }

    /**
     * A value cell is editable only while a linked record exists and is locked or newly inserted.
     * The field must also be unprotected, and the block must allow updating it on that row.
     */
    private boolean isFormTableCellEditable(int rowIndex, int columnIndex) {
        if (linkedIndex < 0 || linkedIndex >= block.getBlockSize()) {
            return false;
        }
        //cell editable only on locked or inserted record
        if (!block.isLockedRow(linkedIndex) && !block.isInsertedRow(linkedIndex)) {
            return false;
        }
        final int seriesIndex =
                Math.abs(columnIndex / COLUMN_COUNT_PER_SERIES);
        if (seriesIndex >= formItems.size()) {
            return false;
        }
        final List<FormItem> innerFormItems =
                formItems.get(seriesIndex);
        if (rowIndex < 0 || rowIndex >= innerFormItems.size()) {
            return false;
        }
        if (COLUMN_VALUE != columnIndex % COLUMN_COUNT_PER_SERIES) {
            return false;
        }
        final FormItem formItem =
                innerFormItems.get(rowIndex);
        if (formItem == null) {
            return false;
        }

        //cell not editable for GROUP ITEM
        if (formItem instanceof GroupItem) {
            return false;
        }

        // For a pair, each half's editability is stored on the PairItem as a side effect of this
        // query. The cell is editable when either half is.
        if (formItem instanceof PairItem) {
            String primaryFieldName =
                    ((PairItem) formItem).getPrimaryFormItem().
                    getPropertyDescriptor().getName();
            boolean primaryEditable = !isProtectedField(primaryFieldName)
                    && block.isUpdateFieldAllowed(linkedIndex, primaryFieldName);
            String secondaryFieldName =
                    ((PairItem) formItem).getSecondaryFormItem().
                    getPropertyDescriptor().getName();
            boolean secondaryEditable = !isProtectedField(secondaryFieldName)
                    && block.isUpdateFieldAllowed(linkedIndex, secondaryFieldName);

            ((PairItem) formItem).setPrimaryFormItemEditable(primaryEditable);
            ((PairItem) formItem).setSecondaryFormItemEditable(secondaryEditable);
            return primaryEditable || secondaryEditable;
        }

        final String fieldName =
                formItem.getPropertyDescriptor().getName();
        //cell not editable for PROTECTED_COLUMN
        if (isProtectedField(fieldName)) {
            return false;
        }
        //field-level update permission from the block
        return block.isUpdateFieldAllowed(linkedIndex, fieldName);
    }

    /**
     * Writes an edited cell back through updateBlock. A pair cell expects a List with the primary
     * value at index 0 and the secondary at index 1, and each half is compared and updated on its
     * own.
     */
    private void setFormTableValueAt(Object aValue, int rowIndex,
            int columnIndex) {
        final int seriesIndex =
                Math.abs(columnIndex / COLUMN_COUNT_PER_SERIES);
        if (seriesIndex >= formItems.size()) {
            return;
        }
        final List<FormItem> innerFormItems =
                formItems.get(seriesIndex);
        if (rowIndex < 0 || rowIndex >= innerFormItems.size()) {
            return;
        }
        final FormItem formItem =
                innerFormItems.get(rowIndex);
        if (formItem == null) {
            return;
        }
        if (formItem instanceof PairItem) {
            final String primaryFieldName =
                    ((PairItem) formItem).getPrimaryFormItem().getPropertyDescriptor().getName();
            final Object primaryValue =
                    ((List) aValue).get(0);
            updateBlock(primaryFieldName, primaryValue);
            final String secondaryFieldName =
                    ((PairItem) formItem).getSecondaryFormItem().getPropertyDescriptor().getName();
            final Object secondaryValue =
                    ((List) aValue).get(1);
            updateBlock(secondaryFieldName, secondaryValue);
        } else {
            updateBlock(formItem.getPropertyDescriptor().getName(), aValue);
        }
    }

    /**
     * Applies value to the buffer bean and the linked block record only when it really changes.
     * The value is first set on a clone so BeanUtils conversion applies, for example text to a
     * number, and the converted result is compared with the old one. Null and empty text count as
     * equal, so an old null with a new empty string is no change.
     */
    private void updateBlock(final String fieldName, final Object value) {
        try {
            Object bufferBeanCopy = BeanUtils.cloneBean(bufferBean);
            Object oldValue = PropertyUtils.getProperty(bufferBeanCopy, fieldName);
            BeanUtils.setProperty(bufferBeanCopy, fieldName, value);
            Object newValue = PropertyUtils.getProperty(bufferBeanCopy, fieldName);
            if ((oldValue == null && newValue == null)
                    || (oldValue != null && newValue != null
                    && oldValue.equals(newValue))
                    || (oldValue == null && newValue != null
                    && newValue.toString().isEmpty())
                    || (newValue == null && oldValue != null
                    && oldValue.toString().isEmpty())) {
                //Value effectively unchanged
                return;
            }
            // The same conversion is applied to the real buffer, then block.updateAt receives the
            // whole bean for that field at linkedIndex.
            BeanUtils.setProperty(bufferBean, fieldName, value);
            block.updateAt(linkedIndex, fieldName, bufferBean, false);
        } catch (Throwable throwable) {
            LOG.error("error updating block", throwable);
        }
    }

    /**
     * Builds one equality criterion per buffer bean property except class, each carrying the
     * linked record's value. It loads the active sub-block with them unless that sub-block was
     * already loaded for this record. Other sub-blocks are left alone.
     */
    private void loadSubs() {
        try {
            final Map map = PropertyUtils.describe(bufferBean);
            final Set<CriteriaItem> criteriaItems = new HashSet<>();
            for (Object key : map.keySet()) {
                if ("class".equals(key)) {
                    continue;
                }
                final String fieldName = (String) key;
                final Class type = PropertyUtils.getPropertyType(bufferBean, fieldName);
                final CriteriaItem criteriaItem = new CriteriaItem(fieldName, type);
                criteriaItem.setKeyWord("=");
                criteriaItem.setValue(map.get(key));
                criteriaItems.add(criteriaItem);
            }
            Block[] subBlocks = block.getSubBlocks();
            for (int i = 0; i < subBlocks.length; i++) {
                final Block subBlock = subBlocks[i];
                // Only the entry at activatedSubBlockIndex passes. With -1, or an index already in
                // loadedSubIndexes, nothing loads.
                if (i != activatedSubBlockIndex
                        || loadedSubIndexes.contains(activatedSubBlockIndex)) {
                    continue;
                }
                // Existing criteria are cleared so the sub-block is filtered by the linked record
                // alone.
                subBlock.getCriteria().clearCriteriaItems();
                subBlock.getCriteria().addCriteriaItems(
                        criteriaItems.toArray(new CriteriaItem[0]));
                subBlock.loadData();
                loadedSubIndexes.add(activatedSubBlockIndex);
            }
            map.clear();
            criteriaItems.clear();
            Arrays.fill(subBlocks, null);
        } catch (Exception ex) {
            LOG.error("error loading sub blocks", ex);
        }
    }

    /**
     * Text for the clipboard. It is masked when the block hides the field, empty for null or empty
     * values, timestamp-formatted for dates, or else transformed. When the transform writes to a
     * different field name, the raw and transformed texts are joined by a tab; for example, value
     * 7 with transformed text T gives 7, a tab, then T. An empty transform result falls back to
     * the raw text.
     */
    private String getFieldStringValue(final FormItem formItem) {
        try {
            final String fieldName =
                    formItem.getPropertyDescriptor().getName();
            if (!block.isViewFieldAllowed(fieldName)) {
                return "******";
            }
            final Object value =
                    PropertyUtils.getProperty(bufferBean, fieldName);
            if (value == null || value.toString().isEmpty()) {
                return EMPTY_STRING;
            }
            // Dates are formatted before any transform support is consulted, so a transform on a
            // date field is not used here.
            if (value instanceof Date) {
                return Formatting.getTimestampFormatInstance().format(value);
            }
            final TransformSupport transformSupport =
                    formItem.getTransformSupport();
            if (transformSupport == null) {
                return value.toString();
            }
            final ValueContext[] valueContexts =
                    block.getValueContexts();
            final Object transformedValue =
                    transformSupport.transform(
                    value, bufferBean, valueContexts);
            Arrays.fill(valueContexts, null);
            final String transformedValueString =
                    transformedValue == null || transformedValue.toString().isEmpty()
                    ? value.toString()
                    : transformedValue.toString();
            if (transformSupport.getBoundFieldName().
                    equals(transformSupport.getTransformedFieldName())) {
                return transformedValueString;
            }
            return value.toString()
                    + TAB + transformedValueString;
        } catch (Throwable throwable) {
            LOG.error("error getting field string value", throwable);
            return EMPTY_STRING;
        }
    }

    /**
     * Remembers the single selected cell, tells the table that all data changed, then reselects
     * the cell if it is still within the table. This matters because a JTable clears its selection
     * on a full data change.
     */
    private void refreshTable() {
        int selectedRow = selectionModel.getMinSelectionIndex();
        int selectedColumn = columnSelectionModel.getMinSelectionIndex();
        formTableModel.fireTableDataChanged();
        if (selectedRow >= 0
                && selectedRow < formTableModel.getRowCount()
                && selectedColumn >= 0
                && selectedColumn < formTableModel.getColumnCount()) {
            selectionModel.setSelectionInterval(selectedRow, selectedRow);
            columnSelectionModel.
                    setSelectionInterval(selectedColumn, selectedColumn);
        }
    }

    /**
     * Copies the text of the selected value cell to the system clipboard. Name columns, blank
     * cells and out of range selections copy nothing. A group title copies an empty string, and a
     * pair copies both halves separated by a tab.
     */
    private void doCopySelectedValue() {
        final int rowIndex =
                selectionModel.getMinSelectionIndex();
        final int columnIndex =
                columnSelectionModel.getMinSelectionIndex();
        if (rowIndex < 0 || columnIndex < 0) {
            return;
        }
        if (COLUMN_VALUE != columnIndex % COLUMN_COUNT_PER_SERIES) {
            return;
        }
        final int seriesIndex =
                Math.abs(columnIndex / COLUMN_COUNT_PER_SERIES);
        if (seriesIndex >= formItems.size()) {
            return;
        }
        final List<FormItem> innerFormItems =
                formItems.get(seriesIndex);
        if (rowIndex < 0 || rowIndex >= innerFormItems.size()) {
            return;
        }
        final FormItem formItem =
                innerFormItems.get(rowIndex);
        if (formItem == null) {
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        if (formItem instanceof GroupItem) {
            stringBuilder.append(EMPTY_STRING);
        } else if (formItem instanceof PairItem) {
            stringBuilder.append(getFieldStringValue(((PairItem) formItem)
                    .getPrimaryFormItem()));
            stringBuilder.append(TAB);
            stringBuilder.append(getFieldStringValue(((PairItem) formItem)
                    .getSecondaryFormItem()));
        } else {
            stringBuilder.append(getFieldStringValue(formItem));
        }
        final StringSelection stringSelection =
                new StringSelection(stringBuilder.toString());
        Clipboard clipboard =
                Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, stringSelection);
    }

    /**
     * Checks pending edits first, then moves the link to the next index before asking the block to
     * insert after the current record. It passes true as the second argument, where doInsert
     * passes false.
     */
    private void doDuplicate() {
        if (!validationCheck()) {
            return;
        }
        int oldLinkedIndex = linkedIndex;
        setLinkedIndex(oldLinkedIndex + 1);
        block.insertAfter(oldLinkedIndex, true);
    }

    /**
     * An unlinked form links index 0 and inserts after it. Otherwise the link moves to the row
     * after the current one before insertAfter runs.
     */
    private void doInsert() {
        if (!validationCheck()) {
            return;
        }
        if (linkedIndex < 0) {
            setLinkedIndex(0);
            block.insertAfter(linkedIndex, false);
        } else {
            int oldLinkedIndex = linkedIndex;
            setLinkedIndex(oldLinkedIndex + 1);
            block.insertAfter(oldLinkedIndex, false);
        }
    }

    /**
     * Asks for confirmation and drops any open edit. It then removes the linked record and commits
     * at once, so the removal is not left pending for commit or revert.
     */
    private void doRemove() {
        if (!block.isRemoveRowAllowed(linkedIndex)) {
            JOptionPane.showMessageDialog(null,
                    bundle.getString("MESSAGE_REMOVE_NOT_ALLOWED"),
                    (String) removeAction.getValue(Action.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        int decision = JOptionPane.showConfirmDialog(null,
                bundle.getString("MESSAGE_CONFIRM_REMOVE_RECORD"),
                (String) removeAction.getValue(Action.NAME),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
        if (JOptionPane.YES_OPTION != decision) {
            return;
        }
        blockFormViewEditor.cancelCellEditing();
        block.removeAt(linkedIndex);
        block.commitModification();
    }

    private void doCommit() {
        commitChanges(true);
    }

    /**
     * Runs only after the user confirms. The open edit is cancelled so its value is not applied,
     * then the block reverts its modifications.
     */
    private void doRevert() {
        int decision = JOptionPane.showConfirmDialog(null,
                bundle.getString("MESSAGE_CONFIRM_REVERT_CHANGES"),
                (String) revertAction.getValue(Action.NAME),
                JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE);
        if (JOptionPane.OK_OPTION != decision) {
            return;
        }
        blockFormViewEditor.cancelCellEditing();
        block.revertModification();
    }

    /**
     * Relinks one record back, keeping the active sub-block, which link reloads. At the first
     * record nothing happens.
     */
    private void doPrevious() {
        if (atEndPosition(true)) {
            return;
        }
        link(linkedIndex - 1, activatedSubBlockIndex, false);
    }

    private void doNext() {
        if (atEndPosition(false)) {
            return;
        }
        link(linkedIndex + 1, activatedSubBlockIndex, false);
    }

    /**
     * Flips drag mode and relabels the toggle action with the on or off text. It rebuilds the
     * layout only when the block has groups, since drag mode changes nothing but whether empty
     * groups show title rows.
     */
    private void doToggleDND() {
        setDragEnabled(!dragEnabled);
        toggleDNDAction.putValue(Action.NAME,
                bundle.getString("ACTION_TOGGLE_DND") + " "
                + (dragEnabled
                ? bundle.getString("STRING_INDICATING_ON")
                : bundle.getString("STRING_INDICATING_OFF")));
        putActionValues(toggleDNDAction);
        if (!block.getFormGroups().isEmpty()) {
            setupFormItems();
        }
        refreshTable();
    }

    private void doConfigForm() {
        FormConfigView.showFormConfigDialog(block, blockConfig, BlockFormPM.this);
    }

    /**
     * Locks the linked row when the block allows updating it. Nothing happens for an unlinked row,
     * an already locked row, or a refused lock. After a successful lock, enablement is recomputed
     * and the table refreshed, so isFormTableCellEditable now accepts the value cells.
     */
    private void doLock() {
        if (linkedIndex < 0 || linkedIndex >= block.getBlockSize()) {
            return;
        }
        if (!block.isUpdateAllowed(linkedIndex)) {
            return;
        }
        if (block.isLockedRow(linkedIndex) || !block.lockAt(linkedIndex)) {
            return;
        }
        resetEnablements(enablement);
        refreshTable();
    }

    /**
     * Refreshes the linked record from the block only when a record is linked and nothing is
     * modified.
     */
    private void doRefresh() {
        if (linkedIndex < 0 || linkedIndex >= block.getBlockSize()) {
            return;
        }
        if (block.isModified()) {
            return;
        }
        block.refreshAt(linkedIndex);
    }

    /**
     * Asks the block to rectify the selected single field of the linked record. It is skipped when
     * statusFlg is STATUS_ACTIVE or STATUS_CANCELLED, and for name columns, blank cells, group
     * titles and pairs. Errors are logged, including a bean that has no statusFlg property.
     */
    private void doRectify() {
        try {
            final String statusFlg = BeanUtils.getProperty(bufferBean, PROPERTY_STATUS_FLG);
            if (STATUS_ACTIVE.equals(statusFlg)
                    || STATUS_CANCELLED.equals(statusFlg)) {
                return;
            }
            final int rowIndex =
                    selectionModel.getMinSelectionIndex();
            final int columnIndex =
                    columnSelectionModel.getMinSelectionIndex();

            if (rowIndex < 0 || columnIndex < 0) {
                return;
            }
            if (COLUMN_VALUE != columnIndex % COLUMN_COUNT_PER_SERIES) {
                return;
            }
            final int seriesIndex =
                    Math.abs(columnIndex / COLUMN_COUNT_PER_SERIES);
            if (seriesIndex >= formItems.size()) {
                return;
            }
            final List<FormItem> innerFormItems =
                    formItems.get(seriesIndex);
            if (rowIndex < 0 || rowIndex >= innerFormItems.size()) {
                return;
            }
            final FormItem formItem =
                    innerFormItems.get(rowIndex);
            if (formItem == null) {
                return;
            }
            if (formItem instanceof GroupItem
                    || formItem instanceof PairItem) {
                return;
            }
            block.rectifyAt(linkedIndex,
                    formItem.getPropertyDescriptor().getName());
        } catch (Throwable throwable) {
            LOG.error("error rectifying", throwable);
        }
    }

    /**
     * Acts on clicks of count two or more that are not popup triggers. It locks when standard
     * modification is on and rectifies otherwise.
     */
    private void doMouseClicked(MouseEvent e) {
        if (e == null
                || e.isPopupTrigger()
                || e.getClickCount() < CHECK_OUT_CLICK_COUNT) {
            return;
        }
        if (standardModificationEnabled) {
            doLock();
        } else {
            //not lockable block, rectify
            doRectify();
        }
    }

    /**
     * Fires PROP_DRAGENABLED so the view can follow the mode. It does not rebuild the layout;
     * doToggleDND does that.
     */
    private void setDragEnabled(boolean dragEnabled) {
        boolean oldDragEnabled = this.dragEnabled;
        this.dragEnabled = dragEnabled;
        propertyChangeSupport.firePropertyChange(PROP_DRAGENABLED,
                oldDragEnabled, dragEnabled);
    }

    /**
     * Every change of linkedIndex goes through here, so listeners get PROP_LINKEDINDEX. No event
     * fires when the value is unchanged.
     */
    private void setLinkedIndex(int linkedIndex) {
        int oldLinkedIndex = this.linkedIndex;
        this.linkedIndex = linkedIndex;
        propertyChangeSupport.firePropertyChange(PROP_LINKEDINDEX,
                oldLinkedIndex, linkedIndex);
    }

    /**
     * An old value of null makes the event fire every time. The Point holds the row as x and the
     * column as y.
     */
    private void scrollToProblemCell(int row, int column) {
        propertyChangeSupport.firePropertyChange(PROP_PROBLEMCELL,
                null, new Point(row, column));
    }

}
