/*
 * Presents one Block as two Swing tables that share a single row cache: a frozen row-header table
 * and the scrolling body table. The row header holds a row number column, a check-box column in
 * multi-selection mode, and the first freezedColumnCount data columns. Block events resize and
 * fill ramList, where a null slot is a row not yet read. Vertical scrolling calls realizeData,
 * which reads rows near the viewport and drops distant ones. setupColumns turns blockConfig and
 * the bean properties into descriptors, columns and transform supports, and most layout changes
 * rerun it and fire structure changes. resetEnablements recomputes the actions from the enablement
 * flag and block state, and views follow through property change events.
 */
package com.bririren.framework;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.BadLocationException;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class BlockTablePM implements BlockListener, TransformSupportPoolListener, ChangeListener,
        ListSelectionListener, ValueContext {

    /**
     * Property names fired through propertyChangeSupport by the setters and toggles below.
     * Listeners must match on these string values, so a freeze count change arrives under
     * freezingIndex rather than under the constant's own name.
     */
    public static final String PROP_STANDARDMODIFICATIONENABLED = "standardModificationEnabled";
    public static final String PROP_INTERVALSELECTIONENABLED = "intervalSelectionEnabled";
    public static final String PROP_MULTISELECTIONENABLED = "multiSelectionEnabled";
    public static final String PROP_FINDENABLED = "findEnabled";
    public static final String PROP_FREEZEDCOLUMNCOUNT = "freezingIndex";
    /**
     * Fired by scrollToProblemCell with a Point whose x is the row and y the column, and with a
     * null old value, so every call reaches listeners, even when the same cell is named twice in a
     * row.
     */
    public static final String PROP_ROWHEADERTABLEPROBLEMCELL = "rowHeaderTableProblemCell";
    public static final String PROP_BLOCKTABLEPROBLEMCELL = "blockTableProblemCell";

    private static final Log LOG = LogFactory.getLog(BlockTablePM.class);

    /**
     * Click count in one mouse gesture at which doMouseClicked locks the selected row; any count
     * of two or more qualifies.
     */
    private static final int CHECK_OUT_CLICK_COUNT = 2;
    /**
     * Audit and key properties that isTableCellEditable never lets the user edit. The recKey entry
     * is matched as a suffix, so any property whose name ends with recKey is read-only as well.
     */
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String PROPERTY_CREATE_DATE = "createDate";
    private static final String PROPERTY_CREATE_USER_ID = "createUserId";
    private static final String PROPERTY_LASTUPDATE = "lastupdate";
    private static final String PROPERTY_LASTUPDATE_USER_ID = "lastupdateUserId";

    /**
     * Zero-length template for List.toArray calls, which then allocate an array of the list's own
     * size.
     */
    private static final String[] EMPTY_STRING_ARRAY = new String[0];
    private static final String EMPTY_STRING = "";
    private static final String LEFT_P = " (";
    private static final String RIGHT_P = ")";
    /**
     * Prefixed to the header title of each required field by setupColumns, so a required column
     * titled Qty shows as "* Qty".
     */
    private static final String REQUIRED_MARK = "* ";
    private static final String DASH = " - ";
    private static final char TAB = '\t';
    private static final char LINE_FEED = '\n';

    /**
     * The row number column always sits at model index 0 of the row header table and is skipped
     * wherever columns are saved, copied or searched. Its width starts at 35 pixels, and
     * adjustRowNumberColumn adds 10 for each factor of 100 in the row count.
     */
    private static final int ROW_NUMBER_COLUMN_INDEX = 0;
    private static final int ROW_NUMBER_COLUMN_WIDTH = 35;
    private static final int ROW_NUMBER_COLUMN_WIDTH_INCREMENT = 10;
    private static final int ROW_NUMBER_COLUMN_WIDTH_INCREMENT_MAGNITUDE = 100;
    private static final String ROW_NUMBER_COLUMN_NAME = "#";

    /**
     * Model index of the check-box column, which exists only in multiSelectionMode. Outside that
     * mode, index 1 of the row header table is an ordinary data column, which is why every test of
     * this index also checks multiSelectionMode.
     */
    private static final int SELECTION_COLUMN_INDEX = 1;
    private static final int SELECTION_COLUMN_WIDTH = 32;
    private static final String SELECTION_COLUMN_NAME = "";

    /**
     * Property contributed by getClass on every bean; it is excluded from the columns and from the
     * criteria sent to sub blocks.
     */
    private static final String SKIPPING_PROPERTY = "class";

    /**
     * Multipliers applied to the visible row count in realizeData. Rows within one viewport height
     * on each side must be present. When some are missing, the read extends to two viewport
     * heights on each side, and rows beyond that are dropped.
     */
    private static final double NECESSITY_RANGE_MULTIPLIER = 1d;
    private static final double REALIZATION_RANGE_MULTIPLIER = 2d;

    /**
     * Upper bound on rows awaiting removal, counting both the rows newly chosen and the block's
     * removal buffer; doRemove checks it.
     */
    private static final int MAX_REMOVE_COUNT = 1000;

    private final java.util.ResourceBundle bundle = BundleGetter.getBundle();

    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    private final Block block;
    private final java.util.Properties blockConfig;

    /**
     * Rebuilt by setupColumns from blockConfig; performValidationCheck refuses to pass while any
     * of these fields is blank on a row that is not removed.
     */
    private final java.util.TreeSet<String> requiredFields = new java.util.TreeSet<String>();
    /**
     * One entry per model column of each table, so list index equals model index. The row header
     * list holds null at index 0, and also at index 1 in multi-selection mode, for the columns
     * without a bean property. A transformed column holds the descriptor of its bound field.
     */
    private final java.util.List<java.beans.PropertyDescriptor> blockTablePropertyDescriptors = new java.util.ArrayList<java.beans.PropertyDescriptor>();
    private final java.util.List<java.beans.PropertyDescriptor> rowHeaderTablePropertyDescriptors = new java.util.ArrayList<java.beans.PropertyDescriptor>();
    /**
     * Transform supports keyed by model column index in each table. Only columns that show a
     * transformed value have an entry, and getTableValueAt passes non-null values through it.
     */
    private final Map<Integer, TransformSupport> blockTableTransformSupports = new java.util.HashMap<Integer, TransformSupport>();
    private final Map<Integer, TransformSupport> rowHeaderTableTransformSupports = new java.util.HashMap<Integer, TransformSupport>();
    /**
     * Supports initialized in setupColumns only because a criteria group names them; they are kept
     * so cleanupTransformSupports can release them along with the column supports.
     */
    private final java.util.Set<TransformSupport> criteriaUsedTransformSupports = new java.util.HashSet<TransformSupport>();

    /**
     * Row indexes checked in multi-selection mode, kept sorted for readObjectsNow. They are
     * emptied whenever the block is cleared. multiSelectionIdentifications keeps the
     * identification values, so blockSizeIncreased can check the same records again when they
     * reload.
     */
    private final java.util.TreeSet<Integer> multiSelectionIndexes = new java.util.TreeSet<Integer>();
    private final java.util.Set<String> multiSelectionIdentifications = new java.util.HashSet<String>();
    /**
     * Row cache with exactly one slot per block row; its size is the row count of both table
     * models. A null slot marks a row not yet read or dropped by realizeData, and both models show
     * null for it.
     */
    private final java.util.List ramList = new java.util.ArrayList();
    /**
     * Sub block indexes already loaded for the current row selection. valueChanged empties it on
     * every settled selection change, so doLoadSubs reloads for the new row.
     */
    private final java.util.Set<Integer> loadedSubIndexes = new java.util.HashSet<Integer>();

    private final javax.swing.table.AbstractTableModel blockTableModel;
    private final javax.swing.table.TableColumnModel blockTableColumnModel = new javax.swing.table.DefaultTableColumnModel();

    private final javax.swing.table.AbstractTableModel rowHeaderTableModel;
    private final javax.swing.table.TableColumnModel rowHeaderTableColumnModel = new javax.swing.table.DefaultTableColumnModel();

    private final javax.swing.ListSelectionModel listSelectionModel = new javax.swing.DefaultListSelectionModel();
    private final javax.swing.BoundedRangeModel verticalBoundedRangeModel = new javax.swing.DefaultBoundedRangeModel();
    private final javax.swing.BoundedRangeModel horizontalBoundedRangeModel = new javax.swing.DefaultBoundedRangeModel();
    /**
     * Value (x) and extent (y) of the vertical model at the last settled change, so stateChanged
     * skips events that leave both unchanged.
     */
    private final java.awt.Point verticalBoundedRangeExpansionCache = new java.awt.Point(0, 0);
    private final javax.swing.text.Document findModel = new javax.swing.text.PlainDocument();

    private final javax.swing.Action copySelectedValuesAction;
    private final javax.swing.Action toggleIntervalSelectionAction;
    private final javax.swing.Action toggleMultiSelectionAction;
    private final javax.swing.Action checkAllAction;
    private final javax.swing.Action uncheckAllAction;
    private final javax.swing.Action toggleFindAction;
    private final javax.swing.Action toggleMatchCaseAction;
    private final javax.swing.Action toggleWholeWordsAction;
    private final javax.swing.Action findPreviousAction;
    private final javax.swing.Action findNextAction;
    private final javax.swing.Action loadSubsAction;
    private final javax.swing.Action exportAction;
    private final javax.swing.Action importAction;
    private final javax.swing.Action freezeAction;
    private final javax.swing.Action configTableAction;
    private final javax.swing.Action duplicateAction;
    private final javax.swing.Action insertAction;
    private final javax.swing.Action removeAction;
    private final javax.swing.Action commitAction;
    private final javax.swing.Action revertAction;
    private final javax.swing.Action lockAction;
    private final java.awt.event.MouseListener lockRecordMouseListener;

    private final javax.swing.table.TableCellEditor rowHeaderTableEditor;
    private final javax.swing.table.TableCellEditor blockTableEditor;
    private final javax.swing.table.TableCellRenderer blockTableViewRenderer;
    private final javax.swing.table.TableCellRenderer blockTableViewRowNumberRenderer;

    private final CheckBoxCellEditor checkBoxCellEditor = new CheckBoxCellEditor();
    private final CheckBoxTableCellRenderer checkBoxTableCellRenderer = new CheckBoxTableCellRenderer();

    /**
     * True when the row header table holds the column selection; doCopySelectedValues and doFind
     * take their cells and start column from that table.
     */
    private boolean focusOnRowHeader = false;
    private boolean standardModificationEnabled = true;
    private boolean intervalSelectionEnabled = false;
    private boolean multiSelectionMode = false;
    private boolean findEnabled = false;
    private boolean matchCaseFinding = false;
    private boolean wholeWordsFinding = false;
    private boolean orderByEnabled = true;

    private boolean duplicateActionAvailable = true;
    private boolean insertActionAvailable = true;
    private boolean removeActionAvailable = true;
    private boolean lockActionAvailable = true;
    private boolean commitActionAvailable = true;
    private boolean revertActionAvailable = true;

    /**
     * Number of data columns placed in the row header table, not counting the row number and
     * check-box columns; setupColumns splits the field sequence at this position.
     */
    private int freezedColumnCount = 0;
    /**
     * Index into block.getSubBlocks() of the sub block that doLoadSubs fills; -1 matches no sub
     * block, so nothing loads.
     */
    private int activatedSubBlockIndex = -1;
    /**
     * Last flag passed to resetEnablements. Calls reacting to selection or setting changes pass it
     * back in, so actions stay disabled until blockDataExhausted or blockDataTruncated sets it to
     * true.
     */
    private boolean enablement = false;

    /**
     * Bean property whose string value identifies a record across reloads. While it is null, no
     * identifications are recorded and preselection has no effect.
     */
    private String recordIdentificationKey = null;

    /**
     * In document mode this flag alone decides whether cells are editable and whether
     * performValidationCheck runs its checks.
     */
    private boolean documentModificationEnabled = false;

    public BlockTablePM(Block block) {
        this(block, null);
    }

    /**
     * Builds the table models, actions, editors and renderers, then postInit sets up the columns
     * and attaches the listeners. A null blockConfig is replaced by the config ConfigUtility loads
     * for the block. Every model and action callback delegates to a method of this instance, so
     * all state lives in one place.
     */
    public BlockTablePM(Block block, Properties blockConfig) {
        this.block = block;
        // The selected row's values serve the sub blocks (their defaults appliers, automators and
        // validators look them up by this block's class name, e.g. the header's docDate).
        for (Block subBlock : block.getSubBlocks()) {
            subBlock.addValueContext(this);
        }
        if (blockConfig == null) {
            this.blockConfig = ConfigUtility.loadBlockConfig(this.block);
        } else {
            this.blockConfig = blockConfig;
        }
        // Both anonymous models are thin delegates. The row header model reuses
        // getBlockTableRowCount, so the two tables always report the same row count and stay
        // aligned row for row.
        blockTableModel = new javax.swing.table.AbstractTableModel() {

            @Override
            public int getRowCount() {
                return BlockTablePM.this.getBlockTableRowCount();
            }

            @Override
            public int getColumnCount() {
                return BlockTablePM.this.getBlockTableColumnCount();
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                return BlockTablePM.this.getBlockTableValueAt(rowIndex, columnIndex);
            }

            @Override
            public String getColumnName(int column) {
                return BlockTablePM.this.getBlockTableColumnName(column);
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return BlockTablePM.this.isBlockTableCellEditable(rowIndex, columnIndex);
            }

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                BlockTablePM.this.setBlockTableValueAt(aValue, rowIndex, columnIndex);
            }
        };
        // Row header model: column 0 is the row number and, in multi-selection mode, column 1 is
        // the check box; the remaining columns are the frozen data columns.
        rowHeaderTableModel = new javax.swing.table.AbstractTableModel() {

            @Override
            public int getRowCount() {
                return BlockTablePM.this.getBlockTableRowCount();
            }

            @Override
            public int getColumnCount() {
                return BlockTablePM.this.getRowHeaderTableColumnCount();
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                return BlockTablePM.this.getRowHeaderTableValueAt(rowIndex, columnIndex);
            }

            @Override
            public String getColumnName(int column) {
                return BlockTablePM.this.getRowHeaderTableColumnName(column);
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return BlockTablePM.this.isRowHeaderTableCellEditable(rowIndex, columnIndex);
            }

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                BlockTablePM.this.setRowHeaderTableValueAt(aValue, rowIndex, columnIndex);
            }
        };
        copySelectedValuesAction = new javax.swing.AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doCopySelectedValues();
            }
        };
        // The name carries the current on or off word. It is built here from the initial false
        // value and rebuilt by doToggleIntervalSelection each time the mode flips.
        toggleIntervalSelectionAction = new javax.swing.AbstractAction(bundle.getString("ACTION_TOGGLE_INTERVAL_SELECTION") + " " + (intervalSelectionEnabled ? bundle.getString("STRING_INDICATING_ON") : bundle.getString("STRING_INDICATING_OFF")),
                new javax.swing.ImageIcon(getClass().getResource("/com/bririren/framework/resource/selection16.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doToggleIntervalSelection();
            }
        };
        toggleMultiSelectionAction = new javax.swing.AbstractAction(bundle.getString("ACTION_TOGGLE_MULTI_SELECTION"),
                new javax.swing.ImageIcon(getClass().getResource("/com/bririren/framework/resource/multi16.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doToggleMultiSelection();
            }
        };
        // Check-all and uncheck-all share doCheckAll and differ only in the state they request.
        checkAllAction = new javax.swing.AbstractAction(bundle.getString("ACTION_CHECK_ALL"),
                new javax.swing.ImageIcon(getClass().getResource("/com/bririren/framework/resource/checkall16_3.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doCheckAll(true);
            }
        };
        uncheckAllAction = new javax.swing.AbstractAction(bundle.getString("ACTION_UNCHECK_ALL"),
                new javax.swing.ImageIcon(getClass().getResource("/com/bririren/framework/resource/uncheckall16_2.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doCheckAll(false);
            }
        };
        toggleFindAction = new javax.swing.AbstractAction(bundle.getString("ACTION_TOGGLE_FIND"),
                new javax.swing.ImageIcon(getClass().getResource("/com/bririren/framework/resource/find16_6.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doToggleFind();
            }
        };
        toggleMatchCaseAction = new javax.swing.AbstractAction(bundle.getString("ACTION_TOGGLE_MATCH_CASE")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doToggleMatchCase();
            }
        };
        toggleWholeWordsAction = new javax.swing.AbstractAction(bundle.getString("ACTION_TOGGLE_WHOLE_WORDS")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doToggleWholeWords();
            }
        };
        // Next and previous share doFind; the flag only sets the search direction and the dialog
        // title.
        findNextAction = new javax.swing.AbstractAction(bundle.getString("ACTION_FIND_NEXT"),
                new javax.swing.ImageIcon(getClass().getResource("/com/bririren/framework/resource/right16.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doFind(true);
            }
        };
        findPreviousAction = new javax.swing.AbstractAction(bundle.getString("ACTION_FIND_PREVIOUS"),
                new javax.swing.ImageIcon(getClass().getResource("/com/bririren/framework/resource/left16.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doFind(false);
            }
        };
        loadSubsAction = new javax.swing.AbstractAction(bundle.getString("ACTION_LOAD_SUBS"),
                new javax.swing.ImageIcon(getClass().getResource("/com/bririren/framework/resource/loadsubs16.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doLoadSubs();
            }
        };
        exportAction = new javax.swing.AbstractAction(bundle.getString("ACTION_EXPORT"),
                new javax.swing.ImageIcon(getClass().getResource("/com/bririren/framework/resource/export16.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doExport();
            }
        };
        importAction = new javax.swing.AbstractAction(bundle.getString("ACTION_IMPORT"),
                new javax.swing.ImageIcon(getClass().getResource("/com/bririren/framework/resource/import16.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doImport();
            }
        };
        freezeAction = new javax.swing.AbstractAction(bundle.getString("ACTION_FREEZE"),
                new javax.swing.ImageIcon(getClass().getResource("/com/bririren/framework/resource/freeze16.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doFreeze();
            }
        };
        configTableAction = new javax.swing.AbstractAction(bundle.getString("ACTION_CONFIG_TABLE"),
                new javax.swing.ImageIcon(getClass().getResource("/com/bririren/framework/resource/config16_2.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doConfigTable();
            }
        };
        duplicateAction = new javax.swing.AbstractAction(bundle.getString("ACTION_DUPLICATE"),
                new javax.swing.ImageIcon(getClass().getResource("/com/bririren/framework/resource/duplicate16.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doDuplicate();
            }
        };
        insertAction = new javax.swing.AbstractAction(bundle.getString("ACTION_INSERT"),
                new javax.swing.ImageIcon(getClass().getResource("/com/bririren/framework/resource/add16.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doInsert();
            }
        };
        removeAction = new javax.swing.AbstractAction(bundle.getString("ACTION_REMOVE"),
                new javax.swing.ImageIcon(getClass().getResource("/com/bririren/framework/resource/remove16_2.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doRemove();
            }
        };
        commitAction = new javax.swing.AbstractAction(bundle.getString("ACTION_COMMIT"),
                new javax.swing.ImageIcon(getClass().getResource("/com/bririren/framework/resource/all16.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doCommit();
            }
        };
        revertAction = new javax.swing.AbstractAction(bundle.getString("ACTION_REVERT"),
                new javax.swing.ImageIcon(getClass().getResource("/com/bririren/framework/resource/revert16_4.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doRevert();
            }
        };
        lockAction = new javax.swing.AbstractAction(bundle.getString("ACTION_LOCK"),
                new javax.swing.ImageIcon(getClass().getResource("/com/bririren/framework/resource/edit16_2.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTablePM.this.doLock();
            }
        };
        // Exposed through getLockRecordMouseListener; a double click on any component that
        // registers it requests a lock on the selected row through doMouseClicked.
        lockRecordMouseListener = new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                BlockTablePM.this.doMouseClicked(e);
            }
        };
        // Each table has its own editor, so one table's edit can be stopped or cancelled before
        // the other table starts editing, as isRowHeaderTableCellEditable and
        // isBlockTableCellEditable do.
        rowHeaderTableEditor = new BlockTableViewEditor(this.block);
        blockTableEditor = new BlockTableViewEditor(this.block);
        blockTableViewRenderer = new BlockTableViewRenderer(this.block);
        blockTableViewRowNumberRenderer = new BlockTableViewRowNumberRenderer(this.block);
        // Runs last because setupColumns uses the row number renderer and the check-box editor,
        // and resetEnablements reads every action, all of which are assigned above.
        postInit();
    }

    /**
     * Disables the actions until data arrives. It then renames headers in both tables whose
     * property name is a key of the titles built from the new criteria. Nothing is renamed when no
     * title builder is set or it returns no titles.
     */
    @Override //BlockListener
    public void blockInitiated(Block source) {
        resetEnablements(false);

        if (block.getDynamicTitleBuilder() == null) {
            return;
        }
        Map<String, String> dynamicTitles = block.getDynamicTitleBuilder().buildTitles(source.getCriteria().getCriteriaItems());
        if (dynamicTitles == null || dynamicTitles.isEmpty()) {
            return;
        }
        for (int i = 0; i <= 1; i++) {
            javax.swing.table.TableColumnModel tableColumnModel = (i == 0) ? rowHeaderTableColumnModel : blockTableColumnModel;
            javax.swing.table.TableModel tableModel = (i == 0) ? rowHeaderTableModel : blockTableModel;
            // Columns are matched by the model's column name, which is the property name. The row
            // number column's # and the check-box column's null name are passed over here.
            for (int j = 0; j < tableModel.getColumnCount(); j++) {
                String columnName = tableModel.getColumnName(j);
                if (columnName == null || !dynamicTitles.containsKey(columnName)) {
                    continue;
                }
                String dynamicTitle = dynamicTitles.get(columnName);
                tableColumnModel.getColumn(j).setHeaderValue(dynamicTitle);
            }
        }
        dynamicTitles.clear();
        blockTableModel.fireTableStructureChanged();
        rowHeaderTableModel.fireTableStructureChanged();
    }

    /**
     * Appends one null slot per new row. The objects themselves are not cached, only read for
     * their identification values so that preselected records get checked. For example, with 10
     * rows cached and 5 arriving, slots 10 to 14 are added, both models receive an insert of rows
     * 10 to 14, and the row number column is sized for 15 rows.
     */
    @Override //BlockListener
    public void blockSizeIncreased(Block source, Object[] increasedObjects) {
        int oldSize = ramList.size();

        int increment = increasedObjects.length;

        for (int i = 0; i < increment; i++) {
            ramList.add(null);

            String identificationValue = getIdentificationValue(increasedObjects[i]);
            // A new row is checked when its identification equals a stored one; rows without an
            // identification value stay unchecked, and the new slot's index is the last one in
            // ramList.
            if (identificationValue == null) {
                continue;
            }
            for (String identification : multiSelectionIdentifications) {
                if (identificationValue.equals(identification)) {
                    multiSelectionIndexes.add(ramList.size() - 1);
                    break;
                }
            }
        }
        blockTableModel.fireTableRowsInserted(oldSize, oldSize + increment - 1);
        rowHeaderTableModel.fireTableRowsInserted(oldSize, oldSize + increment - 1);
        adjustRowNumberColumn(oldSize + increment);
    }

    /**
     * All rows are now known: reads the rows around the viewport, enables the actions, then lets
     * the selection control restore the checked rows.
     */
    @Override //BlockListener
    public void blockDataExhausted(Block source) {
        realizeData();
        resetEnablements(true);
        recoverSelectionAndUpdate();
    }

    /**
     * Loading stopped before all rows arrived; actions are enabled for the rows present, but
     * nothing is read or restored.
     */
    @Override //BlockListener
    public void blockDataTruncated(Block source) {
        resetEnablements(true);
    }

    /**
     * Empties the cache and the checked indexes but keeps the identification values, so records
     * still checked reappear checked when reloaded. Returning early on an empty cache avoids a
     * delete event for rows 0 to -1. Editing is cancelled before the delete because the edited row
     * no longer exists.
     */
    @Override //BlockListener
    public void blockCleared(Block source) {
        final int oldSize = ramList.size();
        if (oldSize == 0) {
            return;
        }
        ramList.clear();
        multiSelectionIndexes.clear();
        rowHeaderTableEditor.cancelCellEditing();
        blockTableEditor.cancelCellEditing();
        blockTableModel.fireTableRowsDeleted(0, oldSize - 1);
        rowHeaderTableModel.fireTableRowsDeleted(0, oldSize - 1);
        adjustRowNumberColumn(0);
    }

    /**
     * Stores the read objects from sIndex onward. The slots must already exist from
     * blockSizeIncreased, because List.set throws for an index past the end.
     */
    @Override //BlockListener
    public void blockDataRealized(Block source, int sIndex, int eIndex, Object[] realizedObjects) {
        for (int i = 0; i < realizedObjects.length; i++) {
            int index = sIndex + i;
            ramList.set(index, realizedObjects[i]);
        }
        blockTableModel.fireTableRowsUpdated(sIndex, eIndex);
        rowHeaderTableModel.fireTableRowsUpdated(sIndex, eIndex);
    }

    /**
     * Re-evaluates the actions with the current flag first, because the block's modified state and
     * row states may have changed. Types 1 and 4 are handled alike.
     */
    @Override //BlockListener
    public void blockModified(Block source, int index, int modifiedType, Object modifiedObject) {
        resetEnablements(enablement);

        if (0 == modifiedType) {
            //row inserted
            final int adjustedIndex = ramList.isEmpty() ? 0 : index;
            // An empty list only accepts index 0 for add, whatever index the block reports. The
            // body table's problem-cell event then names the new row at column 0.
            ramList.add(adjustedIndex, modifiedObject);
            blockTableModel.fireTableRowsInserted(adjustedIndex, adjustedIndex);
            rowHeaderTableModel.fireTableRowsInserted(adjustedIndex, adjustedIndex);
            scrollToProblemCell(false, adjustedIndex, 0);

        } else if (1 == modifiedType || 4 == modifiedType) {
            //row object replaced
            ramList.set(index, modifiedObject);
            blockTableModel.fireTableRowsUpdated(index, index);
            rowHeaderTableModel.fireTableRowsUpdated(index, index);

        } else if (2 == modifiedType) {
            //row state changed, object kept
            blockTableModel.fireTableRowsUpdated(index, index);
            rowHeaderTableModel.fireTableRowsUpdated(index, index);

        } else if (3 == modifiedType) {
            //whole block changed, resize the cache and realize again
            final int blockSize = block.getBlockSize();
            if (ramList.size() > blockSize) {
                while (ramList.size() > blockSize) {
                    ramList.remove(ramList.size() - 1);
                }
            } else if (ramList.size() < blockSize) {
                while (ramList.size() < blockSize) {
                    ramList.add(null);
                }
            }
            Collections.fill(ramList, null);
            blockTableModel.fireTableDataChanged();
            rowHeaderTableModel.fireTableDataChanged();
            realizeData();
        }
    }

    /**
     * Transform supports now have their data, so every displayed transformed value may change;
     * both tables redraw all rows.
     */
    @Override //TransformSupportPoolListener
    public void poolPrepared() {
        blockTableModel.fireTableDataChanged();
        rowHeaderTableModel.fireTableDataChanged();
    }

    /**
     * Only the vertical scroll model is listened to. While the user drags, nothing is read. Once
     * value and extent settle on a pair different from the last one, realizeData reads around the
     * new viewport. A change in the maximum alone is ignored here.
     */
    @Override //ChangeListener
    public void stateChanged(ChangeEvent e) {
        if (e.getSource() == verticalBoundedRangeModel) {
            if (verticalBoundedRangeModel.getValueIsAdjusting()) {
                return;
            }
            int value = verticalBoundedRangeModel.getValue();
            int extent = verticalBoundedRangeModel.getExtent();
            if (verticalBoundedRangeExpansionCache.x == value && verticalBoundedRangeExpansionCache.y == extent) {
                return;
            }
            verticalBoundedRangeExpansionCache.setLocation(value, extent);
            realizeData();
        }
    }

    /**
     * Three sources share this listener. A settled row selection change clears every sub block and
     * loads the activated one for a single selected row. Column selections are kept exclusive:
     * selecting in one table clears the other table's selection. The listeners are removed around
     * that clear, so it does not call back into this method.
     */
    @Override //ListSelectionListener
    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }

        if (e.getSource() == listSelectionModel) {
            resetEnablements(enablement);//take care for row header checkbox column clicking and row number clicking
            for (Block subBlock : block.getSubBlocks()) {
                subBlock.clear();
            }

            // Loading sub blocks needs at least one sub block and exactly one selected row. The
            // loaded set is emptied so the new row's data replaces whatever was loaded before.
            loadSubsAction.setEnabled(block.getSubBlockCount() != 0 && !listSelectionModel.isSelectionEmpty() && listSelectionModel.getMinSelectionIndex() == listSelectionModel.getMaxSelectionIndex());
            loadedSubIndexes.clear();
            doLoadSubs();

        } else if (e.getSource() == rowHeaderTableColumnModel.getSelectionModel()) {
            focusOnRowHeader = !rowHeaderTableColumnModel.getSelectionModel().isSelectionEmpty();

            uninstallSelectionListeners();
            blockTableColumnModel.getSelectionModel().clearSelection();
            installSelectionListeners();

        } else if (e.getSource() == blockTableColumnModel.getSelectionModel()) {
            // An empty body column selection hands the focus flag back to the row header.
            focusOnRowHeader = blockTableColumnModel.getSelectionModel().isSelectionEmpty();

            uninstallSelectionListeners();
            rowHeaderTableColumnModel.getSelectionModel().clearSelection();
            installSelectionListeners();
        }
    }

    /**
     * Sub blocks find this context under the template class name of this block's rows.
     */
    @Override //ValueContext
    public String getConextName() {
        return block.getEffectiveTemplateClass().getName();
    }

    /**
     * Answers sub block lookups with a property of the single selected row. It returns null when
     * no row or several rows are selected, when the selected row is not cached, when the bean
     * lacks the named property, or when reading it fails.
     */
    @Override //ValueContext
    public Object getContextValue(String valueId) {
        if (listSelectionModel.isSelectionEmpty() || listSelectionModel.getMinSelectionIndex() != listSelectionModel.getMaxSelectionIndex()) {
            return null;
        }
        int selectedIndex = listSelectionModel.getMinSelectionIndex();
        if (selectedIndex < 0 || selectedIndex >= ramList.size()) {
            return null;
        }
        Object bean = ramList.get(selectedIndex);
        if (bean == null) {
            return null;
        }
        try {
            if (PropertyUtils.getPropertyDescriptor(bean, valueId) == null) {
                return null;
            }
            return PropertyUtils.getProperty(bean, valueId);
        } catch (Exception ex) {
            LOG.error("error getting context value", ex);
            return null;
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Empties the caches, selections and config, cleans up the block and every transform support,
     * then removes all columns and detaches the selection listeners.
     */
    public void cleanup() {
        loadedSubIndexes.clear();
        ramList.clear();
        multiSelectionIndexes.clear();
        multiSelectionIdentifications.clear();
        requiredFields.clear();
        rowHeaderTablePropertyDescriptors.clear();
        blockConfig.clear();
        block.cleanup();

        cleanupTransformSupports();
        blockTableTransformSupports.clear();
        uninstallTableColumnModels();
        uninstallSelectionListeners();
    }

    public boolean isStandardModificationEnabled() {
        return standardModificationEnabled;
    }

    public boolean isIntervalSelectionEnabled() {
        return intervalSelectionEnabled;
    }

    public boolean isMultiSelectionMode() {
        return multiSelectionMode;
    }

    public boolean isFindEnabled() {
        return findEnabled;
    }

    public boolean isOrderByEnabled() {
        return orderByEnabled;
    }

    public int getFreezedColumnCount() {
        return freezedColumnCount;
    }

    public javax.swing.BoundedRangeModel getVerticalBoundedRangeModel() {
        return verticalBoundedRangeModel;
    }

    public javax.swing.BoundedRangeModel getHorizontalBoundedRangeModel() {
        return horizontalBoundedRangeModel;
    }

    public int getActivatedSubBlockIndex() {
        return activatedSubBlockIndex;
    }

    public javax.swing.ListSelectionModel getListSelectionModel() {
        return listSelectionModel;
    }

    public javax.swing.table.AbstractTableModel getBlockTableModel() {
        return blockTableModel;
    }

    public javax.swing.table.TableColumnModel getBlockTableColumnModel() {
        return blockTableColumnModel;
    }

    public javax.swing.table.AbstractTableModel getRowHeaderTableModel() {
        return rowHeaderTableModel;
    }

    public javax.swing.table.TableColumnModel getRowHeaderTableColumnModel() {
        return rowHeaderTableColumnModel;
    }

    public javax.swing.text.Document getFindModel() {
        return findModel;
    }

    /**
     * Uses the block description from blockConfig and falls back to the block's effective name
     * when none is configured.
     */
    public String getDescription() {
        String effectiveName = block.getEffectiveName();
        String description = PropertyUtility.getBlockDescription(blockConfig, effectiveName);
        return (description == null) ? effectiveName : description;
    }

    /**
     * Folds the live column order and widths into blockConfig, then stores blockConfig as the
     * user's config for this block.
     */
    public void persistCurrentConfig() {
        updateCurrentConfig();
        ConfigUtility.updateUserConfig(block, blockConfig);
    }

    /**
     * Returns a copy of blockConfig whose column sequence and widths come from the tables as
     * shown: header columns, then body columns, each in view order. A transformed column is saved
     * under its transformed name, others under the property name. With header columns #, a and
     * body columns c, b, the sequence becomes a, c, b. When both descriptor lists are empty, as
     * after cleanup, the copy is returned as is.
     */
    public java.util.Properties getCurrentConfig() {
        java.util.Properties currentConfig = new java.util.Properties();
        currentConfig.putAll(blockConfig);
        if (rowHeaderTablePropertyDescriptors.isEmpty() && blockTablePropertyDescriptors.isEmpty()) {
            return currentConfig;
        }
        java.util.List<String> columnSequence = new java.util.ArrayList<String>();
        Map<String, Integer> columnWidths = new java.util.HashMap<String, Integer>();

        for (int i = 0; i <= 1; i++) { //0-row header, 1-body
            javax.swing.table.TableColumnModel tableColumnModel = (i == 0) ? rowHeaderTableColumnModel : blockTableColumnModel;
            java.util.List<java.beans.PropertyDescriptor> propertyDescriptors = (i == 0) ? rowHeaderTablePropertyDescriptors : blockTablePropertyDescriptors;
            Map<Integer, TransformSupport> transformSupports = (i == 0) ? rowHeaderTableTransformSupports : blockTableTransformSupports;

            for (int j = 0; j < tableColumnModel.getColumnCount(); j++) {
                javax.swing.table.TableColumn tableColumn = tableColumnModel.getColumn(j);
                final int columnModelIndex = tableColumn.getModelIndex();

                // Fixed columns have no descriptor and no field name, so they never enter the
                // saved sequence or widths.
                if (tableColumnModel == rowHeaderTableColumnModel && (columnModelIndex == ROW_NUMBER_COLUMN_INDEX || (multiSelectionMode && columnModelIndex == SELECTION_COLUMN_INDEX))) {
                    continue;
                }

                java.beans.PropertyDescriptor propertyDescriptor = propertyDescriptors.get(columnModelIndex);
                TransformSupport transformSupport = transformSupports.get(columnModelIndex);
                String columnName = (transformSupport == null) ? propertyDescriptor.getName() : transformSupport.getTransformedFieldName();
                columnSequence.add(columnName);

                int width = tableColumn.getWidth();
                columnWidths.put(columnName, width);
            }
        }
        String[] columnSequenceArray = columnSequence.toArray(EMPTY_STRING_ARRAY);
        PropertyUtility.updateColumnSequence(currentConfig, block.getEffectiveName(), columnSequenceArray);
        PropertyUtility.updateColumnWidths(currentConfig, block.getEffectiveName(), columnWidths);
        Arrays.fill(columnSequenceArray, null);
        columnSequence.clear();
        columnWidths.clear();
        return currentConfig;
    }

    /**
     * Clears the block's data and rebuilds the columns and order items from blockConfig as it
     * stands. It then enables the actions and tells both tables their structure changed.
     */
    public void reConfig() {
        block.clear();
        setupColumns();
        setupSortings();
        resetEnablements(true);
        rowHeaderTableModel.fireTableStructureChanged();
        blockTableModel.fireTableStructureChanged();
    }

    /**
     * Rebuilds the columns, switches to the given sub block and drops every cached row so the
     * viewport is read afresh. It then fires the row header's problem-cell event at recordIndex
     * and resizes the row number column.
     */
    public void link(int recordIndex, int activatingSubBlockIndex) {
        setupColumns();
        activatedSubBlockIndex = activatingSubBlockIndex;
        Collections.fill(ramList, null);
        realizeData();
        scrollToProblemCell(true, recordIndex, 0);
        adjustRowNumberColumn(ramList.size());
    }

    public javax.swing.Action getCopySelectedValuesAction() {
        return copySelectedValuesAction;
    }

    public javax.swing.Action getToggleIntervalSelectionAction() {
        return toggleIntervalSelectionAction;
    }

    public javax.swing.Action getToggleMultiSelectionAction() {
        return toggleMultiSelectionAction;
    }

    public javax.swing.Action getCheckAllAction() {
        return checkAllAction;
    }

    public javax.swing.Action getUncheckAllAction() {
        return uncheckAllAction;
    }

    public javax.swing.Action getToggleFindAction() {
        return toggleFindAction;
    }

    public javax.swing.Action getToggleMatchCaseAction() {
        return toggleMatchCaseAction;
    }

    public javax.swing.Action getToggleWholeWordsAction() {
        return toggleWholeWordsAction;
    }

    public javax.swing.Action getFindPreviousAction() {
        return findPreviousAction;
    }

    public javax.swing.Action getFindNextAction() {
        return findNextAction;
    }

    @Deprecated
    public javax.swing.Action getLoadSubsAction() {
        return loadSubsAction;
    }

    public javax.swing.Action getExportAction() {
        return exportAction;
    }

    public javax.swing.Action getImportAction() {
        return importAction;
    }

    public javax.swing.Action getFreezeAction() {
        return freezeAction;
    }

    public javax.swing.Action getConfigTableAction() {
        return configTableAction;
    }

    public javax.swing.Action getDuplicateAction() {
        return duplicateAction;
    }

    public javax.swing.Action getInsertAction() {
        return insertAction;
    }

    public javax.swing.Action getRemoveAction() {
        return removeAction;
    }

    public javax.swing.Action getCommitAction() {
        return commitAction;
    }

    public javax.swing.Action getRevertAction() {
        return revertAction;
    }

    public javax.swing.Action getLockAction() {
        return lockAction;
    }

    public java.awt.event.MouseListener getLockRecordMouseListener() {
        return lockRecordMouseListener;
    }

    public TableCellRenderer getBlockTableViewRenderer() {
        return blockTableViewRenderer;
    }

    public javax.swing.table.TableCellEditor getBlockTableEditor() {
        return blockTableEditor;
    }

    public javax.swing.table.TableCellEditor getRowHeaderTableEditor() {
        return rowHeaderTableEditor;
    }

    /**
     * Sum of the preferred widths of all row header columns, including the row number and
     * check-box columns, giving the width of the frozen area.
     */
    public int getFreezedWidth() {
        int totalWidth = 0;
        for (int i = 0; i < rowHeaderTableColumnModel.getColumnCount(); i++) {
            totalWidth += rowHeaderTableColumnModel.getColumn(i).getPreferredWidth();
        }
        return totalWidth;
    }

    /**
     * Counts data columns across both tables. With the check-box column shown, two frozen fields
     * and four body fields, the lists hold 4 and 4 entries, so the result is 4 + 4 - 2 = 6.
     */
    public int getEffectiveColumnCount() {
        //excludes the row number column and, in multi-selection mode, the selection column
        return rowHeaderTablePropertyDescriptors.size() + blockTablePropertyDescriptors.size() - (multiSelectionMode ? 2 : 1);
    }

    /**
     * Effective indexes below freezedColumnCount map into the row header past its fixed columns,
     * and the rest into the body. With two frozen fields in multi-selection mode, index 1 becomes
     * row header model column 3 and index 2 becomes body column 0.
     */
    public String getEffectiveColumnName(int effectiveColumnIndex) {
        //the effective column index is the index across the row header table and block table
        if (effectiveColumnIndex < freezedColumnCount) {
            return getRowHeaderTableColumnName(effectiveColumnIndex + (multiSelectionMode ? 2 : 1));
        } else {
            return getBlockTableColumnName(effectiveColumnIndex - freezedColumnCount);
        }
    }

    /**
     * Same split as getEffectiveColumnName, but the index is a position in the column model, so it
     * follows any reordering done in the view.
     */
    public javax.swing.table.TableColumn getEffectiveColumn(int effectiveColumnIndex) {
        //the effective column index is the index across the row header table and block table
        if (effectiveColumnIndex < freezedColumnCount) {
            return rowHeaderTableColumnModel.getColumn(effectiveColumnIndex + (multiSelectionMode ? 2 : 1));
        } else {
            return blockTableColumnModel.getColumn(effectiveColumnIndex - freezedColumnCount);
        }
    }

    /**
     * Same split again, looking the support up by model index; null when the column shows
     * untransformed values.
     */
    public TransformSupport getEffectiveTransformSupport(int effectiveColumnIndex) {
        //the effective column index is the index across the row header table and block table
        if (effectiveColumnIndex < freezedColumnCount) {
            return rowHeaderTableTransformSupports.get(effectiveColumnIndex + (multiSelectionMode ? 2 : 1));
        } else {
            return blockTableTransformSupports.get(effectiveColumnIndex - freezedColumnCount);
        }
    }

    /**
     * The index is a view position in the row header; clicks on the row number and check-box
     * columns are ignored.
     */
    public void toggleRowHeaderTableOrderBy(int columnIndex) {
        final int modelIndex = rowHeaderTableColumnModel.getColumn(columnIndex).getModelIndex();
        if (modelIndex == ROW_NUMBER_COLUMN_INDEX || (modelIndex == SELECTION_COLUMN_INDEX && multiSelectionMode)) {
            return;
        }
        toggleTableOrderBy(columnIndex, rowHeaderTableColumnModel, rowHeaderTableModel);
    }

    public void toggleBlockTableOrderBy(int columnIndex) {
        toggleTableOrderBy(columnIndex, blockTableColumnModel, blockTableModel);
    }

    /**
     * Reads the checked rows from the block at once, passing fieldName through to the block.
     */
    public java.util.List<Object> getMultiSelectedObjects(String fieldName) {
        return block.readObjectsNow(multiSelectionIndexes, fieldName);
    }

    /**
     * Returns a new set, so callers cannot change the identifications tracked here.
     */
    public java.util.Set<String> getMultiSelectionIdentificationsCopy() {
        return new java.util.HashSet<String>(multiSelectionIdentifications);
    }

    /**
     * Fires the change, then recomputes the actions, most of which require standard modification.
     */
    public void setStandardModificationEnabled(boolean standardModificationEnabled) {
        final boolean oldStandardModificationEnabled = this.standardModificationEnabled;
        this.standardModificationEnabled = standardModificationEnabled;
        propertyChangeSupport.firePropertyChange(PROP_STANDARDMODIFICATIONENABLED, oldStandardModificationEnabled, standardModificationEnabled);
        resetEnablements(enablement);
    }

    public void setOrderByEnabled(boolean orderByEnabled) {
        this.orderByEnabled = orderByEnabled;
    }

    /**
     * Availability can only take an action's enabled state away at once. Setting it back to true
     * leaves the action disabled until the next resetEnablements, which combines availability with
     * the other conditions. The same holds for each setter of this kind below.
     */
    public void setDuplicateActionAvailable(boolean duplicateActionAvailable) {
        this.duplicateActionAvailable = duplicateActionAvailable;
        duplicateAction.setEnabled(duplicateAction.isEnabled() && this.duplicateActionAvailable);
    }

    public void setInsertActionAvailable(boolean insertActionAvailable) {
        this.insertActionAvailable = insertActionAvailable;
        insertAction.setEnabled(insertAction.isEnabled() && this.insertActionAvailable);
    }

    /**
     * Suspension disables insert outright. Lifting it recomputes the same condition
     * resetEnablements uses for insert, so availability and block permissions still apply.
     */
    public void setInsertActionSuspended(boolean insertActionSuspended) {
        if (insertActionSuspended) {
            insertAction.setEnabled(false);
        } else {
            insertAction.setEnabled(insertActionAvailable && enablement && standardModificationEnabled && block.isInsertAllowed());
        }
    }

    public void setRemoveActionAvailable(boolean removeActionAvailable) {
        this.removeActionAvailable = removeActionAvailable;
        removeAction.setEnabled(removeAction.isEnabled() && this.removeActionAvailable);
    }

    public void setLockActionAvailable(boolean lockActionAvailable) {
        this.lockActionAvailable = lockActionAvailable;
        lockAction.setEnabled(lockAction.isEnabled() && this.lockActionAvailable);
    }

    public void setCommitActionAvailable(boolean commitActionAvailable) {
        this.commitActionAvailable = commitActionAvailable;
        commitAction.setEnabled(commitAction.isEnabled() && this.commitActionAvailable);
    }

    public void setRevertActionAvailable(boolean revertActionAvailable) {
        this.revertActionAvailable = revertActionAvailable;
        revertAction.setEnabled(revertAction.isEnabled() && this.revertActionAvailable);
    }

    /**
     * Saves the new column sequence and required fields to blockConfig and the user config, then
     * rebuilds the columns. When the new sequence has no more fields than are frozen, the freeze
     * is dropped so the body keeps columns. For example, three frozen fields and a sequence of
     * three reset the freeze to zero.
     */
    public void setColumnSequenceAndRequiredFields(String[] columnNames, java.util.TreeSet<String> requiredFieldNames) {
        PropertyUtility.updateColumnSequence(blockConfig, block.getEffectiveName(), columnNames);
        PropertyUtility.updateRequiredFields(blockConfig, block.getEffectiveName(), requiredFieldNames);
        ConfigUtility.updateUserConfig(block, blockConfig);
        setupColumns();
        rowHeaderTableModel.fireTableStructureChanged();
        blockTableModel.fireTableStructureChanged();
        if (columnNames.length <= freezedColumnCount) {
            freezeColumn(0);
        }
    }

    /**
     * Saves the sortings and replaces the criteria's order items; the data is not reloaded here,
     * so the new order applies from the next load.
     */
    public void setColumnSortings(java.util.LinkedHashMap<String, Boolean> columnSortings) {
        PropertyUtility.updateColumnSortings(blockConfig, block.getEffectiveName(), columnSortings);
        ConfigUtility.updateUserConfig(block, blockConfig);
        setupSortings();
    }

    /**
     * Restores the sequence and required fields from the application-only config found through the
     * value contexts. When that config has none, they are removed from blockConfig, so
     * setupColumns falls back to all properties and transformed names in sorted order. Nothing
     * happens when no application home is found. The freeze is always reset, and the result is not
     * written to the user config here.
     */
    public void restoreColumnSequenceAndRequiredFields() {
        ValueContext[] valueContexts = block.getValueContexts();
        ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        Arrays.fill(valueContexts, null);
        if (applicationHome == null) {
            return;
        }
        java.util.Properties appOnlyConfig = ConfigUtility.loadAppOnlyConfig(applicationHome.getAppCode());
        String blockName = block.getEffectiveName();

        if (PropertyUtility.containsColumnSequence(appOnlyConfig, blockName)) {
            PropertyUtility.updateColumnSequence(blockConfig, blockName, PropertyUtility.getColumnSequence(appOnlyConfig, blockName));
        } else {
            PropertyUtility.removeColumnSequence(blockConfig, blockName);
        }
        if (PropertyUtility.containsRequiredFields(appOnlyConfig, blockName)) {
            PropertyUtility.updateRequiredFields(blockConfig, blockName, PropertyUtility.getRequiredFields(appOnlyConfig, blockName));
        } else {
            PropertyUtility.removeRequiredFields(blockConfig, blockName);
        }

        setupColumns();
        rowHeaderTableModel.fireTableStructureChanged();
        blockTableModel.fireTableStructureChanged();
        freezeColumn(0);
    }

    /**
     * Returns true when the count is unchanged or was applied. It returns false after telling the
     * user that no body column would remain: with 5 effective columns, 4 can be frozen but 5
     * cannot. The live order and widths are folded into blockConfig before setupColumns, so the
     * rebuild keeps them and only the split point moves.
     */
    public boolean freezeColumn(int numberOfColumns) {
        if (numberOfColumns == freezedColumnCount) {
            return true;
        }
        if (numberOfColumns >= getEffectiveColumnCount()) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_TOO_MANY_COLUMNS_FREEZE"), (String) freezeAction.getValue(javax.swing.Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        final int oldFreezedColumnCount = freezedColumnCount;
        freezedColumnCount = numberOfColumns;
        updateCurrentConfig();
        setupColumns();
        propertyChangeSupport.firePropertyChange(PROP_FREEZEDCOLUMNCOUNT, oldFreezedColumnCount, freezedColumnCount);
        return true;
    }

    /**
     * Ignores an out-of-range index or the sub block already active. Otherwise it loads the newly
     * activated sub block for the selected row, unless that sub block was already loaded for this
     * selection.
     */
    public void activateSub(int index) {
        if (index < 0 || index >= block.getSubBlockCount() || index == activatedSubBlockIndex) {
            return;
        }
        activatedSubBlockIndex = index;
        doLoadSubs();
    }

    /**
     * Cancels both editors so neither writes a pending value into the replaced row. It then
     * replaces the row in the block and fires the row header's problem-cell event for it.
     */
    public void replaceRow(int rowIndex, Object newRowObject, boolean byPassRecordControl) {
        rowHeaderTableEditor.cancelCellEditing();
        blockTableEditor.cancelCellEditing();
        block.replaceAt(rowIndex, newRowObject, byPassRecordControl);
        scrollToProblemCell(true, rowIndex, 0);
    }

    /**
     * Replaces the identification values of records to check. They take effect on rows as
     * blockSizeIncreased appends them, not on rows already cached.
     */
    public void setupPreselection(java.util.Set<String> selectionIdentificationSet) {
        multiSelectionIdentifications.clear();
        multiSelectionIdentifications.addAll(selectionIdentificationSet);
    }

    /**
     * Maps the vertical scroll position to row indexes in proportion to the row count, then reads
     * missing rows around that range and frees rows far from it. For example, with 1000 rows,
     * maximum 1000, value 200 and extent 50, the visible rows are 200 to 249 and the range is 50.
     * Rows 150 to 299 must be cached; if any are missing, the block reads the gap within 100 to
     * 349, and then every slot outside 100 to 349 is set to null.
     */
    public synchronized void realizeData() {
        double value = verticalBoundedRangeModel.getValue();
        double extent = verticalBoundedRangeModel.getExtent();
        double max = verticalBoundedRangeModel.getMaximum();
        int startIndex = (int) (value * ramList.size() / max);
        int endIndex = (int) Math.ceil((value + extent) * ramList.size() / max) - 1;
        // When the computed end falls below the start, as with an empty cache where it is -1,
        // nothing is read.
        if (startIndex < 0 || startIndex > endIndex) {
            return;
        }

        //protect post block refresh ramList access exception
        int adjustedStartIndex = Math.max(0, startIndex);
        int adjustedEndIndex = Math.min(ramList.size() - 1, endIndex);
        if (adjustedStartIndex > adjustedEndIndex) {
            return;
        }
        /**
         * definition:
         *
         * necessity range: range necessary to read
         *
         * realization range: range to read
         */
        final int range = adjustedEndIndex - adjustedStartIndex + 1;
        // Cached rows at both edges of the window are skipped by moving the bounds inward. If
        // every row in the window is cached, the method stops; cached rows in the middle of a gap
        // are read again along with it.
        int necessityStartIndex = adjustedStartIndex - (int) (range * NECESSITY_RANGE_MULTIPLIER);
        necessityStartIndex = Math.max(0, necessityStartIndex);
        int necessityEndIndex = adjustedEndIndex + (int) (range * NECESSITY_RANGE_MULTIPLIER);
        necessityEndIndex = Math.min(ramList.size() - 1, necessityEndIndex);
        for (int i = necessityStartIndex; i <= necessityEndIndex; i++) {
            if (ramList.get(i) != null) {
                necessityStartIndex++;
            } else {
                break;
            }
        }
        if (necessityStartIndex > necessityEndIndex) {
            return;
        }
        for (int i = necessityEndIndex; i >= necessityStartIndex; i--) {
            if (ramList.get(i) != null) {
                necessityEndIndex--;
            } else {
                break;
            }
        }
        if (necessityStartIndex > necessityEndIndex) {
            return;
        }
        // The read window is twice as wide on each side and is trimmed the same way. The untrimmed
        // bounds are kept first, because the rows outside them, not outside the trimmed gap, are
        // the ones released after the read.
        int realizationStartIndex = adjustedStartIndex - (int) (range * REALIZATION_RANGE_MULTIPLIER);
        realizationStartIndex = Math.max(0, realizationStartIndex);
        int realizationEndIndex = adjustedEndIndex + (int) (range * REALIZATION_RANGE_MULTIPLIER);
        realizationEndIndex = Math.min(ramList.size() - 1, realizationEndIndex);

        final int unRealizationLowerBoundExclusive = realizationStartIndex;
        final int unRealizationUpperBoundExclusive = realizationEndIndex;
        for (int i = realizationStartIndex; i <= realizationEndIndex; i++) {
            if (ramList.get(i) != null) {
                realizationStartIndex++;
            } else {
                break;
            }
        }
        if (realizationStartIndex > realizationEndIndex) {
            return;
        }
        for (int i = realizationEndIndex; i >= realizationStartIndex; i--) {
            if (ramList.get(i) != null) {
                realizationEndIndex--;
            } else {
                break;
            }
        }
        if (realizationStartIndex > realizationEndIndex) {
            return;
        }
        // After the read, every slot outside the wide window is nulled so the cache holds only
        // rows near the viewport; rows far away are read again if the user scrolls back to them.
        block.readToMemory(realizationStartIndex, realizationEndIndex);
        for (int i = 0; i < unRealizationLowerBoundExclusive; i++) {
            ramList.set(i, null);
        }
        for (int i = unRealizationUpperBoundExclusive + 1; i < ramList.size(); i++) {
            ramList.set(i, null);
        }
    }

    /**
     * Returns true when there is nothing to check or every check passes. It first stops both
     * editors so a pending edit reaches the block, failing if either refuses. Each non-removed row
     * must then have a non-blank value in every required column, and finally the block's own
     * validation must return null. A failed check shows a message, fires a problem-cell event and
     * returns false; any exception is logged and also returns false.
     */
    public boolean performValidationCheck() {
        try {
            // In document mode the checks run only while document editing is enabled; otherwise
            // they run only when the block holds modifications.
            if (block.isDocumentMode()) {
                if (!documentModificationEnabled) {
                    return true;
                }
            } else {
                if (!block.isModified()) {
                    return true;
                }
            }
            if (!rowHeaderTableEditor.stopCellEditing()) {
                return false;
            }
            if (!blockTableEditor.stopCellEditing()) {
                return false;
            }

            if (!requiredFields.isEmpty()) {
                int blockSize = block.getBlockSize();

                for (int i = 0; i < blockSize; i++) {
                    if (block.isRemovedRow(i)) {
                        continue;
                    }
                    Object rowObject = block.readObjectNow(i, null);

                    for (int j = 0; j <= 1; j++) { //0-row header, 1-body
                        javax.swing.table.TableModel tableModel = (j == 0) ? rowHeaderTableModel : blockTableModel;
                        javax.swing.table.TableColumnModel tableColumnModel = (j == 0) ? rowHeaderTableColumnModel : blockTableColumnModel;

                        // The row header starts at column 1 to skip the row number. A value that
                        // is null or only whitespace counts as missing, so "  " fails like an
                        // empty cell.
                        for (int k = (j == 0) ? 1 : 0; k < tableModel.getColumnCount(); k++) {
                            String fieldName = tableModel.getColumnName(k);
                            if (requiredFields.contains(fieldName)) {
                                Object value = PropertyUtils.getProperty(rowObject, fieldName);
                                if (value == null || value.toString().trim().isEmpty()) {
                                    String displayName = (String) tableColumnModel.getColumn(k).getHeaderValue();
                                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_FILL_IN_REQUIRED_FIELD") + '\n' + displayName, bundle.getString("STRING_REQUIRED"), JOptionPane.INFORMATION_MESSAGE);
                                    scrollToProblemCell(j == 0, i, k);
                                    return false;
                                }
                            }
                        }
                    }
                }
            }

            Validation validation = block.validateModification();
            if (validation == null) {
                return true;
            }

            JOptionPane.showMessageDialog(null, validation.getResultDescription() + '\n' + validation.getValidatorDescription(), bundle.getString("STRING_VALIDATION") + DASH + getDescription(), JOptionPane.INFORMATION_MESSAGE);

            // The row the block's validation reports is shown through the row header's
            // problem-cell event at column 0.
            int row = validation.getRow();
            scrollToProblemCell(true, row, 0);
            return false;
        } catch (Throwable throwable) {
            LOG.error("error validating", throwable);
            return false;
        }
    }

    /**
     * Columns, sortings and selection modes are set up before any listener is attached, so this
     * setup triggers none of this class's callbacks. Here the load-subs action also requires a
     * non-empty block.
     */
    private void postInit() {
        setupColumns();
        setupSortings();
        setupSelectionModes();
        block.addBlockListener(this);
        block.addTransformSupportPoolListener(this);
        verticalBoundedRangeModel.addChangeListener(this);
        installSelectionListeners();
        putActionValues(copySelectedValuesAction);
        putActionValues(toggleIntervalSelectionAction);
        putActionValues(toggleMultiSelectionAction);
        putActionValues(checkAllAction);
        putActionValues(uncheckAllAction);
        putActionValues(toggleFindAction);
        putActionValues(findPreviousAction);
        putActionValues(findNextAction);
        putActionValues(toggleMatchCaseAction);
        putActionValues(toggleWholeWordsAction);
        putActionValues(loadSubsAction);
        putActionValues(exportAction);
        putActionValues(importAction);
        putActionValues(freezeAction);
        putActionValues(configTableAction);
        putActionValues(duplicateAction);
        putActionValues(insertAction);
        putActionValues(removeAction);
        putActionValues(commitAction);
        putActionValues(revertAction);
        loadSubsAction.setEnabled(block.getSubBlockCount() != 0 && !listSelectionModel.isSelectionEmpty() && listSelectionModel.getMinSelectionIndex() == listSelectionModel.getMaxSelectionIndex() && block.getBlockSize() > 0);
        resetEnablements(true);
    }

    /**
     * Tooltip and long description both repeat the action name.
     */
    private void putActionValues(javax.swing.Action action) {
        action.putValue(javax.swing.Action.SHORT_DESCRIPTION, action.getValue(javax.swing.Action.NAME));
        action.putValue(javax.swing.Action.LONG_DESCRIPTION, action.getValue(javax.swing.Action.NAME));
    }

    /**
     * Rebuilds both tables' columns from scratch. The field order is the configured column
     * sequence with any missing required field appended; without a sequence, it is all bean
     * properties and transformed names in sorted order. Fields before freezedColumnCount go to the
     * row header and the rest to the body. A name that is neither a property nor a transformed
     * name over an existing property gets no column.
     */
    private void setupColumns() {
        requiredFields.clear();
        rowHeaderTablePropertyDescriptors.clear();
        blockTablePropertyDescriptors.clear();
        cleanupTransformSupports();
        uninstallTableColumnModels();

        Map<String, java.beans.PropertyDescriptor> fieldNameToPropertyDescriptor = new java.util.HashMap<String, java.beans.PropertyDescriptor>();
        for (java.beans.PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(block.getEffectiveTemplateClass())) {
            if (SKIPPING_PROPERTY.equals(propertyDescriptor.getName())) {
                continue;
            }
            fieldNameToPropertyDescriptor.put(propertyDescriptor.getName(), propertyDescriptor);
        }

        TransformSupport transformSupportArray[] = block.getTransformSupports();
        Map<String, TransformSupport> transformedNameToTransformSupport = new java.util.HashMap<String, TransformSupport>();
        Map<String, String> transformedNameToBoundName = new java.util.HashMap<String, String>();
        for (TransformSupport transformSupport : transformSupportArray) {
            transformedNameToTransformSupport.put(transformSupport.getTransformedFieldName(), transformSupport);
            transformedNameToBoundName.put(transformSupport.getTransformedFieldName(), transformSupport.getBoundFieldName());
        }
        Arrays.fill(transformSupportArray, null);

        requiredFields.addAll(PropertyUtility.getRequiredFields(blockConfig, block.getEffectiveName()));
        String[] fieldNames;

        if (PropertyUtility.containsColumnSequence(blockConfig, block.getEffectiveName())) {
            String[] columnSequence = PropertyUtility.getColumnSequence(blockConfig, block.getEffectiveName());
            java.util.List<String> fieldNameList = new java.util.ArrayList<String>(Arrays.asList(columnSequence));
            // Required fields always get a column. Once appended, the sequence is written back to
            // blockConfig, so the saved layout contains them.
            for (String fieldName : requiredFields) {
                if (!fieldNameList.contains(fieldName)) {
                    fieldNameList.add(fieldName);
                }
            }
            fieldNames = fieldNameList.toArray(EMPTY_STRING_ARRAY);
            if (!requiredFields.isEmpty()) {
                PropertyUtility.updateColumnSequence(blockConfig, block.getEffectiveName(), fieldNames);
            }
            fieldNameList.clear();
        } else {
            java.util.TreeSet<String> combined = new java.util.TreeSet<String>();
            combined.addAll(fieldNameToPropertyDescriptor.keySet());
            combined.addAll(transformedNameToBoundName.keySet());
            fieldNames = combined.toArray(EMPTY_STRING_ARRAY);
            combined.clear();
        }

        //row number
        rowHeaderTableColumnModel.addColumn(createRowNumberColumn());
        rowHeaderTablePropertyDescriptors.add(null);
        //multi selection
        if (multiSelectionMode) {
            rowHeaderTableColumnModel.addColumn(createSelectionColumn());
            rowHeaderTablePropertyDescriptors.add(null);
        }

        Map<String, String> columnTitles = PropertyUtility.getColumnTitles(blockConfig, block.getEffectiveName());
        Map<String, Integer> columnWidths = PropertyUtility.getColumnWidths(blockConfig, block.getEffectiveName());
        ValueContext[] valueContexts = block.getValueContexts();

        for (int i = 0; i < fieldNames.length; i++) {
            java.util.List<java.beans.PropertyDescriptor> propertyDescriptors = (i < freezedColumnCount) ? rowHeaderTablePropertyDescriptors : blockTablePropertyDescriptors;
            javax.swing.table.TableColumnModel tableColumnModel = (i < freezedColumnCount) ? rowHeaderTableColumnModel : blockTableColumnModel;
            Map<Integer, TransformSupport> transformSupports = (i < freezedColumnCount) ? rowHeaderTableTransformSupports : blockTableTransformSupports;
            String fieldName = fieldNames[i];

            if (fieldNameToPropertyDescriptor.containsKey(fieldName)) {
                java.beans.PropertyDescriptor propertyDescriptor = fieldNameToPropertyDescriptor.get(fieldName);
                propertyDescriptors.add(propertyDescriptor);
                // The new column's model index equals the column count before it is added, which
                // is the index its descriptor was just given in the list.
                javax.swing.table.TableColumn tableColumn = new javax.swing.table.TableColumn(tableColumnModel.getColumnCount());
                String title = columnTitles.containsKey(fieldName) ? columnTitles.get(fieldName) : fieldName;
                String headerValue = (requiredFields.contains(fieldName) ? REQUIRED_MARK : EMPTY_STRING) + title;
                tableColumn.setHeaderValue(headerValue);
                Integer width = columnWidths.get(fieldName);
                if (width != null) {
                    tableColumn.setPreferredWidth(width);
                }
                tableColumnModel.addColumn(tableColumn);
                // A property column carries a support only when its own name is both a transformed
                // name and some support's bound name.
                if (transformedNameToBoundName.containsValue(fieldName) && transformedNameToBoundName.containsKey(fieldName)) {
                    TransformSupport transformSupport = transformedNameToTransformSupport.get(fieldName);
                    transformSupport.initialize(valueContexts);
                    transformSupports.put(tableColumn.getModelIndex(), transformSupport);
                }
            } else if (transformedNameToBoundName.containsKey(fieldName) && fieldNameToPropertyDescriptor.containsKey(transformedNameToBoundName.get(fieldName))) {
                java.beans.PropertyDescriptor propertyDescriptor = fieldNameToPropertyDescriptor.get(transformedNameToBoundName.get(fieldName));
                propertyDescriptors.add(propertyDescriptor);
                javax.swing.table.TableColumn tableColumn = new javax.swing.table.TableColumn(tableColumnModel.getColumnCount());
                String title = columnTitles.containsKey(fieldName) ? columnTitles.get(fieldName) : fieldName;
                String headerValue = (requiredFields.contains(fieldName) ? REQUIRED_MARK : EMPTY_STRING) + title;
                tableColumn.setHeaderValue(headerValue);
                Integer width = columnWidths.get(fieldName);
                if (width != null) {
                    tableColumn.setPreferredWidth(width);
                }
                tableColumnModel.addColumn(tableColumn);
                TransformSupport transformSupport = transformedNameToTransformSupport.get(fieldName);
                transformSupport.initialize(valueContexts);
                transformSupports.put(tableColumn.getModelIndex(), transformSupport);
            }
        }

        // Supports named in criteria groups are initialized even when no column shows them, and
        // are tracked for cleanup.
        if (PropertyUtility.containsCriteriaSequence(blockConfig, block.getEffectiveName())) {
            String[][] criteriaSequence = PropertyUtility.getCriteriaSequence(blockConfig, block.getEffectiveName());
            for (String[] group : criteriaSequence) {
                for (String fieldName : group) {
                    if (transformedNameToTransformSupport.containsKey(fieldName) && fieldNameToPropertyDescriptor.containsKey(fieldName)) {
                        TransformSupport transformSupport = transformedNameToTransformSupport.get(fieldName);
                        String boundFieldName = transformSupport.getBoundFieldName();
                        String transformedFieldName = transformSupport.getTransformedFieldName();
                        //initialize only transform supports not already used by a visible column
                        if (transformedFieldName.equals(boundFieldName) && !rowHeaderTableTransformSupports.containsValue(transformSupport) && !blockTableTransformSupports.containsValue(transformSupport)) {
                            transformSupport.initialize(valueContexts);
                            criteriaUsedTransformSupports.add(transformSupport);
                        }
                    }
                }
                Arrays.fill(group, null);
            }
            Arrays.fill(criteriaSequence, null);
        }

        fieldNameToPropertyDescriptor.clear();
        transformedNameToTransformSupport.clear();
        transformedNameToBoundName.clear();
        Arrays.fill(fieldNames, null);
        columnTitles.clear();
        columnWidths.clear();
    }

    /**
     * Equal minimum, maximum and preferred widths keep the user from resizing this column;
     * adjustRowNumberColumn widens it as the row count grows.
     */
    private javax.swing.table.TableColumn createRowNumberColumn() {
        javax.swing.table.TableColumn rowNumberColumn = new javax.swing.table.TableColumn(ROW_NUMBER_COLUMN_INDEX);
        rowNumberColumn.setHeaderValue(ROW_NUMBER_COLUMN_NAME);
        rowNumberColumn.setMaxWidth(ROW_NUMBER_COLUMN_WIDTH);
        rowNumberColumn.setMinWidth(ROW_NUMBER_COLUMN_WIDTH);
        rowNumberColumn.setPreferredWidth(ROW_NUMBER_COLUMN_WIDTH);
        rowNumberColumn.setCellRenderer(blockTableViewRowNumberRenderer);
        return rowNumberColumn;
    }

    /**
     * Check-box column with one shared renderer and editor; its values come from
     * multiSelectionIndexes, and edits go to makeSelection.
     */
    private javax.swing.table.TableColumn createSelectionColumn() {
        javax.swing.table.TableColumn selectionColumn = new javax.swing.table.TableColumn(SELECTION_COLUMN_INDEX);
        selectionColumn.setHeaderValue(SELECTION_COLUMN_NAME);
        selectionColumn.setMaxWidth(SELECTION_COLUMN_WIDTH);
        selectionColumn.setMinWidth(SELECTION_COLUMN_WIDTH);
        selectionColumn.setPreferredWidth(SELECTION_COLUMN_WIDTH);
        selectionColumn.setCellRenderer(checkBoxTableCellRenderer);
        selectionColumn.setCellEditor(checkBoxCellEditor);
        return selectionColumn;
    }

    /**
     * Replaces the criteria's order items with the configured sortings in their saved order; each
     * Boolean is the ascending flag that OrderItem takes.
     */
    private void setupSortings() {
        block.getCriteria().clearOrderItems();
        java.util.LinkedHashMap<String, Boolean> columnSortings = PropertyUtility.getColumnSortings(blockConfig, block.getEffectiveName());
        for (String fieldName : columnSortings.keySet()) {
            block.getCriteria().addOrderItem(new OrderItem(fieldName, columnSortings.get(fieldName)));
        }
    }

    /**
     * Selections are cleared first because a selection made under the old mode may not fit the new
     * one. Interval selection allows several row intervals but only one column interval; otherwise
     * rows and columns each take a single index.
     */
    private void setupSelectionModes() {
        listSelectionModel.clearSelection();
        rowHeaderTableColumnModel.getSelectionModel().clearSelection();
        blockTableColumnModel.getSelectionModel().clearSelection();

        listSelectionModel.setSelectionMode(intervalSelectionEnabled ? javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : javax.swing.ListSelectionModel.SINGLE_SELECTION);
        rowHeaderTableColumnModel.getSelectionModel().setSelectionMode(intervalSelectionEnabled ? javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION : javax.swing.ListSelectionModel.SINGLE_SELECTION);
        blockTableColumnModel.getSelectionModel().setSelectionMode(intervalSelectionEnabled ? javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION : javax.swing.ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Merges the live layout into blockConfig; putAll adds and overwrites keys but never removes
     * one.
     */
    private void updateCurrentConfig() {
        java.util.Properties currentConfig = getCurrentConfig();
        blockConfig.putAll(currentConfig);
        currentConfig.clear();
    }

    private int getRowHeaderTableColumnCount() {
        return rowHeaderTablePropertyDescriptors.size();
    }

    /**
     * Row numbers are shown one-based as strings, and the check-box column answers whether the row
     * is checked.
     */
    private Object getRowHeaderTableValueAt(int rowIndex, int columnIndex) {
        if (columnIndex == ROW_NUMBER_COLUMN_INDEX) {
            return Integer.toString(rowIndex + 1);
        } else if (columnIndex == SELECTION_COLUMN_INDEX && multiSelectionMode) {
            return multiSelectionIndexes.contains(rowIndex);
        }
        return getTableValueAt(rowIndex, columnIndex, rowHeaderTablePropertyDescriptors, rowHeaderTableTransformSupports);
    }

    /**
     * The check-box column has no name, so the title lookup in blockInitiated passes over it.
     */
    private String getRowHeaderTableColumnName(int column) {
        if (column == ROW_NUMBER_COLUMN_INDEX) {
            return ROW_NUMBER_COLUMN_NAME;
        } else if (column == SELECTION_COLUMN_INDEX && multiSelectionMode) {
            return null;
        }
        return getTableColumnName(column, rowHeaderTablePropertyDescriptors);
    }

    /**
     * The fixed columns answer directly. For a data column, any edit in the body is stopped first,
     * and an edit that cannot be stopped blocks this one.
     */
    private boolean isRowHeaderTableCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == ROW_NUMBER_COLUMN_INDEX) {
            return false;
        } else if (columnIndex == SELECTION_COLUMN_INDEX && multiSelectionMode) {
            return true;
        }
        if (!blockTableEditor.stopCellEditing()) {
            return false;
        }
        return isTableCellEditable(rowIndex, columnIndex, rowHeaderTablePropertyDescriptors, rowHeaderTableTransformSupports);
    }

    /**
     * Check-box edits change the selection without firing a row update; other values are written
     * to the row bean.
     */
    private void setRowHeaderTableValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == ROW_NUMBER_COLUMN_INDEX) {
            return;
        }
        if (multiSelectionMode && columnIndex == SELECTION_COLUMN_INDEX && aValue instanceof Boolean) {
            makeSelection(rowIndex, (Boolean) aValue, false);
        } else {
            setTableValueAt(aValue, rowIndex, columnIndex, rowHeaderTablePropertyDescriptors);
        }
    }

    private int getBlockTableRowCount() {
        return ramList.size();
    }

    private int getBlockTableColumnCount() {
        return blockTablePropertyDescriptors.size();
    }

    private Object getBlockTableValueAt(int rowIndex, int columnIndex) {
        return getTableValueAt(rowIndex, columnIndex, blockTablePropertyDescriptors, blockTableTransformSupports);
    }

    private String getBlockTableColumnName(int column) {
        return getTableColumnName(column, blockTablePropertyDescriptors);
    }

    private boolean isBlockTableCellEditable(int rowIndex, int columnIndex) {
        if (!rowHeaderTableEditor.stopCellEditing()) {
            return false;
        }
        return isTableCellEditable(rowIndex, columnIndex, blockTablePropertyDescriptors, blockTableTransformSupports);
    }

    /**
     * Only a checked row in a block with a selection control needs the deselect and reselect
     * around the write.
     */
    private void setBlockTableValueAt(Object aValue, int rowIndex, int columnIndex) {
        boolean reselectionNeeded = multiSelectionMode && multiSelectionIndexes.contains(rowIndex) && block.getSelectionControl() != null;

        //deselect before and reselect after the update so the selection control sees the new value
        if (reselectionNeeded) {
            makeSelection(rowIndex, false, true);
        }
        setTableValueAt(aValue, rowIndex, columnIndex, blockTablePropertyDescriptors);
        if (reselectionNeeded) {
            makeSelection(rowIndex, true, true);
        }
    }

    /**
     * Returns null for a row outside the cache or not yet read. For a column index outside both
     * tables' combined count, such as -1, it returns the whole row bean. Otherwise it reads the
     * column's property and passes a non-null value through the column's transform support with
     * the block's value contexts. Read failures are logged and give null.
     */
    private Object getTableValueAt(int rowIndex, int columnIndex, java.util.List<java.beans.PropertyDescriptor> propertyDescriptors, Map<Integer, TransformSupport> transformSupports) {
        if (rowIndex < 0 || rowIndex >= ramList.size() || ramList.get(rowIndex) == null) {
            return null;
        }
        int totalColumnCount = getBlockTableColumnCount() + getRowHeaderTableColumnCount();
        if (columnIndex < 0 || columnIndex >= totalColumnCount) {
            return ramList.get(rowIndex);
        }
        try {
            Object bean = ramList.get(rowIndex);
            java.beans.PropertyDescriptor propertyDescriptor = propertyDescriptors.get(columnIndex);
            String fieldName = propertyDescriptor.getName();
            Object value = PropertyUtils.getProperty(bean, fieldName);

            if (value == null || !transformSupports.containsKey(columnIndex)) {
                return value;
            }

            ValueContext[] valueContexts = block.getValueContexts();
            Object transformedValue = transformSupports.get(columnIndex).transform(value, bean, valueContexts);
            Arrays.fill(valueContexts, null);
            return transformedValue;
        } catch (Exception ex) {
            LOG.error("error getting property", ex);
            return null;
        }
    }

    private String getTableColumnName(int column, java.util.List<java.beans.PropertyDescriptor> propertyDescriptors) {
        return propertyDescriptors.get(column).getName();
    }

    /**
     * A cell is editable only when all of these hold: modification is on for the block's mode, and
     * the row is locked or inserted (outside document mode). The field must also not be an audit
     * or key field, the block must allow updating it, and the column must not show a transformed
     * value under a different name.
     */
    private boolean isTableCellEditable(int rowIndex, int columnIndex, java.util.List<java.beans.PropertyDescriptor> propertyDescriptors, Map<Integer, TransformSupport> transformSupports) {
        if (block.isDocumentMode()) {
            if (!documentModificationEnabled) {
                return false;
            }
        } else {
            if (!standardModificationEnabled) {
                return false;
            }
        }
        if (!block.isDocumentMode() && !block.isLockedRow(rowIndex) && !block.isInsertedRow(rowIndex)) {
            return false;
        }
        String fieldName = getTableColumnName(columnIndex, propertyDescriptors);
        if (PROPERTY_CREATE_DATE.equals(fieldName)
                || PROPERTY_CREATE_USER_ID.equals(fieldName)
                || PROPERTY_LASTUPDATE.equals(fieldName)
                || PROPERTY_LASTUPDATE_USER_ID.equals(fieldName)
                || PROPERTY_TIME_STAMP.equals(fieldName)
                || (fieldName != null && fieldName.endsWith(PROPERTY_REC_KEY))) {
            return false;
        } else if (!block.isUpdateFieldAllowed(rowIndex, fieldName)) {
            return false;
        }

        TransformSupport transformSupport = transformSupports.get(columnIndex);
        if (transformSupport != null && !transformSupport.getBoundFieldName().equals(transformSupport.getTransformedFieldName())) {
            return false;
        }

        return true;
    }

    /**
     * Works on a clone, so the cached bean stays untouched if conversion or setting fails. Equal
     * values, or null against an empty string in either direction, count as no change and leave
     * the block untouched; committing an empty text over a null String property, for example,
     * makes no modification. Otherwise the clone replaces the cached bean and the block records
     * the update with its flag set to false.
     */
    private void setTableValueAt(Object aValue, int rowIndex, int columnIndex, java.util.List<java.beans.PropertyDescriptor> propertyDescriptors) {
        try {
            String fieldName = getTableColumnName(columnIndex, propertyDescriptors);

            Object bean = ramList.get(rowIndex);
            Object beanCopy = BeanUtils.cloneBean(bean);
            Object oldValue = PropertyUtils.getProperty(beanCopy, fieldName);
            BeanUtils.setProperty(beanCopy, fieldName, aValue);
            Object newValue = PropertyUtils.getProperty(beanCopy, fieldName);
            if ((oldValue == null && newValue == null)
                    || (oldValue != null && newValue != null && oldValue.equals(newValue))
                    || (oldValue == null && newValue != null && newValue.toString().isEmpty())
                    || (newValue == null && oldValue != null && oldValue.toString().isEmpty())) {
                return;
            }
            ramList.set(rowIndex, beanCopy);
            block.updateAt(rowIndex, fieldName, beanCopy, false);
        } catch (Exception ex) {
            LOG.error("error setting table value", ex);
        }
    }

    /**
     * Ignored while ordering is off or the block holds unsaved changes. Clicking the column that
     * is the sole order item flips its direction; any other click makes that column the sole
     * ascending order. The block reloads only when rows are shown.
     */
    private void toggleTableOrderBy(int columnIndex, javax.swing.table.TableColumnModel tableColumnModel, javax.swing.table.TableModel tableModel) {
        if (!orderByEnabled || block.isModified()) {
            return;
        }

        int modelIndex = tableColumnModel.getColumn(columnIndex).getModelIndex();

        // Sorting uses the column's property name, which for a transformed column is the bound
        // field rather than the transformed name.
        String columnName = tableModel.getColumnName(modelIndex);
        List<OrderItem> currentOrderItems = block.getCriteria().getOrderItems();
        if (currentOrderItems.size() == 1 && columnName.equals(currentOrderItems.get(0).getFieldName())) {
            boolean asc = currentOrderItems.get(0).isAscending();
            block.getCriteria().clearOrderItems();
            block.getCriteria().addOrderItem(new OrderItem(columnName, !asc));
        } else {
            block.getCriteria().clearOrderItems();
            block.getCriteria().addOrderItem(new OrderItem(columnName, true));
        }
        currentOrderItems.clear();
        if (getBlockTableRowCount() == 0) {
            return;
        }
        block.loadData();
    }

    /**
     * Stores the flag and recomputes each action from it, the availability flags,
     * standardModificationEnabled, the block's permissions and the row selection. Duplicate and
     * lock need exactly one selected row, remove needs any selection, and all three need a
     * non-empty block. Commit and revert need pending modifications. Lock also refuses document
     * mode and rows already locked, inserted or removed.
     */
    private void resetEnablements(boolean enablement) {
        this.enablement = enablement;
        int blockSize = block.getBlockSize();

        copySelectedValuesAction.setEnabled(this.enablement);
        toggleIntervalSelectionAction.setEnabled(this.enablement);
        toggleMultiSelectionAction.setEnabled(this.enablement);
        checkAllAction.setEnabled(this.enablement && multiSelectionMode);
        uncheckAllAction.setEnabled(this.enablement && multiSelectionMode);
        toggleFindAction.setEnabled(this.enablement);
        findPreviousAction.setEnabled(this.enablement && findEnabled);
        findNextAction.setEnabled(this.enablement && findEnabled);
        toggleMatchCaseAction.setEnabled(this.enablement && findEnabled);
        toggleWholeWordsAction.setEnabled(this.enablement && findEnabled);
        exportAction.setEnabled(this.enablement && block.isExportAllowed());
        importAction.setEnabled(!block.isDocumentMode() && this.enablement && standardModificationEnabled && block.isImportAllowed());
        freezeAction.setEnabled(this.enablement);
        configTableAction.setEnabled(ConfigUtility.isConfigAllowed() && this.enablement);
        duplicateAction.setEnabled(duplicateActionAvailable && this.enablement && standardModificationEnabled && block.isInsertAllowed() && !listSelectionModel.isSelectionEmpty() && listSelectionModel.getMinSelectionIndex() == listSelectionModel.getMaxSelectionIndex() && blockSize > 0);
        insertAction.setEnabled(insertActionAvailable && this.enablement && standardModificationEnabled && block.isInsertAllowed());
        removeAction.setEnabled(removeActionAvailable && this.enablement && standardModificationEnabled && block.isRemoveAllowed() && !listSelectionModel.isSelectionEmpty() && blockSize > 0);
        commitAction.setEnabled(commitActionAvailable && this.enablement && standardModificationEnabled && block.isModified());
        revertAction.setEnabled(revertActionAvailable && this.enablement && standardModificationEnabled && block.isModified());
        lockAction.setEnabled(lockActionAvailable && !block.isDocumentMode() && this.enablement && standardModificationEnabled && !listSelectionModel.isSelectionEmpty() && listSelectionModel.getMinSelectionIndex() == listSelectionModel.getMaxSelectionIndex() && blockSize > 0
                && !block.isLockedRow(listSelectionModel.getMinSelectionIndex())
                && !block.isInsertedRow(listSelectionModel.getMinSelectionIndex())
                && !block.isRemovedRow(listSelectionModel.getMinSelectionIndex()));
    }

    /**
     * Must stay paired with uninstallSelectionListeners, because Swing selection models keep
     * duplicate listener registrations, so an extra install would deliver each event twice.
     */
    private void installSelectionListeners() {
        listSelectionModel.addListSelectionListener(this);
        rowHeaderTableColumnModel.getSelectionModel().addListSelectionListener(this);
        blockTableColumnModel.getSelectionModel().addListSelectionListener(this);
    }

    private void uninstallSelectionListeners() {
        listSelectionModel.removeListSelectionListener(this);
        rowHeaderTableColumnModel.getSelectionModel().removeListSelectionListener(this);
        blockTableColumnModel.getSelectionModel().removeListSelectionListener(this);
    }

    /**
     * Removes columns from the last one back until each column model is empty.
     */
    private void uninstallTableColumnModels() {
        for (int i = 0; i <= 1; i++) {//0-row header, 1-body
            javax.swing.table.TableColumnModel tableColumnModel = (i == 0) ? rowHeaderTableColumnModel : blockTableColumnModel;
            while (tableColumnModel.getColumnCount() != 0) {
                tableColumnModel.removeColumn(tableColumnModel.getColumn(tableColumnModel.getColumnCount() - 1));
            }
        }
    }

    /**
     * Releases every support in use by a column or by the criteria and empties the three
     * collections; setupColumns calls it before rebuilding.
     */
    private void cleanupTransformSupports() {
        for (int i = 0; i <= 1; i++) {
            Map<Integer, TransformSupport> transformSupports = (i == 0) ? rowHeaderTableTransformSupports : blockTableTransformSupports;
            for (TransformSupport transformSupport : transformSupports.values()) {
                transformSupport.cleanup();
            }
            transformSupports.clear();
        }
        for (TransformSupport transformSupport : criteriaUsedTransformSupports) {
            transformSupport.cleanup();
        }
        criteriaUsedTransformSupports.clear();
    }

    /**
     * Builds one tab-separated line per selected row, in row order. Columns follow view order and
     * skip the row header's fixed columns; unless allColumns is set, only selected columns are
     * kept. Null becomes empty text and dates use the shared date format. Fields the block does
     * not allow viewing become six asterisks. With no row selected the list is empty.
     */
    private java.util.List<String> getCellValuesStrings(boolean fromRowHeader, boolean allColumns) {
        if (listSelectionModel.isSelectionEmpty()) {
            return new java.util.ArrayList<String>();
        }
        java.util.List<String> strings = new java.util.ArrayList<String>();
        javax.swing.table.TableColumnModel tableColumnModel = fromRowHeader ? rowHeaderTableColumnModel : blockTableColumnModel;
        javax.swing.table.TableModel tableModel = fromRowHeader ? rowHeaderTableModel : blockTableModel;

        int min = listSelectionModel.getMinSelectionIndex();
        int max = listSelectionModel.getMaxSelectionIndex();

        for (int i = min; i <= max; i++) {
            if (!listSelectionModel.isSelectedIndex(i)) {
                continue;
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int j = 0; j < tableColumnModel.getColumnCount(); j++) {
                javax.swing.table.TableColumn tableColumn = tableColumnModel.getColumn(j);

                int modelIndex = tableColumn.getModelIndex();
                if (fromRowHeader && (modelIndex == ROW_NUMBER_COLUMN_INDEX || (multiSelectionMode && modelIndex == SELECTION_COLUMN_INDEX))) {
                    continue;
                }

                if (!allColumns && !tableColumnModel.getSelectionModel().isSelectedIndex(j)) {
                    continue;
                }

                if (stringBuilder.length() != 0) {
                    stringBuilder.append(TAB);
                }

                String value;
                String fieldName = tableModel.getColumnName(modelIndex);
                if (block.isViewFieldAllowed(fieldName)) {
                    Object object = tableModel.getValueAt(i, modelIndex);
                    if (object == null) {
                        value = EMPTY_STRING;
                    } else if (object instanceof java.util.Date) {
                        value = Formatting.getDateFormatInstance().format(object);
                    } else {
                        value = object.toString();
                    }
                } else {
                    value = "******";
                }
                stringBuilder.append(value);
            }
            strings.add(stringBuilder.toString());
        }
        return strings;
    }

    /**
     * Field names in the order the user sees them, header data columns first; this order defines
     * the effective column indexes the find dialog works with.
     */
    private String[] getFieldNamesAccordingToUI() {
        java.util.List<String> fieldNames = new java.util.ArrayList<String>();
        for (int i = 0; i < rowHeaderTableColumnModel.getColumnCount(); i++) {
            javax.swing.table.TableColumn tableColumn = rowHeaderTableColumnModel.getColumn(i);

            int modelIndex = tableColumn.getModelIndex();
            if (modelIndex == ROW_NUMBER_COLUMN_INDEX || (multiSelectionMode && modelIndex == SELECTION_COLUMN_INDEX)) {
                continue;
            }
            String fieldName = rowHeaderTableModel.getColumnName(modelIndex);
            fieldNames.add(fieldName);
        }
        for (int i = 0; i < blockTableColumnModel.getColumnCount(); i++) {
            javax.swing.table.TableColumn tableColumn = blockTableColumnModel.getColumn(i);
            int modelIndex = tableColumn.getModelIndex();
            String fieldName = blockTableModel.getColumnName(modelIndex);
            fieldNames.add(fieldName);
        }
        String[] fieldNamesArray = fieldNames.toArray(EMPTY_STRING_ARRAY);
        fieldNames.clear();
        return fieldNamesArray;
    }

    /**
     * Only columns with a transform support get an entry, keyed by effective column index.
     */
    private Map<Integer, TransformSupport> getEffectiveColumnIndexToTransformSupport() {
        Map<Integer, TransformSupport> mapping = new java.util.HashMap<Integer, TransformSupport>();
        int effectiveColumnCount = getEffectiveColumnCount();
        for (int i = 0; i < effectiveColumnCount; i++) {
            TransformSupport transformSupport = getEffectiveTransformSupport(i);
            if (transformSupport == null) {
                continue;
            }
            mapping.put(i, transformSupport);
        }
        return mapping;
    }

    /**
     * Returns the identification property as a string, or null when no key is set or reading
     * fails.
     */
    private String getIdentificationValue(Object rowObject) {
        try {
            if (recordIdentificationKey == null) {
                return null;
            }
            return BeanUtils.getSimpleProperty(rowObject, recordIdentificationKey);
        } catch (Throwable throwable) {
            LOG.error("error getting identification value", throwable);
            return null;
        }
    }

    /**
     * Widens the row number column by 10 pixels for each factor of 100 in the row count: up to 99
     * rows keep 35, 100 to 9999 rows give 45, and 10000 rows give 55. The freeze count event is
     * fired with -1 as the old value, so it always fires and listeners learn that the frozen width
     * changed.
     */
    private void adjustRowNumberColumn(int numberOfRows) {
        int numberOfMagnitude = 0;
        int result = numberOfRows;
        while ((result /= ROW_NUMBER_COLUMN_WIDTH_INCREMENT_MAGNITUDE) != 0) {
            numberOfMagnitude++;
        }
        int columnWidth = ROW_NUMBER_COLUMN_WIDTH + numberOfMagnitude * ROW_NUMBER_COLUMN_WIDTH_INCREMENT;

        javax.swing.table.TableColumn rowNumberColumn = null;
        for (int i = 0; i < rowHeaderTableColumnModel.getColumnCount(); i++) {
            javax.swing.table.TableColumn tableColumn = rowHeaderTableColumnModel.getColumn(i);
            if (tableColumn.getModelIndex() == ROW_NUMBER_COLUMN_INDEX) {
                rowNumberColumn = tableColumn;
            }
        }
        if (rowNumberColumn == null) {
            return;
        }
        rowNumberColumn.setMaxWidth(columnWidth);
        rowNumberColumn.setMinWidth(columnWidth);
        rowNumberColumn.setPreferredWidth(columnWidth);
        propertyChangeSupport.firePropertyChange(PROP_FREEZEDCOLUMNCOUNT, -1, freezedColumnCount);
    }

    /**
     * Returns true when the row ends in the requested state, including when it already was, and
     * false outside multi-selection mode. Checking a row stops at the configured maximum count and
     * asks the selection control first. The control may adjust a clone of the row, and each
     * property that then differs is written to the block. The index and any identification value
     * are recorded. Unchecking mirrors this, and the requested row update fires even after a
     * refusal or error.
     */
    private boolean makeSelection(int rowIndex, boolean select, boolean fireRowHeaderTableModelEvent) {
        try {
            if (!multiSelectionMode) {
                return false;
            }
            if ((select && multiSelectionIndexes.contains(rowIndex)) || (!select && !multiSelectionIndexes.contains(rowIndex))) {
                return true;
            }
            Object rowObject = block.readObjectNow(rowIndex, null);
            SelectionControl selectionControl = block.getSelectionControl();

            if (select) {
                if (UISetting.getMaxTableSelectionCount() == multiSelectionIndexes.size()) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_TOO_MANY_RECORDS_TO_SELECT") + UISetting.getMaxTableSelectionCount());
                    return false;
                }
                if (selectionControl != null) {
                    ValueContext[] contexts = block.getValueContexts();
                    if (!selectionControl.isSelectAllowed(rowObject, contexts)) {
                        Arrays.fill(contexts, null);
                        return false;
                    }
                    Object selectedBean = BeanUtils.cloneBean(rowObject);
                    boolean selectedBeanPostUpdated = selectionControl.postUpdateSelectedBean(selectedBean, contexts);
                    if (selectedBeanPostUpdated) {
                        Map rowObjectDescription = PropertyUtils.describe(rowObject);
                        Map selectedBeanDescription = PropertyUtils.describe(selectedBean);
                        for (Object fieldName : rowObjectDescription.keySet()) {
                            Object oldValue = rowObjectDescription.get(fieldName);
                            Object newValue = selectedBeanDescription.get(fieldName);
                            if ((oldValue == null && newValue != null) || (oldValue != null && newValue == null) || (oldValue != null && newValue != null && !oldValue.equals(newValue))) {
                                // Each changed property triggers an update carrying the whole
                                // adjusted bean; the final flag is true here, while plain cell
                                // edits pass false.
                                block.updateAt(rowIndex, (String) fieldName, selectedBean, true);
                            }
                        }
                    }
                    Arrays.fill(contexts, null);
                }
                multiSelectionIndexes.add(rowIndex);
                String identificationValue = getIdentificationValue(rowObject);
                if (identificationValue != null) {
                    multiSelectionIdentifications.add(identificationValue);
                }
                return true;
            } else {
                if (selectionControl != null) {
                    ValueContext[] contexts = block.getValueContexts();
                    if (!selectionControl.isDeselectAllowed(rowObject, contexts)) {
                        Arrays.fill(contexts, null);
                        return false;
                    }
                    Object deselectedBean = BeanUtils.cloneBean(rowObject);
                    boolean deselectedBeanPostUpdated = selectionControl.postUpdateDeselectedBean(deselectedBean, contexts);
                    if (deselectedBeanPostUpdated) {
                        Map rowObjectDescription = PropertyUtils.describe(rowObject);
                        Map deselectedBeanDescription = PropertyUtils.describe(deselectedBean);
                        for (Object fieldName : rowObjectDescription.keySet()) {
                            Object oldValue = rowObjectDescription.get(fieldName);
                            Object newValue = deselectedBeanDescription.get(fieldName);
                            if ((oldValue == null && newValue != null) || (oldValue != null && newValue == null) || (oldValue != null && newValue != null && !oldValue.equals(newValue))) {
                                block.updateAt(rowIndex, (String) fieldName, deselectedBean, true);
                            }
                        }
                    }
                    Arrays.fill(contexts, null);
                }
                multiSelectionIndexes.remove(rowIndex);
                String identificationValue = getIdentificationValue(rowObject);
                if (identificationValue != null) {
                    multiSelectionIdentifications.remove(identificationValue);
                }
                return true;
            }
        } catch (Throwable throwable) {
            LOG.error("error making selection", throwable);
            return false;
        } finally {
            if (fireRowHeaderTableModelEvent) {
                rowHeaderTableModel.fireTableRowsUpdated(rowIndex, rowIndex);
            }
        }
    }

    /**
     * The null old value makes every call reach listeners, even for the same cell twice.
     */
    private void scrollToProblemCell(boolean onRowHeader, int row, int column) {
        propertyChangeSupport.firePropertyChange(onRowHeader ? PROP_ROWHEADERTABLEPROBLEMCELL : PROP_BLOCKTABLEPROBLEMCELL, null, new Point(row, column));
    }

    //for block data exhausted only
    private void recoverSelectionAndUpdate() {
        // Runs only in multi-selection mode with a selection control and a non-empty block. It
        // reads every row and resets the control. The control then decides for each bean whether
        // the row is checked again and may adjust the bean, and each bean is written back through
        // replaceAt.
        try {
            if (!multiSelectionMode) {
                return;
            }
            SelectionControl selectionControl = block.getSelectionControl();
            if (selectionControl == null) {
                return;
            }
            int blockSize = block.getBlockSize();
            if (blockSize == 0) {
                return;
            }

            java.util.TreeSet<Integer> indexes = new java.util.TreeSet<Integer>();
            for (int i = 0; i < blockSize; i++) {
                indexes.add(i);
            }
            java.util.List<Object> objects = block.readObjectsNow(indexes, null);
            indexes.clear();

            ValueContext[] valueContexts = block.getValueContexts();
            selectionControl.reset(valueContexts);
            for (int i = 0; i < objects.size(); i++) {
                Object bean = objects.get(i);
                boolean recoverSelection = selectionControl.recoverSelectionAndUpdateBean(bean, valueContexts);
                if (recoverSelection) {
                    multiSelectionIndexes.add(i);
                    rowHeaderTableModel.fireTableCellUpdated(i, SELECTION_COLUMN_INDEX);
                }
                block.replaceAt(i, bean, false);
            }
            Arrays.fill(valueContexts, null);
            LOG.debug("recovered selection and updated");
        } catch (Throwable throwable) {
            LOG.error("error recovering selection and updating", throwable);
        }
    }

    /**
     * With focus on the row header under single selection and its leftmost column selected, whole
     * rows are copied, header part then body part. Otherwise only the selected cells of the
     * focused table are copied. Rows are joined with line feeds and put on the system clipboard. A
     * header part a and a body part 1, 2 give the line a, 1, 2 separated by tabs; an empty header
     * part adds no leading tab.
     */
    private void doCopySelectedValues() {
        java.util.List<String> strings;
        if (focusOnRowHeader && rowHeaderTableColumnModel.getSelectionModel().getSelectionMode() == javax.swing.ListSelectionModel.SINGLE_SELECTION && rowHeaderTableColumnModel.getSelectionModel().getMinSelectionIndex() == 0) {
            strings = new java.util.ArrayList<String>();
            java.util.List<String> rowHeaderTableStrings = getCellValuesStrings(true, true);
            java.util.List<String> blockTableStrings = getCellValuesStrings(false, true);
            for (int i = 0; i < rowHeaderTableStrings.size(); i++) {
                if (!rowHeaderTableStrings.get(i).isEmpty()) {
                    strings.add(rowHeaderTableStrings.get(i) + TAB + blockTableStrings.get(i));
                } else {
                    strings.add(rowHeaderTableStrings.get(i) + blockTableStrings.get(i));
                }
            }
            rowHeaderTableStrings.clear();
            blockTableStrings.clear();
        } else {
            strings = getCellValuesStrings(focusOnRowHeader, false);
        }

        if (strings.isEmpty()) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String string : strings) {
            if (stringBuilder.length() != 0) {
                stringBuilder.append(LINE_FEED);
            }
            stringBuilder.append(string);
        }
        strings.clear();

        StringSelection stringSelection = new StringSelection(stringBuilder.toString());
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, stringSelection);
    }

    /**
     * Flips the mode, renames the action with the new state and reapplies the selection modes,
     * which clears all row and column selections.
     */
    private void doToggleIntervalSelection() {
        boolean oldIntervalSelectionEnabled = intervalSelectionEnabled;
        intervalSelectionEnabled = !intervalSelectionEnabled;
        toggleIntervalSelectionAction.putValue(javax.swing.Action.NAME, (bundle.getString("ACTION_TOGGLE_INTERVAL_SELECTION") + " " + (intervalSelectionEnabled ? bundle.getString("STRING_INDICATING_ON") : bundle.getString("STRING_INDICATING_OFF"))));
        putActionValues(toggleIntervalSelectionAction);
        setupSelectionModes();
        propertyChangeSupport.firePropertyChange(PROP_INTERVALSELECTIONENABLED, oldIntervalSelectionEnabled, intervalSelectionEnabled);
    }

    /**
     * Adding or removing the check-box column shifts the row header's model indexes, so the
     * columns are rebuilt. The checked indexes are kept while the mode is off.
     */
    private void doToggleMultiSelection() {
        boolean oldMultiSelectionEnabled = multiSelectionMode;
        multiSelectionMode = !multiSelectionMode;
        checkAllAction.setEnabled(enablement && multiSelectionMode);
        uncheckAllAction.setEnabled(enablement && multiSelectionMode);
        setupColumns();
        rowHeaderTableModel.fireTableStructureChanged();
        blockTableModel.fireTableStructureChanged();
        propertyChangeSupport.firePropertyChange(PROP_MULTISELECTIONENABLED, oldMultiSelectionEnabled, multiSelectionMode);
    }

    /**
     * The check-box editor is stopped before the loop changes rows. The loop stops at the first
     * row that cannot change, for example when the maximum selection count is reached, and one
     * data change event then redraws the row header.
     */
    private void doCheckAll(boolean check) {
        checkBoxCellEditor.stopCellEditing();

        int rowCount = getBlockTableRowCount();
        for (int i = 0; i < rowCount; i++) {
            boolean selectionMade = makeSelection(i, check, false);
            if (!selectionMade) {
                break;
            }
        }
        rowHeaderTableModel.fireTableDataChanged();
    }

    /**
     * Flips find mode and enables the search actions and options only while it is on.
     */
    private void doToggleFind() {
        boolean oldFindEnabled = findEnabled;
        findEnabled = !findEnabled;
        findPreviousAction.setEnabled(enablement && findEnabled);
        findNextAction.setEnabled(enablement && findEnabled);
        toggleMatchCaseAction.setEnabled(enablement && findEnabled);
        toggleWholeWordsAction.setEnabled(enablement && findEnabled);
        propertyChangeSupport.firePropertyChange(PROP_FINDENABLED, oldFindEnabled, findEnabled);
    }

    private void doToggleMatchCase() {
        matchCaseFinding = !matchCaseFinding;
    }

    private void doToggleWholeWords() {
        wholeWordsFinding = !wholeWordsFinding;
    }

    /**
     * Searches from the first selected row, or row 0 without a selection, and from the effective
     * column of the focused table's selected column. Pending edits must stop first. FindView
     * returns a Point of row and effective column. A hit switches on interval selection and is
     * fired as a problem cell in the table that holds the column.
     */
    private void doFind(boolean next) {
        String findingText;
        try {
            findingText = findModel.getText(0, findModel.getLength()).trim();
        } catch (BadLocationException ex) {
            LOG.error("error getting text", ex);
            return;
        }
        if (findingText == null || findingText.trim().isEmpty()) {
            return;
        }
        if (getBlockTableRowCount() <= 0) {
            return;
        }
        //commit pending cell edits before searching
        if (!rowHeaderTableEditor.stopCellEditing() || !blockTableEditor.stopCellEditing()) {
            return;
        }

        String[] fieldNames = getFieldNamesAccordingToUI();
        Map<Integer, TransformSupport> effectiveColumnIndexToTransformSupport = getEffectiveColumnIndexToTransformSupport();
        int row = Math.max(0, listSelectionModel.getMinSelectionIndex());
        int fieldNameIndex;
        int columnAddUps = multiSelectionMode ? 2 : 1;
        if (focusOnRowHeader) {
            //first column for row number and optional second column for multi-selection mode
            int selectedIndex = rowHeaderTableColumnModel.getSelectionModel().getMinSelectionIndex();
            // With the check-box column shown there are two fixed columns. A header selection at
            // position 3 then starts at field 1, and a selection on a fixed column, or no
            // selection, starts at field 0. A body selection at position 2 with four header
            // columns starts at 2 + 4 - 2 = 4.
            fieldNameIndex = (selectedIndex < columnAddUps) ? 0 : selectedIndex - columnAddUps;
        } else {
            int selectedIndex = blockTableColumnModel.getSelectionModel().getMinSelectionIndex();
            fieldNameIndex = (selectedIndex < 0) ? 0 : selectedIndex + getRowHeaderTableColumnCount() - columnAddUps;
        }

        String title = next ? (String) findNextAction.getValue(javax.swing.Action.NAME) : (String) findPreviousAction.getValue(javax.swing.Action.NAME);
        Point result = FindView.showFindDialog(title, findingText, fieldNames, effectiveColumnIndexToTransformSupport, row, fieldNameIndex, next, matchCaseFinding, wholeWordsFinding, block);
        Arrays.fill(fieldNames, null);
        effectiveColumnIndexToTransformSupport.clear();

        if (result == null || result.x < 0 || result.y < 0) {
            return;
        }

        if (!intervalSelectionEnabled) {
            doToggleIntervalSelection();
        }

        //map the effective column index back to the row header table or the block table
        if (result.y + columnAddUps < getRowHeaderTableColumnCount()) {
            int selectionIndex = result.y + columnAddUps;
            scrollToProblemCell(true, result.x, selectionIndex);
        } else {
            int selectionIndex = result.y - (getRowHeaderTableColumnCount() - columnAddUps);
            scrollToProblemCell(false, result.x, selectionIndex);
        }
    }

    /**
     * Builds one equality criteria item per property of the selected row, including null values.
     * It loads only the activated sub block with these items, at most once per selection. Nothing
     * happens without a single selected row inside the cache, or when the block returns no object.
     * Errors are logged.
     */
    private void doLoadSubs() {
        try {
            if (listSelectionModel.isSelectionEmpty() || listSelectionModel.getMinSelectionIndex() != listSelectionModel.getMaxSelectionIndex()) {
                return;
            }
            int selectionIndex = listSelectionModel.getMinSelectionIndex();
            if (selectionIndex < 0 || selectionIndex >= ramList.size()) {
                return;
            }
            Object object = block.readObjectNow(selectionIndex, null);
            if (object == null) {
                return;
            }
            Map map = PropertyUtils.describe(object);
            java.util.Set<CriteriaItem> criteriaItems = new java.util.HashSet<CriteriaItem>();
            for (Object key : map.keySet()) {
                if (SKIPPING_PROPERTY.equals(key)) {
                    continue;
                }
                String fieldName = (String) key;
                Class type = PropertyUtils.getPropertyType(object, fieldName);
                CriteriaItem criteriaItem = new CriteriaItem(fieldName, type);
                criteriaItem.setKeyWord("=");
                criteriaItem.setValue(map.get(key));
                criteriaItems.add(criteriaItem);
            }
            Block[] subBlocks = block.getSubBlocks();
            for (int i = 0; i < subBlocks.length; i++) {
                Block subBlock = subBlocks[i];
                if (i == activatedSubBlockIndex && !loadedSubIndexes.contains(activatedSubBlockIndex)) {
                    subBlock.getCriteria().clearCriteriaItems();
                    subBlock.getCriteria().addCriteriaItems(criteriaItems.toArray(new CriteriaItem[0]));
                    subBlock.loadData();
                    loadedSubIndexes.add(activatedSubBlockIndex);
                }
            }
            map.clear();
            criteriaItems.clear();
            Arrays.fill(subBlocks, null);
        } catch (Exception ex) {
            LOG.error("error loading sub blocks", ex);
        }
    }

    /**
     * The live layout is folded into blockConfig and the columns rebuilt from it before
     * ExportingThread receives that config. Exporting needs the block's last temporary file to
     * exist. The suggested name is the description followed by the current timestamp in
     * parentheses, and the export runs on its own thread.
     */
    private void doExport() {
        updateCurrentConfig();
        setupColumns();
        if (block.getLastTempFile() == null || !block.getLastTempFile().exists()) {
            return;
        }

        String description = getDescription();
        String timestamp = Formatting.getTimestampFormatInstance().format(new java.util.Date());
        String suggestedName = description + LEFT_P + timestamp + RIGHT_P;
        File exportFile = FileUtility.chooseFileForCreation(suggestedName, ".xls");
        if (exportFile == null) {
            return;
        }
        ExportingThread exportingThread = new ExportingThread(block, this, blockConfig, exportFile);
        exportingThread.start();
    }

    /**
     * Folds the live layout into blockConfig before the import dialog receives it; configuring the
     * table does the same.
     */
    private void doImport() {
        updateCurrentConfig();
        ImporterViewBuilder.showImporterDialog(block, blockConfig);
    }

    private void doFreeze() {
        FreezeOptionView.showFreezeOptionDialog(this);
    }

    private void doConfigTable() {
        updateCurrentConfig();
        ColumnConfigView.showColumnConfigDialog(block, blockConfig, this);
    }

    /**
     * Both insertions validate pending changes first. Duplicate needs a selected row and passes
     * true to insertAfter, while plain insert passes false.
     */
    private void doDuplicate() {
        if (!performValidationCheck()) {
            return;
        }
        int selectedIndex = listSelectionModel.getMinSelectionIndex();
        if (selectedIndex < 0) {
            return;
        }
        block.insertAfter(selectedIndex, true);
    }

    /**
     * Without a selection, the block inserts after its last row; an empty block gets index 0.
     */
    private void doInsert() {
        if (!performValidationCheck()) {
            return;
        }
        int selectedIndex = listSelectionModel.getMinSelectionIndex();
        if (selectedIndex >= 0) {
            block.insertAfter(selectedIndex, false);
        } else {
            block.insertAfter(Math.max(0, block.getBlockSize() - 1), false);
        }
    }

    //multiple operation allowed
    private void doRemove() {
        // Removes every selected row not already marked removed, in ascending order. The count of
        // these rows plus the block's removal buffer may not exceed MAX_REMOVE_COUNT, so with 990
        // rows buffered, removing 20 more is refused. Edits are cancelled first so no editor
        // writes into a removed row.
        if (listSelectionModel.isSelectionEmpty()) {
            return;
        }
        if (!block.isRemoveAllowed()) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_REMOVE_NOT_ALLOWED"), (String) removeAction.getValue(javax.swing.Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        rowHeaderTableEditor.cancelCellEditing();
        blockTableEditor.cancelCellEditing();

        int min = listSelectionModel.getMinSelectionIndex();
        int max = listSelectionModel.getMaxSelectionIndex();

        java.util.TreeSet<Integer> indexSet = new java.util.TreeSet<Integer>();
        int removeCount = 0;
        for (int i = min; i <= max; i++) {
            if ((listSelectionModel.isSelectedIndex(i) && !block.isRemovedRow(i))) {
                indexSet.add(i);
                removeCount++;
            }
        }
        if (indexSet.isEmpty()) {
            return;
        }

        removeCount += block.getRemovalBufferSize();
        if (removeCount > MAX_REMOVE_COUNT) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_TOO_MANY_RECORDS_TO_REMOVE") + MAX_REMOVE_COUNT, (String) removeAction.getValue(javax.swing.Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            indexSet.clear();
            return;
        }
        for (int index : indexSet) {
            block.removeAt(index);
        }
        indexSet.clear();
    }

    /**
     * Validation runs before the confirmation; only the OK choice, value 0, commits.
     */
    private void doCommit() {
        if (!performValidationCheck()) {
            return;
        }
        int decision = JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_CONFIRM_COMMIT_CHANGES"), (String) commitAction.getValue(javax.swing.Action.NAME), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (0 != decision) {
            return;
        }
        block.commitModification();
    }

    /**
     * Editing is cancelled only after confirmation, so choosing cancel keeps an edit in progress.
     */
    private void doRevert() {
        int decision = JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_CONFIRM_REVERT_CHANGES"), (String) revertAction.getValue(javax.swing.Action.NAME), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (0 != decision) {
            return;
        }
        rowHeaderTableEditor.cancelCellEditing();
        blockTableEditor.cancelCellEditing();
        block.revertModification();
    }

    /**
     * Locks the first selected row outside document mode when it is not already locked, inserted
     * or removed; a refused lock is only logged at debug level.
     */
    private void doLock() {
        if (block.isDocumentMode()) {
            return;
        }
        int row = listSelectionModel.getMinSelectionIndex();
        if (row < 0) {
            return;
        }
        if (block.isLockedRow(row) || block.isInsertedRow(row) || block.isRemovedRow(row)) {
            return;
        }
        if (!block.lockAt(row)) {
            LOG.debug("can not lock at row: " + row);
        }
    }

    /**
     * Popup triggers are ignored; a double or higher click locks the selected row when standard
     * modification is on.
     */
    private void doMouseClicked(MouseEvent e) {
        if (e == null || e.isPopupTrigger()) {
            return;
        }
        if (e.getClickCount() >= CHECK_OUT_CLICK_COUNT) {
            if (standardModificationEnabled) {
                doLock();
            }
        }
    }

    /**
     * blockSizeIncreased and makeSelection read this key as each row arrives or is checked, so
     * rows already cached are not matched retroactively.
     */
    public void setRecordIdentificationKey(String recordIdentificationKey) {
        this.recordIdentificationKey = recordIdentificationKey;
    }

    /**
     * Changing this flag does not recompute the actions; it affects editability and validation on
     * their next call.
     */
    public void setDocumentModificationEnabled(boolean documentModificationEnabled) {
        this.documentModificationEnabled = documentModificationEnabled;
    }

}
