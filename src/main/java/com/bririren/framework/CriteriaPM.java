/*
 * Holds the state behind a two-table search-criteria editor and turns it into the query criteria
 * of a block. The visible CriteriaItems are split over two lists, each shown through its own table
 * model, selection model and cell editor. Dragging rows between or within the tables and changing
 * which items are visible both write the layout back to the client config. That saved layout is
 * what buildLists reads at start-up. A call to stopEditingAndBuildCriteriaItems fills the Criteria
 * in one of two ways. Generic mode turns typed text into LIKE items on every String property, and
 * advanced mode uses the filled-in table items after running any installed reformers.
 */
package com.bririren.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyDescriptor;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.activation.DataHandler;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Acts as the TransferHandler for both tables. Its Comparator side orders items by display name
 * through the default-locale Collator, and buildLists uses that only to sort the default layout.
 */
class CriteriaPM extends TransferHandler implements Comparator<CriteriaItem> { // NOPMD

    /**
     * Column indexes shared by both table models. Index -1 is also accepted by the value getter
     * and setter and stands for the whole CriteriaItem of the row rather than one of its cells.
     */
    final static int COLUMN_COUNT = 3;
    final static int COLUMN_DISPLAY_NAME = 0;
    final static int COLUMN_KEY_WORD = 1;
    final static int COLUMN_VALUE = 2;

    private final static Log LOG = LogFactory.getLog(CriteriaPM.class);

    /**
     * JavaBeans introspection reports getClass() as a property named "class", so it is skipped
     * wherever template properties become criteria items.
     */
    private final static String SKIPPING_PROPERTY = "class";
    /**
     * Appended to the JVM-local object MIME type so that tableFlavor's representation class is
     * JTable, which importData casts the transfer data to.
     */
    private final static String JTABLE_MIME_TYPE = ";class=" + JTable.class.getName();

    public static final String PROP_KEYWORDVISIBLE = "keywordVisible";
    public static final String PROP_DRAGENABLED = "dragEnabled";
    public static final String PROP_GENERICSEARCH = "genericSearch";

    /**
     * Generic search text is split on single spaces with limit -1, so "ab  cd " gives ["ab", "",
     * "cd", ""]; the blank tokens are dropped later by isMeaningfulString.
     */
    private final static String SEPARATOR = " ";

    private final static Icon KEYWORD_VISIBLE_ICON = new ImageIcon(CriteriaPM.class.getResource("/com/bririren/framework/resource/keyword16.png"));
    private final static Icon KEYWORD_INVISIBLE_ICON = new ImageIcon(CriteriaPM.class.getResource("/com/bririren/framework/resource/nokeyword16.png"));

    private final static Icon GENERIC_SEARCH_ICON = new ImageIcon(CriteriaPM.class.getResource("/com/bririren/framework/resource/checkall16_2.png"));
    private final static Icon ADVANCED_SEARCH_ICON = new ImageIcon(CriteriaPM.class.getResource("/com/bririren/framework/resource/checklist16.png"));

    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final Collator collator = Collator.getInstance();

    /**
     * Toggle flags that UI code observes through property change events. They change only through
     * the private setters below, which notify listeners.
     */
    private boolean keywordVisible = true;
    private boolean dragEnabled = false;
    private boolean genericSearch = true;

    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Built once in the constructor; canImport and importData accept only this flavor.
     */
    private final DataFlavor tableFlavor;

    private final Criteria criteria;
    /**
     * Is null when the one-argument constructor is used. It is passed as-is to PropertyUtility and
     * ConfigUtility for reading and saving the layout.
     */
    private final Properties clientConfig;

    /**
     * Transform supports accepted by initializeEscapes, kept so cleanup can release them.
     */
    private final List<TransformSupport> escapedTranformSupports = new ArrayList<>();
    /**
     * Placeholder items keyed by field name, for fields that are not template properties. Their
     * keyword is not editable, and in advanced search their value is sent as a composed SQL item.
     */
    private final Map<String, CriteriaItem> escapedCriteriaItems = new HashMap<>();
    /**
     * Field names reported by isAccessible. It is refilled by buildAccessibilitySet and by
     * requestCriteriaItemsAccessibility.
     */
    private final Set<String> accessibleFieldNames = new HashSet<>();
    /**
     * Keyed by trigger field name, so at most one reformer exists per field.
     */
    private final Map<String, CriteriaReformer> criteriaReformers = new HashMap<>();

    /**
     * The two columns of visible items. Field names are treated as unique across both lists, since
     * several methods index them by field name.
     */
    private final List<CriteriaItem> criteriaItems1 = new ArrayList<>();
    private final List<CriteriaItem> criteriaItems2 = new ArrayList<>();
    /**
     * Created in the constructor as anonymous models over criteriaItems1 and criteriaItems2;
     * importData, setVisibleCriteriaItems and others tell the two apart by identity.
     */
    private final AbstractTableModel criteriaItemsTableModel1;
    private final AbstractTableModel criteriaItemsTableModel2;
    private final DefaultListSelectionModel criteriaItemsTableSelectionModel1 = new DefaultListSelectionModel();
    private final DefaultListSelectionModel criteriaItemsTableSelectionModel2 = new DefaultListSelectionModel();

    /**
     * Holds the free text that buildGenericSearchCriteriaItems splits into LIKE items.
     */
    private final javax.swing.text.Document searchTextModel = new PlainDocument();

    private final CriteriaViewRenderer criteriaViewRenderer;
    private final CriteriaViewEditor criteriaViewEditor1;
    private final CriteriaViewEditor criteriaViewEditor2;

    private final Action toggleKeywordVisibleAction;
    private final Action configAction;
    private final Action toggleDragEnabledAction;
    private final Action toggleSingleEntryAction;
    private final Action toggleGenericSearchAction;

    /**
     * When true, the whole trimmed search text becomes a single LIKE value per String property
     * instead of one value per token.
     */
    private boolean singleEntryOn = false;

    public CriteriaPM(final Criteria criteria) {
        this(criteria, null);
    }

    /**
     * initializeEscapes runs before anything else reads escapedCriteriaItems, because postInit at
     * the end calls buildLists, which adds the escaped items to the lists.
     */
    public CriteriaPM(final Criteria criteria, final Properties config) {
        super();

        this.criteria = criteria;
        this.clientConfig = config;

        initializeEscapes(criteria.getBlock().getEffectiveTemplateClass());

        // Building a DataFlavor with a class parameter loads that class and declares a checked
        // ClassNotFoundException. Here it is logged and rethrown unchecked, so construction fails.
        try {
            tableFlavor = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + JTABLE_MIME_TYPE);
        } catch (ClassNotFoundException ex) {
            LOG.error("error creating data flavor", ex);
            throw new RuntimeException("error creating data flavor", ex);
        }

        // Both models report the larger list's size as their row count, so the two tables always
        // have equal heights. Rows past the shorter list's end read as null and are not editable.
        criteriaItemsTableModel1 = new AbstractTableModel() {

            @Override
            public int getRowCount() {
                return Math.max(criteriaItems1.size(), criteriaItems2.size());
            }

            @Override
            public int getColumnCount() {
                return COLUMN_COUNT;
            }

            @Override
            public Object getValueAt(final int rowIndex, final int columnIndex) {
                return getCriteriaItemsTableValueAt(criteriaItems1, rowIndex, columnIndex);
            }

            @Override
            public boolean isCellEditable(final int rowIndex, final int columnIndex) {
                return isCriteriaItemsTableCellEditable(criteriaItems1, rowIndex, columnIndex);
            }

            @Override
            public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
                setCriteriaItemsTableValueAt(criteriaItems1, aValue, rowIndex, columnIndex);
            }
        };

        criteriaItemsTableModel2 = new AbstractTableModel() {

            @Override
            public int getRowCount() {
                return Math.max(criteriaItems1.size(), criteriaItems2.size());
            }

            @Override
            public int getColumnCount() {
                return COLUMN_COUNT;
            }

            @Override
            public Object getValueAt(final int rowIndex, final int columnIndex) {
                return getCriteriaItemsTableValueAt(criteriaItems2, rowIndex, columnIndex);
            }

            @Override
            public boolean isCellEditable(final int rowIndex, final int columnIndex) {
                return isCriteriaItemsTableCellEditable(criteriaItems2, rowIndex, columnIndex);
            }

            @Override
            public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
                setCriteriaItemsTableValueAt(criteriaItems2, aValue, rowIndex, columnIndex);
            }

        };

        // One renderer is shared by both tables, while each table gets its own editor so that
        // stopEditingAndBuildCriteriaItems can commit both.
        criteriaViewRenderer = new CriteriaViewRenderer(this.criteria);
        criteriaViewEditor1 = new CriteriaViewEditor(this.criteria);
        criteriaViewEditor2 = new CriteriaViewEditor(this.criteria);

        toggleKeywordVisibleAction = new AbstractAction(bundle.getString("ACTION_TOGGLE_KEYWORD"), KEYWORD_VISIBLE_ICON) {
            @Override
            public void actionPerformed(final ActionEvent e) {
                doToggleKeywordVisible();
            }
        };

        configAction = new AbstractAction(bundle.getString("ACTION_CONFIG_CRITERIA"),
                new ImageIcon(getClass().getResource("/com/bririren/framework/resource/config16_2.png"))) {
            @Override
            public void actionPerformed(final ActionEvent e) {
                doConfig();
            }
        };

        // The label includes the current drag state; dragEnabled is still false here, so the
        // action starts with the "off" text.
        toggleDragEnabledAction = new AbstractAction(bundle.getString("ACTION_TOGGLE_DND") + " " + (dragEnabled
                ? bundle.getString("STRING_INDICATING_ON") : bundle.getString("STRING_INDICATING_OFF")),
                new ImageIcon(getClass().getResource("/com/bririren/framework/resource/drag16_7.png"))) {
            @Override
            public void actionPerformed(final ActionEvent e) {
                doToggleDragEnabled();
            }
        };

        // The single-entry toggle flips singleEntryOn and rebuilds the generic criteria through
        // doToggleWildCard.
        toggleSingleEntryAction = new AbstractAction(bundle.getString("ACTION_TOGGLE_SINGLE_ENTRY"),
                new ImageIcon(getClass().getResource("/com/bririren/framework/resource/combine16.png"))) {
            @Override
            public void actionPerformed(final ActionEvent e) {
                doToggleWildCard();
            }
        };

        toggleGenericSearchAction = new AbstractAction(bundle.getString("STRING_GENERIC_MODE"), GENERIC_SEARCH_ICON) {
            @Override
            public void actionPerformed(final ActionEvent e) {
                doToggleGenericSearch();
            }
        };

        // Runs last because it needs the actions, selection models and escaped items created
        // above.
        postInit();

    }

    @Override
    public int compare(final CriteriaItem criteriaItem1, final CriteriaItem criteriaItem2) {
        return collator.compare(criteriaItem1.getDisplayName(), criteriaItem2.getDisplayName());
    }

    @Override
    public int getSourceActions(final JComponent component) {
        return TransferHandler.MOVE;
    }

    @Override
    protected Transferable createTransferable(final JComponent component) {
        if (!(component instanceof JTable)) {
            return null;
        }
        return new DataHandler(component, DataFlavor.javaJVMLocalObjectMimeType);
    }

    @Override
    public boolean canImport(final TransferHandler.TransferSupport support) {
        if (!support.isDrop()) {
            return false;
        }
        if (!support.isDataFlavorSupported(tableFlavor)) {
            return false;
        }
        if (!(support.getComponent() instanceof JTable)) {
            return false;
        }
        JTable table = (JTable) support.getComponent();
        if (table.getModel() != criteriaItemsTableModel1 && table.getModel() != criteriaItemsTableModel2) {
            return false;
        }
        return true;
    }

    @Override
    public boolean importData(final TransferHandler.TransferSupport support) {
        JTable sourceTable;
        try {
            //fetch the data and bail if this fails
            sourceTable = (JTable) support.getTransferable().getTransferData(tableFlavor);
        } catch (Exception ex) {
            LOG.error("error getting transfer data", ex);
            return false;
        }
        AbstractTableModel sourceCriteriaItemsTableModel = (AbstractTableModel) sourceTable.getModel();
        AbstractTableModel targetCriteriaItemsTableModel = (AbstractTableModel) ((JTable) support.getComponent()).getModel();

        // Lists are picked by model identity; any model other than the first maps to the second
        // list.
        List<CriteriaItem> sourceCriteriaItems = sourceCriteriaItemsTableModel == criteriaItemsTableModel1
                ? criteriaItems1 : criteriaItems2;
        List<CriteriaItem> targetCriteriaItems = targetCriteriaItemsTableModel == criteriaItemsTableModel1
                ? criteriaItems1 : criteriaItems2;

        // A selected row at or past the source list's end is a padding row with no item, so the
        // drop is accepted without changing anything.
        int sourceRow = sourceTable.getSelectedRow();
        if (sourceRow >= sourceCriteriaItems.size()) {
            return true;
        }
        // The drop row is clamped to the target size, so dropping onto padding appends. For
        // example, with 3 items in the target and a drop on row 5, the item goes to index 3.
        int dropRow = ((JTable.DropLocation) support.getDropLocation()).getRow();
        int targetRow = Math.min(dropRow, targetCriteriaItems.size());

        // Inside one list the order of insert and remove matters. Down: [A,B,C,D], row 0 to 2
        // inserts A at 2, giving [A,B,A,C,D], then removes index 0, giving [B,A,C,D]. Up: row 3 to
        // 1 removes D first, giving [A,B,C], then inserts at 1, giving [A,D,B,C]. Across lists
        // both branches give the same result.
        if (targetRow >= sourceRow) {
            //dragging down / right
            CriteriaItem criteriaItem = sourceCriteriaItems.get(sourceRow);
            targetCriteriaItems.add(targetRow, criteriaItem);
            targetCriteriaItemsTableModel.fireTableRowsInserted(targetRow, targetRow);
            sourceCriteriaItems.remove(sourceRow);
            sourceCriteriaItemsTableModel.fireTableRowsDeleted(sourceRow, sourceRow);
        } else {
            //dragging up / left
            CriteriaItem criteriaItem = sourceCriteriaItems.remove(sourceRow);
            sourceCriteriaItemsTableModel.fireTableRowsDeleted(sourceRow, sourceRow);
            targetCriteriaItems.add(targetRow, criteriaItem);
            targetCriteriaItemsTableModel.fireTableRowsInserted(targetRow, targetRow);
        }
        // Persists the two-column order so the next buildLists restores it.
        updateConfig();

        return true;
    }

    /**
     * Returns the live map; changes made by callers affect the escaped items used here.
     */
    public Map<String, CriteriaItem> getEscapedCriteriaItems() {
        return escapedCriteriaItems;
    }

    public AbstractTableModel getCriteriaItemsTableModel1() {
        return criteriaItemsTableModel1;
    }

    public AbstractTableModel getCriteriaItemsTableModel2() {
        return criteriaItemsTableModel2;
    }

    public DefaultListSelectionModel getCriteriaItemsTableSelectionModel1() {
        return criteriaItemsTableSelectionModel1;
    }

    public DefaultListSelectionModel getCriteriaItemsTableSelectionModel2() {
        return criteriaItemsTableSelectionModel2;
    }

    public javax.swing.text.Document getSearchTextModel() {
        return searchTextModel;
    }

    public CriteriaViewRenderer getCriteriaViewRenderer() {
        return criteriaViewRenderer;
    }

    public CriteriaViewEditor getCriteriaViewEditor1() {
        return criteriaViewEditor1;
    }

    public CriteriaViewEditor getCriteriaViewEditor2() {
        return criteriaViewEditor2;
    }

    public Action getToggleSingleEntryAction() {
        return toggleSingleEntryAction;
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public boolean isGenericSearch() {
        return genericSearch;
    }

    public boolean isKeywordVisible() {
        return keywordVisible;
    }

    public Action getConfigAction() {
        return configAction;
    }

    public Action getToggleDragEnabledAction() {
        return toggleDragEnabledAction;
    }

    public Action getToggleGenericSearchAction() {
        return toggleGenericSearchAction;
    }

    public Action getToggleKeywordVisibleAction() {
        return toggleKeywordVisibleAction;
    }

    /**
     * Releases the escaped transform supports, empties every collection, and cleans up the
     * criteria and renderer. No table events are fired, so views refresh only when they next query
     * the models.
     */
    public void cleanup() {
        for (TransformSupport transformSupport : escapedTranformSupports) {
            transformSupport.cleanup();
        }
        escapedTranformSupports.clear();

        escapedCriteriaItems.clear();
        accessibleFieldNames.clear();
        criteriaReformers.clear();
        criteriaItems1.clear();
        criteriaItems2.clear();

        criteria.cleanup();
        criteriaViewRenderer.cleanup();
    }

    /**
     * Compares visible items with the requested set by field name. Fields no longer requested are
     * removed from whichever list holds them, and newly requested ones go to the shorter list.
     * Fields in both keep their place and their existing instance; the passed instance is ignored.
     * For example, with shown {a,b} and requested {b,c}, a is removed, b stays and c is added. The
     * layout is saved afterwards.
     */
    public void setVisibleCriteriaItems(final Set<CriteriaItem> visibleCriteriaItems) {
        Map<String, CriteriaItem> currentVisibles = new HashMap<>();
        for (CriteriaItem criteriaItem : criteriaItems1) {
            currentVisibles.put(criteriaItem.getFieldName(), criteriaItem);
        }
        for (CriteriaItem criteriaItem : criteriaItems2) {
            currentVisibles.put(criteriaItem.getFieldName(), criteriaItem);
        }
        Map<String, CriteriaItem> newVisibles = new HashMap<>();
        for (CriteriaItem criteriaItem : visibleCriteriaItems) {
            newVisibles.put(criteriaItem.getFieldName(), criteriaItem);
        }
        for (String fieldName : currentVisibles.keySet()) {
            if (!newVisibles.containsKey(fieldName)) {
                // The map does not record which list held the item, so removal is tried on both.
                criteriaItems1.remove(currentVisibles.get(fieldName));
                criteriaItems2.remove(currentVisibles.get(fieldName));
            }
        }
        for (String fieldName : newVisibles.keySet()) {
            if (!currentVisibles.containsKey(fieldName)) {
                addCriteriaItemEvenly(newVisibles.get(fieldName));
            }
        }
        criteriaItemsTableModel1.fireTableDataChanged();
        criteriaItemsTableModel2.fireTableDataChanged();
        currentVisibles.clear();
        newVisibles.clear();
        updateConfig();
    }

    /**
     * Resets the layout to the application-level sequence for this block. If no application home
     * is found, nothing changes. If the app config has no sequence, the client entry is removed,
     * so buildLists falls back to the sorted default layout. Existing item instances, and the
     * values entered in them, are reused by buildLists.
     */
    public void restoreVisibleCriteriaItems() {
        ValueContext[] valueContexts = criteria.getBlock().getValueContexts();
        ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        Arrays.fill(valueContexts, null);
        if (applicationHome == null) {
            return;
        }
        Properties appOnlyConfig = ConfigUtility.loadAppOnlyConfig(applicationHome.getAppCode());
        String blockName = criteria.getBlock().getEffectiveName();
        if (PropertyUtility.containsCriteriaSequence(appOnlyConfig, blockName)) {
            PropertyUtility.updateCriteriaSequence(clientConfig, blockName,
                    PropertyUtility.getCriteriaSequence(appOnlyConfig, blockName));
        } else {
            PropertyUtility.removeCriteriaSequence(clientConfig, blockName);
        }
        buildLists();
        criteriaItemsTableModel1.fireTableDataChanged();
        criteriaItemsTableModel2.fireTableDataChanged();
        updateConfig();
    }

    /**
     * Committing both cell editors first makes sure a value still being typed reaches its
     * CriteriaItem before the criteria are rebuilt.
     */
    public void stopEditingAndBuildCriteriaItems() {
        criteriaViewEditor1.stopCellEditing();
        criteriaViewEditor2.stopCellEditing();
        if (genericSearch) {
            buildGenericSearchCriteriaItems();
        } else {
            buildAdvancedSearchCriteriaItems();
        }
    }

    /**
     * Opens a value-list editor for the item at row, fetched with the -1 column that returns the
     * whole item; padding rows give null and are ignored. Only BETWEEN, IN and NOT IN items are
     * handled.
     */
    public void editMultipleValuesAt(final TableModel tableModel, final int row) {
        CriteriaItem criteriaItem = (CriteriaItem) tableModel.getValueAt(row, -1);
        if (criteriaItem == null) {
            return;
        }
        String keyWord = criteriaItem.getKeyWord();
        if (!" BETWEEN ".equals(keyWord)
                && !" IN ".equals(keyWord)
                && !" NOT IN ".equals(keyWord)) {
            return;
        }
        LOVBean lovBean = criteria.getBlock().getLOVBean(criteriaItem.getFieldName());
        // IN and NOT IN on a field with an LOV use the multi-select LOV dialog, preloaded with the
        // current values. BETWEEN, and fields without an LOV, use the plain values dialog instead.
        if (lovBean != null
                && !" BETWEEN ".equals(keyWord)) {
            String suggestedTitle = criteriaItem.getDisplayName() == null
                    ? criteriaItem.getFieldName() : criteriaItem.getDisplayName();
            ValueContext[] valueContexts = criteria.getBlock().getValueContexts();
            Object[] recoveringValues = criteriaItem.getValuesCopy();
            Object[] selectedValues = LOVViewBuilder.showLOVDialog(suggestedTitle, lovBean, valueContexts, true, null, recoveringValues);
            Arrays.fill(valueContexts, null);
            Arrays.fill(recoveringValues, null);
            // A null result means the dialog gave no selection, so the item's values stay as they
            // were.
            if (selectedValues == null) {
                return;
            }
            // Selections are converted to the item's type, and ones that convert to null are
            // dropped before the old values are replaced.
            List<Object> properValues = new ArrayList<>();
            for (Object selectedValue : selectedValues) {
                Object properValue = toProperValue(criteriaItem, selectedValue);
                if (properValue != null) {
                    properValues.add(properValue);
                }
            }
            criteriaItem.clearValues();
            criteriaItem.addValues(properValues);
            properValues.clear();
            Arrays.fill(selectedValues, null);
        } else {
            CriteriaItemValuesView.showCriteriaItemValuesDialog(criteria, criteriaItem);
        }
    }

    /**
     * Rebuilds the criteria from the current mode and editor state before returning them, so the
     * result always reflects the screen.
     */
    public Set<CriteriaItem> getCurrentCriteriaItems() {
        stopEditingAndBuildCriteriaItems();
        return criteria.getCriteriaItems();
    }

    /**
     * Does nothing while the toggle action is disabled, and toggles only when the requested mode
     * differs from the current one.
     */
    public void requestGenericSearch(final boolean generic) {
        if (!toggleGenericSearchAction.isEnabled()) {
            return;
        }
        if ((generic && !genericSearch) || (!generic && genericSearch)) {
            doToggleGenericSearch();
        }
    }

    /**
     * Switches to advanced mode and resets every visible item to "=" with no values. Each visible
     * item is then filled from the first item in a copy of the given set with the same field name.
     * A match whose type differs is still used up, but it leaves the item reset. Composed items in
     * the set are discarded, since they have no field to match. The criteria are rebuilt at the
     * end; if the mode switch was refused, that rebuild uses the generic text.
     */
    public void requestPreloadCriteriaItems(final Set<CriteriaItem> criteriaItems) {
        requestGenericSearch(false);
        Set<CriteriaItem> criteriaItemsCopy = new HashSet<>(criteriaItems);
        for (int i = 0; i <= 1; i++) {
            for (CriteriaItem criteriaItem : (i == 0 ? criteriaItems1 : criteriaItems2)) {
                criteriaItem.setKeyWord("=");
                criteriaItem.setValue(null);
                criteriaItem.clearValues();
                Iterator<CriteriaItem> iterator = criteriaItemsCopy.iterator();
                while (iterator.hasNext()) {
                    CriteriaItem fillingCriteriaItem = iterator.next();
                    if (fillingCriteriaItem.isComposed()) {
                        iterator.remove();
                        continue;
                    }
                    // Removing the matched entry means each given item fills at most one visible
                    // item, and the break stops the search for the current one.
                    if (criteriaItem.getFieldName().equals(fillingCriteriaItem.getFieldName())) {
                        if (criteriaItem.getType().equals(fillingCriteriaItem.getType())) {
                            criteriaItem.setKeyWord(fillingCriteriaItem.getKeyWord());
                            criteriaItem.setValue(fillingCriteriaItem.getValue());
                            Object[] valuesCopy = fillingCriteriaItem.getValuesCopy();
                            for (Object valueCopy : valuesCopy) {
                                criteriaItem.addValue(valueCopy);
                            }
                            Arrays.fill(valuesCopy, null);
                        }
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        criteriaItemsCopy.clear();
        this.criteriaItemsTableModel1.fireTableDataChanged();
        this.criteriaItemsTableModel2.fireTableDataChanged();
        stopEditingAndBuildCriteriaItems();
    }

    /**
     * Switches to generic mode and clears the search text. If the switch is refused, the text is
     * left as it is. Any Throwable, including BadLocationException from remove, is logged and
     * swallowed.
     */
    public void requestResetGenericSearch() {
        try {
            requestGenericSearch(true);
            if (!genericSearch) {
                return;
            }
            searchTextModel.remove(0, searchTextModel.getLength());
        } catch (Throwable throwable) {
            LOG.error("error requesting reset criteria items", throwable);
        }
    }

    /**
     * Replaces the accessible set with fieldNames, or with every template property except
     * fieldNames when accessible is false. With accessible true, only the listed fields
     * stay in the lists; with false, the listed fields are removed. Removed items are not restored
     * by later calls, and the saved config is not updated.
     */
    public void requestCriteriaItemsAccessibility(final boolean accessible, final String... fieldNames) {
        // A set is built so that duplicate names collapse and the membership checks below are
        // fast.
        Set<String> requestedFieldNames = new HashSet<>(Arrays.asList(fieldNames));
        this.accessibleFieldNames.clear();
        if (accessible) {
            this.accessibleFieldNames.addAll(requestedFieldNames);
        } else {
            // For the exclusion case, the set starts from every template property name, which
            // includes "class", and the requested names are then removed.
            buildAccessibilitySet();
            this.accessibleFieldNames.removeAll(requestedFieldNames);
        }
        // Escaped items are kept or removed by field name the same way as template fields.
        for (int i = 0; i <= 1; i++) {
            Iterator<CriteriaItem> iterator = i == 0 ? criteriaItems1.iterator() : criteriaItems2.iterator();
            while (iterator.hasNext()) {
                CriteriaItem criteriaItem = iterator.next();
                if ((accessible && !requestedFieldNames.contains(criteriaItem.getFieldName()))
                        || (!accessible && requestedFieldNames.contains(criteriaItem.getFieldName()))) {
                    iterator.remove();
                }
            }
        }

        this.criteriaItemsTableModel1.fireTableDataChanged();
        this.criteriaItemsTableModel2.fireTableDataChanged();
    }

    /**
     * After construction this holds every template property name but no escaped field names;
     * escaped names appear only when passed with accessible true.
     */
    public boolean isAccessible(final String fieldName) {
        return this.accessibleFieldNames.contains(fieldName);
    }

    /**
     * Titles come from the client config under the block's effective name.
     */
    public Map<String, String> getTitles() {
        return PropertyUtility.getColumnTitles(clientConfig, criteria.getBlock().getEffectiveName());
    }

    /**
     * Installing a second reformer with the same trigger field replaces the first. Reformers run
     * after a value edit on the trigger field, and on every advanced-mode build in which that
     * field is visible.
     */
    public void installCriteriaReformer(final CriteriaReformer criteriaReformer) {
        this.criteriaReformers.put(criteriaReformer.getTriggerFieldName(), criteriaReformer);
    }

    /**
     * Copies each action's name into its tooltips, enables the config and drag actions only when
     * ConfigUtility allows configuration, and sets both selection models to single selection. One
     * ExclusiveSelectionListener is registered on both selection models. The lists are built
     * before the accessibility set.
     */
    private void postInit() {
        putActionValues(configAction);
        putActionValues(toggleDragEnabledAction);
        putActionValues(toggleGenericSearchAction);
        putActionValues(toggleKeywordVisibleAction);
        putActionValues(toggleSingleEntryAction);
        configAction.setEnabled(ConfigUtility.isConfigAllowed());
        toggleDragEnabledAction.setEnabled(ConfigUtility.isConfigAllowed());

        this.criteriaItemsTableSelectionModel1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.criteriaItemsTableSelectionModel2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        ExclusiveSelectionListener exclusiveSelectionListener = new ExclusiveSelectionListener(
                this.criteriaItemsTableSelectionModel1, this.criteriaItemsTableSelectionModel2);
        this.criteriaItemsTableSelectionModel1.addListSelectionListener(exclusiveSelectionListener);
        this.criteriaItemsTableSelectionModel2.addListSelectionListener(exclusiveSelectionListener);

        buildLists();
        buildAccessibilitySet();
    }

    /**
     * Tooltips are copies of NAME, so this must be called again whenever an action's name changes,
     * as doToggleDragEnabled does.
     */
    private void putActionValues(final Action action) {
        action.putValue(Action.SHORT_DESCRIPTION, action.getValue(Action.NAME));
        action.putValue(Action.LONG_DESCRIPTION, action.getValue(Action.NAME));
    }

    /**
     * Collects the template's property names, then accepts each transform support whose bound and
     * transformed field names are the same and that is not a template property. For example, a
     * support bound to and producing "fullText" on a template without that property is initialized
     * with the block's value contexts, kept for cleanup, and given a String-typed placeholder
     * item.
     */
    private void initializeEscapes(final Class template) {
        Set<String> fieldNames = new HashSet<>();
        PropertyDescriptor[] propertyDescriptors = PropertyUtils.getPropertyDescriptors(template);
        for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
            fieldNames.add(propertyDescriptor.getName());
        }
        ValueContext[] valueContexts = criteria.getBlock().getValueContexts();
        TransformSupport[] transformSupports = criteria.getBlock().getTransformSupports();
        for (TransformSupport transformSupport : transformSupports) {
            String boundFieldName = transformSupport.getBoundFieldName();
            String transformedFieldName = transformSupport.getTransformedFieldName();
            if (boundFieldName.equals(transformedFieldName)
                    && !fieldNames.contains(boundFieldName)) {
                transformSupport.initialize(valueContexts);
                escapedTranformSupports.add(transformSupport);
                escapedCriteriaItems.put(boundFieldName, new CriteriaItem(boundFieldName, String.class));
            }
        }
        fieldNames.clear();
        Arrays.fill(valueContexts, null);
        Arrays.fill(transformSupports, null);
    }

    /**
     * Rebuilds both lists from the saved sequence, or from the defaults when no sequence is saved.
     * Existing items are first indexed by field name so that items surviving the rebuild keep
     * their instance, keyword and values.
     */
    private void buildLists() {
        Map<String, CriteriaItem> fieldNameToCiteriaItem = new HashMap<>();
        for (int i = 0; i <= 1; i++) {
            List<CriteriaItem> criteriaItems = (i == 0 ? criteriaItems1 : criteriaItems2);
            for (CriteriaItem criteriaItem : criteriaItems) {
                fieldNameToCiteriaItem.put(criteriaItem.getFieldName(), criteriaItem);
            }
        }
        criteriaItems1.clear();
        criteriaItems2.clear();

        String[][] criteriaSequence = PropertyUtility.getCriteriaSequence(clientConfig,
                criteria.getBlock().getEffectiveName());
        Map<String, String> columnTitles = PropertyUtility.getColumnTitles(clientConfig,
                criteria.getBlock().getEffectiveName());
        // With no saved sequence, every template property except "class" plus every escaped item
        // is sorted by display name and dealt alternately. Sorted [A,B,C,D,E] gives A to list 1, B
        // to 2, C to 1, D to 2 and E to 1, so list 1 is [A,C,E] and list 2 is [B,D].
        if (criteriaSequence.length == 0) {
            List<CriteriaItem> criteriaItems = new ArrayList<>();
            for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(
                    criteria.getBlock().getEffectiveTemplateClass())) {
                String fieldName = propertyDescriptor.getName();
                if (SKIPPING_PROPERTY.equals(fieldName)) {
                    continue;
                }
                CriteriaItem criteriaItem;
                if (fieldNameToCiteriaItem.containsKey(fieldName)) {
                    criteriaItem = fieldNameToCiteriaItem.get(fieldName);
                } else {
                    // New items get the configured title, or the field name when there is none,
                    // and start with the "=" keyword.
                    criteriaItem = new CriteriaItem(fieldName, propertyDescriptor.getPropertyType());
                    criteriaItem.setDisplayName(columnTitles.containsKey(fieldName)
                            ? columnTitles.get(fieldName) : fieldName);
                    criteriaItem.setKeyWord("=");
                }
                criteriaItems.add(criteriaItem);
            }
            if (!escapedCriteriaItems.isEmpty()) {
                for (String fieldName : escapedCriteriaItems.keySet()) {
                    CriteriaItem criteriaItem;
                    if (fieldNameToCiteriaItem.containsKey(fieldName)) {
                        criteriaItem = fieldNameToCiteriaItem.get(fieldName);
                    } else {
                        // Escaped fields reuse the single placeholder instance from
                        // escapedCriteriaItems, so its title and keyword are set on that shared
                        // object.
                        criteriaItem = escapedCriteriaItems.get(fieldName);
                        criteriaItem.setDisplayName(columnTitles.containsKey(fieldName)
                                ? columnTitles.get(fieldName) : fieldName);
                        criteriaItem.setKeyWord("=");
                    }
                    criteriaItems.add(criteriaItem);
                }
            }
            Collections.sort(criteriaItems, this);
            for (CriteriaItem criteriaItem : criteriaItems) {
                addCriteriaItemEvenly(criteriaItem);
            }
            criteriaItems.clear();
        } else {
            PropertyDescriptor[] availablePropertyDescriptors = PropertyUtils.getPropertyDescriptors(
                    criteria.getBlock().getEffectiveTemplateClass());
            Map<String, PropertyDescriptor> fieldNameToPropertyDescriptor = new HashMap<>();
            for (PropertyDescriptor propertyDescriptor : availablePropertyDescriptors) {
                fieldNameToPropertyDescriptor.put(propertyDescriptor.getName(), propertyDescriptor);
            }
            // Group 0 fills list 1 and group 1 fills list 2; any further groups are skipped.
            for (int i = 0; i < criteriaSequence.length; i++) {
                String[] group = criteriaSequence[i];
                List<CriteriaItem> criteriaItems;
                if (i == 0) {
                    criteriaItems = criteriaItems1;
                } else if (i == 1) {
                    criteriaItems = criteriaItems2;
                } else {
                    continue;
                }
                for (String fieldName : group) {
                    if (SKIPPING_PROPERTY.equals(fieldName)) {
                        continue;
                    }
                    CriteriaItem criteriaItem;
                    if (fieldNameToPropertyDescriptor.containsKey(fieldName)) {
                        if (fieldNameToCiteriaItem.containsKey(fieldName)) {
                            criteriaItem = fieldNameToCiteriaItem.get(fieldName);
                        } else {
                            criteriaItem = new CriteriaItem(fieldName, fieldNameToPropertyDescriptor.get(fieldName).getPropertyType());
                            criteriaItem.setDisplayName(columnTitles.containsKey(fieldName)
                                    ? columnTitles.get(fieldName) : fieldName);
                            criteriaItem.setKeyWord("=");
                        }
                    } else if (escapedCriteriaItems.containsKey(fieldName)) {
                        if (fieldNameToCiteriaItem.containsKey(fieldName)) {
                            criteriaItem = fieldNameToCiteriaItem.get(fieldName);
                        } else {
                            criteriaItem = escapedCriteriaItems.get(fieldName);
                            criteriaItem.setDisplayName(columnTitles.containsKey(fieldName)
                                    ? columnTitles.get(fieldName) : fieldName);
                            criteriaItem.setKeyWord("=");
                        }
                    } else {
                        continue;
                    }
                    criteriaItems.add(criteriaItem);
                }
                Arrays.fill(group, null);
            }
            fieldNameToPropertyDescriptor.clear();
        }
        fieldNameToCiteriaItem.clear();
        Arrays.fill(criteriaSequence, null);
        columnTitles.clear();
    }

    /**
     * Lists all template property names, "class" included, but no escaped field names.
     */
    private void buildAccessibilitySet() {
        this.accessibleFieldNames.clear();
        PropertyDescriptor[] availablePropertyDescriptors = PropertyUtils.getPropertyDescriptors(
                criteria.getBlock().getEffectiveTemplateClass());
        for (PropertyDescriptor propertyDescriptor : availablePropertyDescriptors) {
            this.accessibleFieldNames.add(propertyDescriptor.getName());
        }
    }

    /**
     * The item goes to the shorter list, with ties going to list 1. Starting from two empty lists,
     * repeated calls therefore keep list 1 equal to list 2 or one longer.
     */
    private void addCriteriaItemEvenly(final CriteriaItem criteriaItem) {
        if (criteriaItems1.size() <= criteriaItems2.size()) {
            criteriaItems1.add(criteriaItem);
        } else {
            criteriaItems2.add(criteriaItem);
        }
    }

    /**
     * Out-of-range and padding rows give null. Column -1 gives the CriteriaItem itself, and
     * unknown columns give null.
     */
    private Object getCriteriaItemsTableValueAt(final List<CriteriaItem> criteriaItems,
            final int rowIndex, final int columnIndex) {
        if (rowIndex < 0 || rowIndex >= criteriaItems.size()
                || criteriaItems.get(rowIndex) == null) {
            return null;
        }
        CriteriaItem criteriaItem = criteriaItems.get(rowIndex);
        if (columnIndex < 0) {
            return criteriaItem;
        } else if (columnIndex == COLUMN_DISPLAY_NAME) {
            return criteriaItem.getDisplayName();
        } else if (columnIndex == COLUMN_KEY_WORD) {
            return criteriaItem.getKeyWord();
        } else if (columnIndex == COLUMN_VALUE) {
            return criteriaItem.getValue();
        }
        return null;
    }

    /**
     * The display name is never editable. The keyword is editable except on escaped items. The
     * value cell is locked for multi-value and null-check keywords, because their values come from
     * editMultipleValuesAt or are not needed.
     */
    private boolean isCriteriaItemsTableCellEditable(final List<CriteriaItem> criteriaItems,
            final int rowIndex, final int columnIndex) {
        if (rowIndex < 0 || rowIndex >= criteriaItems.size()
                || criteriaItems.get(rowIndex) == null) {
            return false;
        }
        if (columnIndex == COLUMN_DISPLAY_NAME) {
            return false;
        } else if (columnIndex == COLUMN_KEY_WORD) {
            CriteriaItem criteriaItem = criteriaItems.get(rowIndex);
            return !escapedCriteriaItems.containsKey(criteriaItem.getFieldName());
        } else if (columnIndex == COLUMN_VALUE) {
            CriteriaItem criteriaItem = criteriaItems.get(rowIndex);
            if (" BETWEEN ".equals(criteriaItem.getKeyWord())
                    || " IN ".equals(criteriaItem.getKeyWord())
                    || " NOT IN ".equals(criteriaItem.getKeyWord())
                    || " IS NULL ".equals(criteriaItem.getKeyWord())
                    || " IS NOT NULL ".equals(criteriaItem.getKeyWord())) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Writes are ignored on padding rows and on the display-name column. Column -1 replaces the
     * whole item.
     */
    private void setCriteriaItemsTableValueAt(final List<CriteriaItem> criteriaItems, final Object aValue,
            final int rowIndex, final int columnIndex) {
        if (rowIndex < 0 || rowIndex >= criteriaItems.size()
                || criteriaItems.get(rowIndex) == null) {
            return;
        }
        if (columnIndex < 0) {
            criteriaItems.set(rowIndex, (CriteriaItem) aValue);
            AbstractTableModel tableModel = criteriaItems == criteriaItems1
                    ? criteriaItemsTableModel1 : criteriaItemsTableModel2;
            tableModel.fireTableRowsUpdated(rowIndex, rowIndex);
        } else if (columnIndex == COLUMN_KEY_WORD) {
            CriteriaItem criteriaItem = criteriaItems.get(rowIndex);
            criteriaItem.setKeyWord((String) aValue);
            AbstractTableModel tableModel = criteriaItems == criteriaItems1
                    ? criteriaItemsTableModel1 : criteriaItemsTableModel2;
            // Changing the keyword also changes whether the value cell is editable, so the value
            // cell of that row is repainted.
            tableModel.fireTableCellUpdated(rowIndex, COLUMN_VALUE);
        } else if (columnIndex == COLUMN_VALUE) {
            CriteriaItem criteriaItem = criteriaItems.get(rowIndex);
            criteriaItem.setValue(aValue);
            String fieldName = criteriaItem.getFieldName();
            // A value edit on a trigger field runs its reformer over the combined items of both
            // lists, and both tables refresh only if the reformer reports a change.
            if (fieldName == null || !criteriaReformers.containsKey(fieldName)) {
                return;
            }
            CriteriaReformer criteriaReformer = criteriaReformers.get(fieldName);
            List<CriteriaItem> reformingCriteriaItems = new ArrayList<>();
            reformingCriteriaItems.addAll(criteriaItems1);
            reformingCriteriaItems.addAll(criteriaItems2);
            ValueContext[] valueContexts = criteria.getBlock().getValueContexts();
            boolean reformed = criteriaReformer.reform(reformingCriteriaItems, valueContexts);
            reformingCriteriaItems.clear();
            Arrays.fill(valueContexts, null);
            if (reformed) {
                criteriaItemsTableModel1.fireTableDataChanged();
                criteriaItemsTableModel2.fireTableDataChanged();
            }
        }
    }

    /**
     * Clears the criteria first, so blank text leaves them empty. Text " foo bar" with String
     * properties name and city, and Integer age, gives name LIKE foo, name LIKE bar, city LIKE foo
     * and city LIKE bar; age is skipped. With single entry on, it gives name LIKE "foo bar" and
     * city LIKE "foo bar". Escaped fields are not used in this mode.
     */
    private void buildGenericSearchCriteriaItems() {
        criteria.clearCriteriaItems();
        String text;
        try {
            text = searchTextModel.getText(0, searchTextModel.getLength());
        } catch (BadLocationException ex) {
            LOG.error("error getting text", ex);
            return;
        }
        if (!isMeaningfulString(text)) {
            return;
        }
        String[] tokens = text.split(SEPARATOR, -1);
        for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(
                criteria.getBlock().getEffectiveTemplateClass())) {
            if (propertyDescriptor.getPropertyType() != String.class) {
                continue;
            }
            if (singleEntryOn) {
                CriteriaItem criteriaItem = new CriteriaItem(propertyDescriptor.getName(),
                        propertyDescriptor.getPropertyType());
                criteriaItem.setKeyWord(" LIKE ");
                criteriaItem.setValue(text.trim());
                criteria.addCriteriaItem(criteriaItem);
            } else {
                for (String token : tokens) {
                    if (isMeaningfulString(token)) {
                        CriteriaItem criteriaItem = new CriteriaItem(propertyDescriptor.getName(),
                                propertyDescriptor.getPropertyType());
                        criteriaItem.setKeyWord(" LIKE ");
                        criteriaItem.setValue(token.trim());
                        criteria.addCriteriaItem(criteriaItem);
                    }
                }
            }
        }
        Arrays.fill(tokens, null);

    }

    /**
     * Runs every reformer whose trigger field is visible on the combined item list. The |= does
     * not short-circuit, so all of them run, and one true result refreshes both tables. Useful
     * items are then added in list 1 then list 2 order.
     */
    private void buildAdvancedSearchCriteriaItems() {
        criteria.clearCriteriaItems();

        List<CriteriaItem> reformingCriteriaItems = new ArrayList<>();
        reformingCriteriaItems.addAll(criteriaItems1);
        reformingCriteriaItems.addAll(criteriaItems2);

        Set<String> fieldNames = new HashSet<>();
        for (CriteriaItem criteriaItem : reformingCriteriaItems) {
            fieldNames.add(criteriaItem.getFieldName());
        }
        boolean reformed = false;
        ValueContext[] valueContexts = criteria.getBlock().getValueContexts();
        for (CriteriaReformer criteriaReformer : criteriaReformers.values()) {
            if (fieldNames.contains(criteriaReformer.getTriggerFieldName())) {
                reformed |= criteriaReformer.reform(reformingCriteriaItems, valueContexts);
            }
        }
        reformingCriteriaItems.clear();
        fieldNames.clear();
        Arrays.fill(valueContexts, null);
        if (reformed) {
            criteriaItemsTableModel1.fireTableDataChanged();
            criteriaItemsTableModel2.fireTableDataChanged();
        }
        for (int i = 0; i <= 1; i++) {
            for (CriteriaItem criteriaItem : (i == 0 ? criteriaItems1 : criteriaItems2)) {
                if (!isUsefulCriteriaItem(criteriaItem)) {
                    continue;
                }
                // An escaped item's value, which isUsefulCriteriaItem has checked against the
                // String type for plain keywords, is passed as SQL text to build a composed item;
                // other items are added as the same instance.
                if (escapedCriteriaItems.containsKey(criteriaItem.getFieldName())) {
                    String composedSQL = (String) criteriaItem.getValue();
                    CriteriaItem composedCriteriaItem = new CriteriaItem(composedSQL);
                    criteria.addCriteriaItem(composedCriteriaItem);
                } else {
                    criteria.addCriteriaItem(criteriaItem);
                }
            }
        }
    }

    /**
     * Null and whitespace-only strings are not meaningful.
     */
    private boolean isMeaningfulString(final String string) {
        return string != null && !string.trim().isEmpty();
    }

    /**
     * BETWEEN needs exactly two values, and IN and NOT IN need at least one. All of those values
     * must be non-null and of the item's type. IS NULL and IS NOT NULL need no value. Other
     * keywords need a non-null value of the item's type, so an Integer item holding the String "5"
     * is skipped.
     */
    private boolean isUsefulCriteriaItem(final CriteriaItem criteriaItem) {
        if (" BETWEEN ".equals(criteriaItem.getKeyWord())
                || " IN ".equals(criteriaItem.getKeyWord())
                || " NOT IN ".equals(criteriaItem.getKeyWord())) {
            Object[] valuesCopy = criteriaItem.getValuesCopy();
            if (valuesCopy.length == 0) {
                return false;
            }
            if (" BETWEEN ".equals(criteriaItem.getKeyWord())
                    && valuesCopy.length != 2) {
                return false;
            }
            for (Object aValue : valuesCopy) {
                if (aValue == null || criteriaItem.getType() == null
                        || !criteriaItem.getType().isAssignableFrom(aValue.getClass())) {
                    return false;
                }
            }
            Arrays.fill(valuesCopy, null);
            return true;
        }
        if (" IS NULL ".equals(criteriaItem.getKeyWord())
                || " IS NOT NULL ".equals(criteriaItem.getKeyWord())) {
            return true;
        }
        return criteriaItem.getValue() != null
                && criteriaItem.getType() != null
                && criteriaItem.getType().isAssignableFrom(criteriaItem.getValue().getClass());
    }

    /**
     * Converts one LOV selection to the item's type through its string form; null and empty
     * strings give null, which the caller drops. For Number types it calls the String constructor,
     * so "42" becomes Integer 42 and "4x" gives null. Character types take the first character
     * after trimming, and anything else stays a String.
     */
    private Object toProperValue(final CriteriaItem criteriaItem, final Object value) {
        if (value == null) {
            return null;
        }
        String stringValue = value.toString();
        if (stringValue.length() == 0) {
            return null;
        } else {
            if (Number.class.isAssignableFrom(criteriaItem.getType())) {
                try {
                    return criteriaItem.getType().getConstructor(String.class)
                            .newInstance(stringValue);
                } catch (Throwable throwable) {
                    return null;
                }
            } else if (Character.class.isAssignableFrom(criteriaItem.getType())) {
                return Character.valueOf(stringValue.trim().charAt(0));
            }
            return stringValue;
        }
    }

    /**
     * Writes the two lists as a two-row field-name sequence into the client config under the block
     * name, which is the format buildLists reads back, and hands the config to ConfigUtility for
     * saving.
     */
    private void updateConfig() {
        String[] fieldNames1 = new String[criteriaItems1.size()];
        for (int i = 0; i < criteriaItems1.size(); i++) {
            fieldNames1[i] = criteriaItems1.get(i).getFieldName();
        }
        String[] fieldNames2 = new String[criteriaItems2.size()];
        for (int i = 0; i < criteriaItems2.size(); i++) {
            fieldNames2[i] = criteriaItems2.get(i).getFieldName();
        }
        String[][] criteriaSequence = new String[2][];
        criteriaSequence[0] = fieldNames1;
        criteriaSequence[1] = fieldNames2;
        PropertyUtility.updateCriteriaSequence(clientConfig, criteria.getBlock().getEffectiveName(), criteriaSequence);
        ConfigUtility.updateUserConfig(criteria.getBlock(), clientConfig);
        Arrays.fill(fieldNames1, null);
        Arrays.fill(fieldNames2, null);
        Arrays.fill(criteriaSequence, null);
    }

    /**
     * PropertyChangeSupport skips the event when the old and new values are equal, so listeners
     * hear only real changes.
     */
    private void setKeywordVisible(final boolean keywordVisible) {
        final boolean oldKeywordVisible = this.keywordVisible;
        this.keywordVisible = keywordVisible;
        propertyChangeSupport.firePropertyChange(PROP_KEYWORDVISIBLE, oldKeywordVisible, keywordVisible);
    }

    private void setDragEnabled(final boolean dragEnabled) {
        final boolean oldDragEnabled = this.dragEnabled;
        this.dragEnabled = dragEnabled;
        propertyChangeSupport.firePropertyChange(PROP_DRAGENABLED, oldDragEnabled, dragEnabled);
    }

    private void setGenericSearch(final boolean genericSearch) {
        final boolean oldGenericSearch = this.genericSearch;
        this.genericSearch = genericSearch;
        propertyChangeSupport.firePropertyChange(PROP_GENERICSEARCH, oldGenericSearch, genericSearch);
    }

    /**
     * Fires a structure change on both tables, then flips the flag and notifies listeners, then
     * sets the icon to match the new state.
     */
    private void doToggleKeywordVisible() {
        criteriaItemsTableModel1.fireTableStructureChanged();
        criteriaItemsTableModel2.fireTableStructureChanged();
        setKeywordVisible(!keywordVisible);
        if (keywordVisible) {
            toggleKeywordVisibleAction.putValue(Action.SMALL_ICON, KEYWORD_VISIBLE_ICON);
        } else {
            toggleKeywordVisibleAction.putValue(Action.SMALL_ICON, KEYWORD_INVISIBLE_ICON);
        }
    }

    private void doConfig() {
        CriteriaConfigView.showCriteriaConfigDialog(criteria, clientConfig, this);
    }

    /**
     * Flips the drag flag and rebuilds the label with the on or off text. putActionValues is
     * called again so the tooltips follow the new name.
     */
    private void doToggleDragEnabled() {
        criteriaItemsTableModel1.fireTableDataChanged();
        criteriaItemsTableModel2.fireTableDataChanged();
        setDragEnabled(!dragEnabled);
        toggleDragEnabledAction.putValue(Action.NAME, bundle.getString("ACTION_TOGGLE_DND") + " "
                + (dragEnabled ? bundle.getString("STRING_INDICATING_ON")
                        : bundle.getString("STRING_INDICATING_OFF")));
        putActionValues(toggleDragEnabledAction);
    }

    /**
     * Rebuilds the generic criteria at once from the current text, whichever mode is active.
     */
    private void doToggleWildCard() {
        singleEntryOn = !singleEntryOn;
        buildGenericSearchCriteriaItems();
    }

    /**
     * Swaps the action's name and icon to show the mode now in effect. The criteria are not
     * rebuilt here but at the next stopEditingAndBuildCriteriaItems.
     */
    private void doToggleGenericSearch() {
        setGenericSearch(!genericSearch);
        if (genericSearch) {
            toggleGenericSearchAction.putValue(Action.NAME, bundle.getString("STRING_GENERIC_MODE"));
            toggleGenericSearchAction.putValue(Action.SMALL_ICON, GENERIC_SEARCH_ICON);
        } else {
            toggleGenericSearchAction.putValue(Action.NAME, bundle.getString("STRING_ADVANCED_MODE"));
            toggleGenericSearchAction.putValue(Action.SMALL_ICON, ADVANCED_SEARCH_ICON);
        }
    }

}
