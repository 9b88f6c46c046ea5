/*
 * Opens a modal dialog over one BETWEEN, IN or NOT IN criteria item and edits a working list of
 * its values. Each value lives in its own plain CriteriaItem that copies the parent's field name
 * and type, so the shared criteria renderer and editor pick the same date chooser, code list or
 * typed text as they would for the parent row. The table model reads and writes those value items.
 * OK gathers their non-null values into the parent item, and Cancel discards them. Cleanup runs
 * once the modal dialog returns.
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
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Edits the values of a BETWEEN, IN or NOT IN criteria item: the two bounds of BETWEEN, or a
 * list of values that rows can be added to and removed from. Each value is edited like the value
 * of a criteria row (a date chooser, a code list or typed text with the field's list of values).
 * OK puts the values into the item; Cancel leaves it as it was.
 */
@SuppressWarnings("serial")
class CriteriaItemValuesView extends View {

    /**
     * The method is synchronized on the class, so only one thread at a time can open a values
     * dialog. Because the dialog is modal, this call blocks until the dialog is closed. A null
     * item or a headless environment makes it return without changing anything.
     */
    static synchronized void showCriteriaItemValuesDialog(final Criteria criteria, final CriteriaItem criteriaItem) {
        if (criteriaItem == null || GraphicsEnvironment.isHeadless()) {
            return;
        }
        final CriteriaItemValuesView criteriaItemValuesView = new CriteriaItemValuesView(criteria, criteriaItem);
        // The title is the display name, falling back to the field name, followed by the trimmed
        // key word. For example, "Price" and " BETWEEN " give "Price BETWEEN".
        final String displayName = criteriaItem.getDisplayName() == null
                ? criteriaItem.getFieldName() : criteriaItem.getDisplayName();
        final JDialog dialog = new JDialog((Frame) null,
                displayName + (criteriaItem.getKeyWord() == null ? "" : " " + criteriaItem.getKeyWord().trim()), true);
        // The window's close button does nothing by itself and is routed through Cancel below, so
        // an open cell edit is cancelled rather than validated.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                criteriaItemValuesView.cancelAction.actionPerformed(null);
            }
        });
        dialog.getContentPane().add(criteriaItemValuesView);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        try {
            dialog.setVisible(true);
        } finally {
            // The finally block clears the value items and releases the renderer even if showing
            // the dialog throws.
            criteriaItemValuesView.cleanup();
        }
    }

    /**
     * The spaces are part of the key word. Only this exact string, the form used in the editor's
     * key word list, selects the two-bound layout.
     */
    private static final String KEY_WORD_BETWEEN = " BETWEEN ";

    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final CriteriaItem criteriaItem;
    private final boolean between;
    /**
     * One item a value, so the criteria editor and renderer can work on each value row.
     */
    private final List<CriteriaItem> valueItems = new ArrayList<CriteriaItem>();
    private final AbstractTableModel valueTableModel;
    private final JTable valueTable = new JTable();
    private final CriteriaViewRenderer criteriaViewRenderer;
    private final CriteriaViewEditor criteriaViewEditor;
    private final Action okAction;
    private final Action cancelAction;

    /**
     * This runs before the table model exists. The value items are therefore filled before any row
     * count is asked for.
     */
    private CriteriaItemValuesView(final Criteria criteria, final CriteriaItem criteriaItem) {
        this.criteriaItem = criteriaItem;
        this.between = KEY_WORD_BETWEEN.equals(criteriaItem.getKeyWord());
        criteriaViewRenderer = new CriteriaViewRenderer(criteria);
        criteriaViewEditor = new CriteriaViewEditor(criteria);

        final Object[] values = criteriaItem.getValuesCopy();
        if (between) {
            // Missing bounds start as null. A BETWEEN item with no values opens with empty From
            // and To rows, and one with a single value opens with only From filled.
            valueItems.add(newValueItem(bundle.getString("STRING_FROM"), values.length > 0 ? values[0] : null));
            valueItems.add(newValueItem(bundle.getString("STRING_TO"), values.length > 1 ? values[1] : null));
        } else {
            for (Object value : values) {
                valueItems.add(newValueItem(null, value));
            }
            // An empty list opens with one row ready for typing.
            if (valueItems.isEmpty()) {
                valueItems.add(newValueItem(null, null));
            }
            // List rows are shown as 1, 2, 3 instead of a field name. BETWEEN rows keep their From
            // and To labels.
            renumber();
        }

        // The model reports the same column count as the criteria tables, but only the name and
        // value columns are ever placed in the view.
        valueTableModel = new AbstractTableModel() {

            @Override
            public int getRowCount() {
                return valueItems.size();
            }

            @Override
            public int getColumnCount() {
                return CriteriaPM.COLUMN_COUNT;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                if (rowIndex < 0 || rowIndex >= valueItems.size()) {
                    return null;
                }
                final CriteriaItem valueItem = valueItems.get(rowIndex);
                // A negative column index returns the whole value item. The criteria editor asks
                // for column -1 to learn which item it is editing.
                if (columnIndex < 0) {
                    return valueItem;
                } else if (columnIndex == CriteriaPM.COLUMN_DISPLAY_NAME) {
                    return valueItem.getDisplayName();
                } else if (columnIndex == CriteriaPM.COLUMN_VALUE) {
                    return valueItem.getValue();
                }
                return null;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // Only the value column can be edited. Names are fixed labels or row numbers.
                return columnIndex == CriteriaPM.COLUMN_VALUE;
            }

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                if (columnIndex == CriteriaPM.COLUMN_VALUE && rowIndex >= 0 && rowIndex < valueItems.size()) {
                    // An edit writes straight into the value item. The parent item is untouched
                    // until OK.
                    valueItems.get(rowIndex).setValue(aValue);
                    fireTableCellUpdated(rowIndex, columnIndex);
                }
            }
        };

        okAction = new AbstractAction(bundle.getString("ACTION_OK")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doOk();
            }
        };
        cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };
        final Action addAction = new AbstractAction(bundle.getString("ACTION_ADD")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doAdd();
            }
        };
        final Action removeAction = new AbstractAction(bundle.getString("ACTION_REMOVE")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doRemove();
            }
        };

        // Only the name and value columns are shown; the key word is fixed by the item.
        valueTable.setAutoCreateColumnsFromModel(false);
        // The column model is set before the model so that no default columns are built. The name
        // and value columns are added by hand below.
        valueTable.setColumnModel(new DefaultTableColumnModel());
        valueTable.setModel(valueTableModel);
        final TableColumn nameColumn = new TableColumn(CriteriaPM.COLUMN_DISPLAY_NAME, 80);
        nameColumn.setHeaderValue(bundle.getString("STRING_FIELD"));
        final TableColumn valueColumn = new TableColumn(CriteriaPM.COLUMN_VALUE, 240);
        valueColumn.setHeaderValue(bundle.getString("STRING_VALUE"));
        valueTable.addColumn(nameColumn);
        valueTable.addColumn(valueColumn);
        valueTable.setDefaultRenderer(Object.class, criteriaViewRenderer);
        valueTable.setDefaultEditor(Object.class, criteriaViewEditor);
        // The rows are four pixels taller than a text field, so the date chooser and combo editors
        // fit inside a row.
        valueTable.setRowHeight(new JTextField().getPreferredSize().height + 4);
        valueTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        valueTable.getTableHeader().setReorderingAllowed(false);
        // Leaving the table ends the edit. An OK or Cancel click then sees the committed or
        // cancelled value.
        valueTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        final JScrollPane scrollPane = new JScrollPane(valueTable);
        // BETWEEN needs room for two rows only, while a list gets a taller pane.
        scrollPane.setPreferredSize(new Dimension(360, between ? 80 : 220));

        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.setOpaque(false);
        buttonPanel.add(new JButton(okAction));
        buttonPanel.add(new JButton(cancelAction));

        setLayout(new BorderLayout(8, 8));
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        add(scrollPane, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
        // The two bounds of BETWEEN are fixed rows; a list can grow and shrink.
        if (!between) {
            final JPanel listButtonPanel = new JPanel(new GridLayout(0, 1, 4, 4));
            listButtonPanel.setOpaque(false);
            listButtonPanel.add(new JButton(addAction));
            listButtonPanel.add(new JButton(removeAction));
            final JPanel eastPanel = new JPanel(new BorderLayout());
            eastPanel.setOpaque(false);
            eastPanel.add(listButtonPanel, BorderLayout.NORTH);
            add(eastPanel, BorderLayout.EAST);
        }

        // Escape anywhere in the window runs the same Cancel action as the button.
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ESCAPE, ACTION_MAP_KEY_ESCAPE);
        getActionMap().put(ACTION_MAP_KEY_ESCAPE, cancelAction);
    }

    @Override
    public void cleanup() {
        valueItems.clear();
        criteriaViewRenderer.cleanup();
    }

    private CriteriaItem newValueItem(final String name, final Object value) {
        // Each value item is a plain item on the parent's field and type. Its key word stays "=",
        // which makes the editor offer a value editor rather than a key word list.
        final CriteriaItem valueItem = new CriteriaItem(criteriaItem.getFieldName(), criteriaItem.getType());
        valueItem.setDisplayName(name);
        valueItem.setValue(value);
        return valueItem;
    }

    /**
     * List rows are named by their position.
     */
    private void renumber() {
        for (int i = 0; i < valueItems.size(); i++) {
            valueItems.get(i).setDisplayName(String.valueOf(i + 1));
        }
    }

    private boolean stopEditing() {
        // A table that is not editing counts as stopped. Otherwise the editor decides, and text
        // that does not fit the field's type returns false.
        return !valueTable.isEditing() || valueTable.getCellEditor().stopCellEditing();
    }

    private void doAdd() {
        // An invalid value in the row being edited blocks adding a new row.
        if (!stopEditing()) {
            return;
        }
        valueItems.add(newValueItem(null, null));
        renumber();
        final int index = valueItems.size() - 1;
        valueTableModel.fireTableRowsInserted(index, index);
        // View column 1 is the value column, because only the name and value columns were added.
        valueTable.changeSelection(index, 1, false, false);
        // The new row starts in edit mode and its editor takes focus, so typing can begin at once.
        if (valueTable.editCellAt(index, 1) && valueTable.getEditorComponent() != null) {
            valueTable.getEditorComponent().requestFocusInWindow();
        }
    }

    private void doRemove() {
        // The pending edit is discarded instead of validated, so a row holding invalid text can
        // still be removed.
        if (valueTable.isEditing()) {
            valueTable.getCellEditor().cancelCellEditing();
        }
        final int index = valueTable.getSelectedRow();
        if (index < 0 || index >= valueItems.size()) {
            return;
        }
        // Removing every row is allowed. OK then clears the item's values.
        valueItems.remove(index);
        renumber();
        valueTableModel.fireTableDataChanged();
    }

    private void doOk() {
        // A value that does not fit the field's type keeps the editor, and the dialog, open.
        if (!stopEditing()) {
            return;
        }
        final List<Object> values = new ArrayList<Object>();
        for (CriteriaItem valueItem : valueItems) {
            // Empty rows are dropped. List rows 1 = 5, 2 = null and 3 = 7 store [5, 7].
            if (valueItem.getValue() != null) {
                values.add(valueItem.getValue());
            }
        }
        // BETWEEN takes both bounds or none.
        if (between && values.size() == 1) {
            JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_VALUE_REQUIRED"),
                    (String) okAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // The parent item's values are replaced as a whole, in row order.
        criteriaItem.clearValues();
        criteriaItem.addValues(values);
        values.clear();
        disposeContainer();
    }

    private void doCancel() {
        // Cancel never validates, so it always closes, even over invalid text.
        if (valueTable.isEditing()) {
            valueTable.getCellEditor().cancelCellEditing();
        }
        disposeContainer();
    }
}
