/*
 * Runs a modal dialog with two tabs: a column table where each field of the block can be shown,
 * hidden, reordered and marked required, and a sorting table listing the fields the rows are
 * ordered by and the direction of each. The constructor reads the titles, the required fields, the
 * sortings and any saved column sequence from the block config and copies them into ColumnRow and
 * SortingRow lists, which the two anonymous table models read and change in place. Nothing reaches
 * the BlockTablePM until OK, when doOk turns the rows into a column sequence, a required set and
 * an ordered sorting map. Cancel, Escape and the window's close box all run cancelAction, so the
 * edited rows are dropped, while Restore Defaults asks first and then delegates to the model.
 */
package com.bririren.framework;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyDescriptor;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Configures the columns of a block table: which fields are shown and in what order, which are
 * required, and the sort order of the rows. The choice is saved to the user's config through the
 * table's model; Restore Defaults goes back to the application's own column settings.
 */
@SuppressWarnings("serial")
class ColumnConfigView extends View {

    /**
     * Returns at once in a headless environment. Otherwise it blocks, because setVisible on a
     * modal dialog returns only once the dialog has closed; the finally block then empties the
     * view, even if setVisible throws. Being static synchronized, it makes a second thread that
     * calls it wait until the first dialog has closed.
     */
    static synchronized void showColumnConfigDialog(final Block block, final Properties blockConfig,
            final BlockTablePM blockTablePM) {
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        final ColumnConfigView columnConfigView = new ColumnConfigView(block, blockConfig, blockTablePM);
        // The dialog title is the configure action's name, then " - ", then the table's
        // description; for example, "Columns" and "Orders" give "Columns - Orders".
        final JDialog dialog = new JDialog((Frame) null, (String) blockTablePM.getConfigTableAction().getValue(Action.NAME)
                + DASH + blockTablePM.getDescription(), true);
        // The close box is routed to cancelAction instead of letting the frame dispose itself, so
        // closing the window behaves exactly like Cancel.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                columnConfigView.cancelAction.actionPerformed(null);
            }
        });
        dialog.getContentPane().add(columnConfigView);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        try {
            dialog.setVisible(true);
        } finally {
            columnConfigView.cleanup();
        }
    }

    /**
     * Every bean reports a "class" property inherited from Object through getClass, and that
     * property is never offered as a column.
     */
    private static final String SKIPPING_PROPERTY = "class";
    private static final String DASH = " - ";
    /**
     * Model column indexes of the column table; getColumnCount returns 4 to match them, and the
     * default branches of getColumnName and getValueAt stand for COLUMN_REQUIRED.
     */
    private static final int COLUMN_VISIBLE = 0;
    private static final int COLUMN_TITLE = 1;
    private static final int COLUMN_FIELD = 2;
    private static final int COLUMN_REQUIRED = 3;
    private static final int SORTING_COLUMN_TITLE = 0;
    private static final int SORTING_COLUMN_ASCENDING = 1;

    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final Collator collator = Collator.getInstance();
    private final BlockTablePM blockTablePM;
    /**
     * When false, the Required column is read-only and doOk saves originalRequiredFields
     * unchanged.
     */
    private final boolean requiredFieldConfigAllowed;
    /**
     * Read once from the config; it seeds each row's required flag and is what doOk saves when
     * required fields may not be configured.
     */
    private final TreeSet<String> originalRequiredFields;
    /**
     * The saved sortings in their stored order; doOk compares the edited list with it to decide
     * whether to save anything.
     */
    private final LinkedHashMap<String, Boolean> originalSortings;
    /**
     * Template properties; only these can be required or sorted on. Transformed-only columns are
     * shown but not.
     */
    private final Set<String> propertyNames = new HashSet<String>();
    /**
     * One row for each selectable field, in display order: shown columns first, then hidden ones.
     * The column table model edits these objects directly.
     */
    private final List<ColumnRow> columnRows = new ArrayList<ColumnRow>();
    private final List<SortingRow> sortingRows = new ArrayList<SortingRow>();
    /**
     * Maps a field name to its display title; a field with no entry is shown by its name, through
     * getTitle.
     */
    private final Map<String, String> titles;
    private final AbstractTableModel columnTableModel;
    private final AbstractTableModel sortingTableModel;
    private final JTable columnTable = new JTable();
    private final JTable sortingTable = new JTable();
    private final JComboBox sortingFieldComboBox = new JComboBox();
    private final Action okAction;
    private final Action cancelAction;

    private ColumnConfigView(final Block block, final Properties blockConfig, final BlockTablePM blockTablePM) {
        this.blockTablePM = blockTablePM;
        final String blockName = block.getEffectiveName();
        requiredFieldConfigAllowed = block.isConfigRequiredFieldAllowed();
        titles = PropertyUtility.getColumnTitles(blockConfig, blockName);
        originalRequiredFields = PropertyUtility.getRequiredFields(blockConfig, blockName);
        originalSortings = PropertyUtility.getColumnSortings(blockConfig, blockName);

        // The fields a column can show: every property, and every transformed name whose bound
        // field is a property (the same set the table builds its columns from).
        final TreeSet<String> allFieldNames = new TreeSet<String>();
        for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(block.getEffectiveTemplateClass())) {
            if (!SKIPPING_PROPERTY.equals(propertyDescriptor.getName())) {
                propertyNames.add(propertyDescriptor.getName());
            }
        }
        allFieldNames.addAll(propertyNames);
        final TransformSupport[] transformSupports = block.getTransformSupports();
        for (TransformSupport transformSupport : transformSupports) {
            if (propertyNames.contains(transformSupport.getBoundFieldName())) {
                allFieldNames.add(transformSupport.getTransformedFieldName());
            }
        }
        Arrays.fill(transformSupports, null);

        // Shown columns first in their order, then the hidden ones by title.
        final List<String> sequence = PropertyUtility.containsColumnSequence(blockConfig, blockName)
                ? Arrays.asList(PropertyUtility.getColumnSequence(blockConfig, blockName))
                : new ArrayList<String>(allFieldNames);
        // placed drops names repeated in the saved sequence and lets the hidden pass skip every
        // shown field; sequence names that are no longer fields are ignored. For example, sequence
        // [b, x, a, b] with fields {a, b, c} gives shown rows b and a, then hidden row c.
        final Set<String> placed = new HashSet<String>();
        for (String fieldName : sequence) {
            if (allFieldNames.contains(fieldName) && placed.add(fieldName)) {
                columnRows.add(new ColumnRow(fieldName, true, originalRequiredFields.contains(fieldName)));
            }
        }
        // Stays empty when no sequence was saved, because every field was then placed above in
        // name order.
        final List<ColumnRow> hiddenRows = new ArrayList<ColumnRow>();
        for (String fieldName : allFieldNames) {
            if (!placed.contains(fieldName)) {
                // A required field missing from the sequence is still made visible by the
                // ColumnRow constructor, so it appears after the shown columns with Visible
                // ticked.
                hiddenRows.add(new ColumnRow(fieldName, false, originalRequiredFields.contains(fieldName)));
            }
        }
        // Uses the default locale's Collator so hidden fields follow the order a reader expects;
        // Collections.sort is stable, so fields with equal titles keep their name order.
        Collections.sort(hiddenRows, new Comparator<ColumnRow>() {

            @Override
            public int compare(ColumnRow row1, ColumnRow row2) {
                return collator.compare(getTitle(row1.fieldName), getTitle(row2.fieldName));
            }
        });
        columnRows.addAll(hiddenRows);
        hiddenRows.clear();
        placed.clear();

        // Sortings on fields that are not template properties are dropped, and a null direction is
        // read as ascending.
        for (Map.Entry<String, Boolean> entry : originalSortings.entrySet()) {
            if (propertyNames.contains(entry.getKey())) {
                sortingRows.add(new SortingRow(entry.getKey(), entry.getValue() == null || entry.getValue()));
            }
        }
        // The TreeSet first puts the names in name order, which the stable title sort keeps for
        // fields whose titles are equal.
        final List<String> sortableFieldNames = new ArrayList<String>(new TreeSet<String>(propertyNames));
        Collections.sort(sortableFieldNames, new Comparator<String>() {

            @Override
            public int compare(String fieldName1, String fieldName2) {
                return collator.compare(getTitle(fieldName1), getTitle(fieldName2));
            }
        });
        // The combo box offers every property, including those already sorted on; doAddSorting
        // deals with a repeat.
        for (String fieldName : sortableFieldNames) {
            sortingFieldComboBox.addItem(new FieldChoice(fieldName, getTitle(fieldName)));
        }

        // Reads and writes the ColumnRow objects in place; an edit changes only the row until doOk
        // saves.
        columnTableModel = new AbstractTableModel() {

            @Override
            public int getRowCount() {
                return columnRows.size();
            }

            @Override
            public int getColumnCount() {
                return 4;
            }

            @Override
            public String getColumnName(int column) {
                switch (column) {
                    case COLUMN_VISIBLE:
                        return bundle.getString("STRING_VISIBLE");
                    case COLUMN_TITLE:
                        return bundle.getString("STRING_TITLE");
                    case COLUMN_FIELD:
                        return bundle.getString("STRING_FIELD");
                    default:
                        return bundle.getString("STRING_REQUIRED");
                }
            }

            @Override
            public Class<?> getColumnClass(int column) {
                return column == COLUMN_VISIBLE || column == COLUMN_REQUIRED ? Boolean.class : String.class;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                final ColumnRow row = columnRows.get(rowIndex);
                switch (columnIndex) {
                    case COLUMN_VISIBLE:
                        return row.visible;
                    case COLUMN_TITLE:
                        return getTitle(row.fieldName);
                    case COLUMN_FIELD:
                        return row.fieldName;
                    default:
                        return row.required;
                }
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                final ColumnRow row = columnRows.get(rowIndex);
                if (columnIndex == COLUMN_VISIBLE) {
                    // A required column is always shown.
                    return !row.required;
                } else if (columnIndex == COLUMN_REQUIRED) {
                    // Required needs both the block's permission and a real template property, so
                    // transformed-only columns can never be required.
                    return requiredFieldConfigAllowed && propertyNames.contains(row.fieldName);
                }
                return false;
            }

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                final ColumnRow row = columnRows.get(rowIndex);
                // Anything other than Boolean.TRUE, including null, counts as unticked.
                final boolean checked = Boolean.TRUE.equals(aValue);
                if (columnIndex == COLUMN_VISIBLE) {
                    row.visible = checked;
                } else if (columnIndex == COLUMN_REQUIRED) {
                    row.required = checked;
                    // Ticking Required also ticks Visible; unticking Required leaves Visible as it
                    // is, and isCellEditable then lets the user untick it.
                    if (checked) {
                        row.visible = true;
                    }
                }
                // The whole row is refreshed because a Required edit can change the Visible cell
                // as well.
                fireTableRowsUpdated(rowIndex, rowIndex);
            }
        };

        sortingTableModel = new AbstractTableModel() {

            @Override
            public int getRowCount() {
                return sortingRows.size();
            }

            @Override
            public int getColumnCount() {
                return 2;
            }

            @Override
            public String getColumnName(int column) {
                return column == SORTING_COLUMN_TITLE ? bundle.getString("STRING_TITLE") : bundle.getString("STRING_ASCENDING");
            }

            @Override
            public Class<?> getColumnClass(int column) {
                return column == SORTING_COLUMN_ASCENDING ? Boolean.class : String.class;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                final SortingRow row = sortingRows.get(rowIndex);
                return columnIndex == SORTING_COLUMN_TITLE ? getTitle(row.fieldName) : row.ascending;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // Only the direction can be edited in place; the field of a sorting changes only
                // through add and remove.
                return columnIndex == SORTING_COLUMN_ASCENDING;
            }

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                if (columnIndex == SORTING_COLUMN_ASCENDING) {
                    sortingRows.get(rowIndex).ascending = Boolean.TRUE.equals(aValue);
                    fireTableRowsUpdated(rowIndex, rowIndex);
                }
            }
        };

        okAction = new AbstractAction(bundle.getString("ACTION_OK")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doOk();
            }
        };
        // Cancel only calls disposeContainer, so the edited rows are never handed to blockTablePM;
        // the close box and Escape reach this same action.
        cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                disposeContainer();
            }
        };
        final Action restoreAction = new AbstractAction(bundle.getString("ACTION_RESTORE_DEFAULTS")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doRestore();
            }
        };
        // Both tables share move; offset -1 moves the selected row up and 1 moves it down.
        final Action moveUpAction = new AbstractAction(bundle.getString("ACTION_MOVE_UP")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                move(columnTable, columnRows, columnTableModel, -1);
            }
        };
        final Action moveDownAction = new AbstractAction(bundle.getString("ACTION_MOVE_DOWN")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                move(columnTable, columnRows, columnTableModel, 1);
            }
        };
        final Action addSortingAction = new AbstractAction(bundle.getString("ACTION_ADD")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doAddSorting();
            }
        };
        final Action removeSortingAction = new AbstractAction(bundle.getString("ACTION_REMOVE")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doRemoveSorting();
            }
        };
        final Action sortingUpAction = new AbstractAction(bundle.getString("ACTION_MOVE_UP")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                move(sortingTable, sortingRows, sortingTableModel, -1);
            }
        };
        final Action sortingDownAction = new AbstractAction(bundle.getString("ACTION_MOVE_DOWN")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                move(sortingTable, sortingRows, sortingTableModel, 1);
            }
        };

        columnTable.setModel(columnTableModel);
        columnTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        columnTable.getTableHeader().setReorderingAllowed(false);
        // Makes the table commit a pending cell edit when focus leaves it, for example when a
        // button is pressed.
        columnTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        columnTable.getColumnModel().getColumn(COLUMN_VISIBLE).setPreferredWidth(60);
        columnTable.getColumnModel().getColumn(COLUMN_TITLE).setPreferredWidth(200);
        columnTable.getColumnModel().getColumn(COLUMN_FIELD).setPreferredWidth(150);
        columnTable.getColumnModel().getColumn(COLUMN_REQUIRED).setPreferredWidth(60);
        sortingTable.setModel(sortingTableModel);
        sortingTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        sortingTable.getTableHeader().setReorderingAllowed(false);
        sortingTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        sortingTable.getColumnModel().getColumn(SORTING_COLUMN_TITLE).setPreferredWidth(300);

        final JPanel columnButtonPanel = new JPanel(new GridLayout(0, 1, 4, 4));
        columnButtonPanel.setOpaque(false);
        columnButtonPanel.add(new JButton(moveUpAction));
        columnButtonPanel.add(new JButton(moveDownAction));
        final JPanel columnPanel = new JPanel(new BorderLayout(8, 8));
        columnPanel.setOpaque(false);
        columnPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        columnPanel.add(new JScrollPane(columnTable), BorderLayout.CENTER);
        columnPanel.add(wrapNorth(columnButtonPanel), BorderLayout.EAST);

        final JPanel sortingChoicePanel = new JPanel(new BorderLayout(8, 8));
        sortingChoicePanel.setOpaque(false);
        sortingChoicePanel.add(sortingFieldComboBox, BorderLayout.CENTER);
        sortingChoicePanel.add(new JButton(addSortingAction), BorderLayout.EAST);
        final JPanel sortingButtonPanel = new JPanel(new GridLayout(0, 1, 4, 4));
        sortingButtonPanel.setOpaque(false);
        sortingButtonPanel.add(new JButton(removeSortingAction));
        sortingButtonPanel.add(new JButton(sortingUpAction));
        sortingButtonPanel.add(new JButton(sortingDownAction));
        final JPanel sortingPanel = new JPanel(new BorderLayout(8, 8));
        sortingPanel.setOpaque(false);
        sortingPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        sortingPanel.add(sortingChoicePanel, BorderLayout.NORTH);
        sortingPanel.add(new JScrollPane(sortingTable), BorderLayout.CENTER);
        sortingPanel.add(wrapNorth(sortingButtonPanel), BorderLayout.EAST);

        final JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.addTab(bundle.getString("STRING_COLUMNS"), columnPanel);
        tabbedPane.addTab(bundle.getString("STRING_SORTING"), sortingPanel);
        tabbedPane.setPreferredSize(new Dimension(620, 420));

        final JPanel buttonPanel = new JPanel(new BorderLayout());
        buttonPanel.setOpaque(false);
        final JPanel leftButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        leftButtonPanel.setOpaque(false);
        leftButtonPanel.add(new JButton(restoreAction));
        final JPanel rightButtonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING, 4, 0));
        rightButtonPanel.setOpaque(false);
        rightButtonPanel.add(new JButton(okAction));
        rightButtonPanel.add(new JButton(cancelAction));
        buttonPanel.add(leftButtonPanel, BorderLayout.WEST);
        buttonPanel.add(rightButtonPanel, BorderLayout.EAST);

        setLayout(new BorderLayout(8, 8));
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        add(tabbedPane, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);

        // Escape anywhere in the dialog window runs cancelAction.
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ESCAPE, ACTION_MAP_KEY_ESCAPE);
        getActionMap().put(ACTION_MAP_KEY_ESCAPE, cancelAction);
    }

    /**
     * Called from the finally block of showColumnConfigDialog, once the modal dialog has closed,
     * so the rows are emptied after the tables have left the screen.
     */
    @Override
    public void cleanup() {
        columnRows.clear();
        sortingRows.clear();
        propertyNames.clear();
        titles.clear();
        sortingFieldComboBox.removeAllItems();
    }

    /**
     * Falls back to the field name, so a field without a configured title still has a label to
     * show and to sort by.
     */
    private String getTitle(final String fieldName) {
        final String title = titles.get(fieldName);
        return title == null ? fieldName : title;
    }

    private static JPanel wrapNorth(final JComponent component) {
        final JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        panel.add(component, BorderLayout.NORTH);
        return panel;
    }

    /**
     * A pending edit is stopped first, so its value lands in the row being moved and not in the
     * row that takes its place. With no selection, or when moving the first row up or the last row
     * down, nothing happens. For example, rows [a, b, c] with b selected and offset 1 give index 1
     * and target 2, then [a, c] after the removal and [a, c, b] after the insert.
     */
    private static <T> void move(final JTable table, final List<T> rows, final AbstractTableModel tableModel,
            final int offset) {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        final int index = table.getSelectedRow();
        final int target = index + offset;
        if (index < 0 || target < 0 || target >= rows.size()) {
            return;
        }
        rows.add(target, rows.remove(index));
        tableModel.fireTableDataChanged();
        // fireTableDataChanged clears the selection, so the moved row is selected again and
        // scrolled into view.
        table.getSelectionModel().setSelectionInterval(target, target);
        table.scrollRectToVisible(table.getCellRect(target, 0, true));
    }

    private void doAddSorting() {
        // The selected item is null when the combo box is empty, as with a template that has no
        // properties.
        final FieldChoice fieldChoice = (FieldChoice) sortingFieldComboBox.getSelectedItem();
        if (fieldChoice == null) {
            return;
        }
        // A field sorts the rows once; adding it again only selects it.
        for (int i = 0; i < sortingRows.size(); i++) {
            if (sortingRows.get(i).fieldName.equals(fieldChoice.fieldName)) {
                sortingTable.getSelectionModel().setSelectionInterval(i, i);
                return;
            }
        }
        // A new sorting starts ascending and goes last, after the existing ones.
        sortingRows.add(new SortingRow(fieldChoice.fieldName, true));
        final int index = sortingRows.size() - 1;
        sortingTableModel.fireTableRowsInserted(index, index);
        sortingTable.getSelectionModel().setSelectionInterval(index, index);
    }

    /**
     * A pending edit is cancelled, not committed, so the editor never writes into an index whose
     * row is about to change.
     */
    private void doRemoveSorting() {
        if (sortingTable.isEditing()) {
            sortingTable.getCellEditor().cancelCellEditing();
        }
        final int index = sortingTable.getSelectedRow();
        if (index < 0) {
            return;
        }
        sortingRows.remove(index);
        sortingTableModel.fireTableRowsDeleted(index, index);
    }

    /**
     * The dialog stays open if either table holds an edit whose editor refuses to stop.
     */
    private void doOk() {
        if ((columnTable.isEditing() && !columnTable.getCellEditor().stopCellEditing())
                || (sortingTable.isEditing() && !sortingTable.getCellEditor().stopCellEditing())) {
            return;
        }
        final List<String> visibleFieldNames = new ArrayList<String>();
        final TreeSet<String> requiredFieldNames = new TreeSet<String>();
        for (ColumnRow row : columnRows) {
            // A required row counts as visible, so every required field lands in the saved
            // sequence; the sequence follows the row order, and unticked rows never reach it.
            if (row.visible || row.required) {
                visibleFieldNames.add(row.fieldName);
            }
            if (row.required) {
                requiredFieldNames.add(row.fieldName);
            }
        }
        // With no visible column nothing is saved, and the dialog stays open after the message.
        if (visibleFieldNames.isEmpty()) {
            JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_NO_VISIBLE_COLUMN"),
                    (String) okAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // The LinkedHashMap keeps the row order, and each field appears once because doAddSorting
        // refuses repeats.
        final LinkedHashMap<String, Boolean> columnSortings = new LinkedHashMap<String, Boolean>();
        for (SortingRow row : sortingRows) {
            columnSortings.put(row.fieldName, row.ascending);
        }
        // Without the right to configure required fields the saved ones are kept as they were.
        blockTablePM.setColumnSequenceAndRequiredFields(visibleFieldNames.toArray(new String[0]),
                requiredFieldConfigAllowed ? requiredFieldNames : originalRequiredFields);
        // The sort order is compared by entry order, so moving a sorting counts as a change.
        if (!new ArrayList<Map.Entry<String, Boolean>>(columnSortings.entrySet()).equals(
                new ArrayList<Map.Entry<String, Boolean>>(originalSortings.entrySet()))) {
            // For example, original {a=true, b=false} and edited {b=false, a=true} differ at the
            // first entry, so they are saved; an untouched sorting tab saves nothing here.
            blockTablePM.setColumnSortings(columnSortings);
        }
        disposeContainer();
    }

    /**
     * Only OK in the confirmation goes on. On this path the model restores the columns and
     * required fields, nothing here touches the sortings, and every edit made in the dialog is
     * dropped.
     */
    private void doRestore() {
        final int decision = JOptionPane.showConfirmDialog(this, bundle.getString("MESSAGE_CONFIRM_RESTORE_DEFAULTS"),
                bundle.getString("ACTION_RESTORE_DEFAULTS"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (JOptionPane.OK_OPTION != decision) {
            return;
        }
        blockTablePM.restoreColumnSequenceAndRequiredFields();
        disposeContainer();
    }

    /**
     * fieldName is fixed; visible and required change through setValueAt. The constructor ticks
     * visible whenever required is set, the same rule that setValueAt keeps.
     */
    private static final class ColumnRow {

        private final String fieldName;
        private boolean visible;
        private boolean required;

        private ColumnRow(final String fieldName, final boolean visible, final boolean required) {
            this.fieldName = fieldName;
            this.visible = visible || required;
            this.required = required;
        }
    }

    /**
     * One entry of the sorting list; only the direction can change after it is created.
     */
    private static final class SortingRow {

        private final String fieldName;
        private boolean ascending;

        private SortingRow(final String fieldName, final boolean ascending) {
            this.fieldName = fieldName;
            this.ascending = ascending;
        }
    }

    /**
     * An entry of the sorting field list, shown by its title.
     */
    private static final class FieldChoice {

        private final String fieldName;
        private final String title;

        private FieldChoice(final String fieldName, final String title) {
            this.fieldName = fieldName;
            this.title = title;
        }

        /**
         * JComboBox shows an item through toString, so the list displays the title while
         * doAddSorting reads fieldName.
         */
        @Override
        public String toString() {
            return title;
        }
    }
}
