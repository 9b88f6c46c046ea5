/*
 * Lists the fields that can serve as criteria in a three-column table (a visible tick, a title and
 * a field name), sorted by title, so the user can choose which ones the criteria panel shows. The
 * constructor gathers the rows from the items now in the panel's two table models, from the
 * template class's bean properties, and from the panel's escaped items. Rows reuse the panel's
 * CriteriaItem objects wherever they exist. OK passes the ticked items to setVisibleCriteriaItems,
 * and Restore Defaults, once confirmed, calls restoreVisibleCriteriaItems. Cancel, Escape and the
 * close box close the dialog without changes.
 */
package com.bririren.framework;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyDescriptor;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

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
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Configures which fields the criteria panel of a block offers. Where a field sits is set by
 * dragging it on the panel. The choice is saved to the user's config through the panel's model;
 * Restore Defaults goes back to the application's own criteria settings.
 */
@SuppressWarnings("serial")
class CriteriaConfigView extends View {

    /**
     * The method is synchronized on the class and the modal setVisible blocks, so a second call
     * from another thread waits until the first dialog has closed.
     */
    static synchronized void showCriteriaConfigDialog(final Criteria criteria, final Properties clientConfig,
            final CriteriaPM criteriaPM) {
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        final CriteriaConfigView criteriaConfigView = new CriteriaConfigView(criteria, clientConfig, criteriaPM);
        // The dialog title is the name of the panel's config action.
        final JDialog dialog = new JDialog((Frame) null, (String) criteriaPM.getConfigAction().getValue(Action.NAME), true);
        // The close box is routed to cancelAction through the listener below.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                criteriaConfigView.cancelAction.actionPerformed(null);
            }
        });
        dialog.getContentPane().add(criteriaConfigView);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        // The finally block clears the rows and titles even if showing the dialog throws.
        try {
            dialog.setVisible(true);
        } finally {
            criteriaConfigView.cleanup();
        }
    }

    /**
     * getPropertyDescriptors also reports getClass() as the property "class", which is not a
     * field.
     */
    private static final String SKIPPING_PROPERTY = "class";
    private static final int COLUMN_VISIBLE = 0;
    private static final int COLUMN_TITLE = 1;
    private static final int COLUMN_FIELD = 2;

    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final Collator collator = Collator.getInstance();
    private final CriteriaPM criteriaPM;
    private final Map<String, String> titles;
    private final List<FieldRow> fieldRows = new ArrayList<FieldRow>();
    private final AbstractTableModel fieldTableModel;
    private final JTable fieldTable = new JTable();
    private final Action okAction;
    private final Action cancelAction;

    private CriteriaConfigView(final Criteria criteria, final Properties clientConfig, final CriteriaPM criteriaPM) {
        this.criteriaPM = criteriaPM;
        // getTitle uses these titles for fields that have no display name of their own.
        titles = PropertyUtility.getColumnTitles(clientConfig, criteria.getBlock().getEffectiveName());

        // The items shown now, from both columns of the panel; their titles win over the config's.
        final Map<String, CriteriaItem> visibleCriteriaItems = new HashMap<String, CriteriaItem>();
        // A field found in both models is stored once, and the item from the second model replaces
        // the first.
        collectCriteriaItems(criteriaPM.getCriteriaItemsTableModel1(), visibleCriteriaItems);
        collectCriteriaItems(criteriaPM.getCriteriaItemsTableModel2(), visibleCriteriaItems);

        // Offered: the properties still accessible, the escaped fields (searched through their
        // transform), and whatever is shown now.
        final Set<String> placed = new HashSet<String>();
        for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(
                criteria.getBlock().getEffectiveTemplateClass())) {
            final String fieldName = propertyDescriptor.getName();
            // A property is skipped when it is "class", or when it is neither accessible to the
            // panel nor shown now. So a field that is shown but not accessible is still listed,
            // and it can be unticked.
            if (SKIPPING_PROPERTY.equals(fieldName)
                    || (!criteriaPM.isAccessible(fieldName) && !visibleCriteriaItems.containsKey(fieldName))) {
                continue;
            }
            // A field shown now reuses the panel's item, which keeps its keyword and value; any
            // other field gets a fresh "=" item.
            final CriteriaItem criteriaItem = visibleCriteriaItems.containsKey(fieldName)
                    ? visibleCriteriaItems.get(fieldName)
                    : newCriteriaItem(fieldName, propertyDescriptor.getPropertyType());
            // The row starts ticked exactly when the field is shown now.
            fieldRows.add(new FieldRow(criteriaItem, visibleCriteriaItems.containsKey(fieldName)));
            placed.add(fieldName);
        }
        for (Map.Entry<String, CriteriaItem> entry : criteriaPM.getEscapedCriteriaItems().entrySet()) {
            // add returns false for names already listed from the properties, so an escaped field
            // that is also a property appears only once.
            if (placed.add(entry.getKey())) {
                final CriteriaItem criteriaItem = visibleCriteriaItems.containsKey(entry.getKey())
                        ? visibleCriteriaItems.get(entry.getKey()) : entry.getValue();
                // An escaped item not shown now always takes the config title; a shown one keeps
                // its own display name unless it has none. Either way the item object itself is
                // changed.
                if (criteriaItem.getDisplayName() == null || !visibleCriteriaItems.containsKey(entry.getKey())) {
                    criteriaItem.setDisplayName(getTitle(entry.getKey()));
                }
                fieldRows.add(new FieldRow(criteriaItem, visibleCriteriaItems.containsKey(entry.getKey())));
            }
        }
        placed.clear();
        visibleCriteriaItems.clear();
        // Collections.sort is stable, so rows with equal titles keep their gathering order:
        // properties first, then escaped fields.
        Collections.sort(fieldRows, new Comparator<FieldRow>() {

            @Override
            public int compare(FieldRow row1, FieldRow row2) {
                return collator.compare(getDisplayName(row1.criteriaItem), getDisplayName(row2.criteriaItem));
            }
        });

        // The model reads fieldRows directly. After the constructor the rows never change order or
        // number; only their visible flags change.
        fieldTableModel = new AbstractTableModel() {

            @Override
            public int getRowCount() {
                return fieldRows.size();
            }

            @Override
            public int getColumnCount() {
                return 3;
            }

            @Override
            public String getColumnName(int column) {
                switch (column) {
                    case COLUMN_VISIBLE:
                        return bundle.getString("STRING_VISIBLE");
                    case COLUMN_TITLE:
                        return bundle.getString("STRING_TITLE");
                    default:
                        return bundle.getString("STRING_FIELD");
                }
            }

            @Override
            public Class<?> getColumnClass(int column) {
                // Reporting Boolean makes JTable draw and edit this column as checkboxes.
                return column == COLUMN_VISIBLE ? Boolean.class : String.class;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                final FieldRow row = fieldRows.get(rowIndex);
                switch (columnIndex) {
                    case COLUMN_VISIBLE:
                        return row.visible;
                    case COLUMN_TITLE:
                        return getDisplayName(row.criteriaItem);
                    default:
                        return row.criteriaItem.getFieldName();
                }
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // Only the tick can be edited; the title and field name are read-only.
                return columnIndex == COLUMN_VISIBLE;
            }

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                if (columnIndex == COLUMN_VISIBLE) {
                    // Anything other than Boolean.TRUE, null included, unticks the row.
                    fieldRows.get(rowIndex).visible = Boolean.TRUE.equals(aValue);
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
        cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The rows have not been passed to criteriaPM yet, so closing here changes
                // nothing.
                disposeContainer();
            }
        };
        final Action restoreAction = new AbstractAction(bundle.getString("ACTION_RESTORE_DEFAULTS")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doRestore();
            }
        };

        fieldTable.setModel(fieldTableModel);
        fieldTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fieldTable.getTableHeader().setReorderingAllowed(false);
        // An open edit is committed when focus leaves the table, for example when OK is clicked.
        fieldTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        fieldTable.getColumnModel().getColumn(COLUMN_VISIBLE).setPreferredWidth(60);
        fieldTable.getColumnModel().getColumn(COLUMN_TITLE).setPreferredWidth(220);
        fieldTable.getColumnModel().getColumn(COLUMN_FIELD).setPreferredWidth(160);
        final JScrollPane scrollPane = new JScrollPane(fieldTable);
        scrollPane.setPreferredSize(new Dimension(460, 380));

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
        add(scrollPane, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);

        // WHEN_IN_FOCUSED_WINDOW makes Escape work wherever focus is in the dialog, the table
        // included.
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ESCAPE, ACTION_MAP_KEY_ESCAPE);
        getActionMap().put(ACTION_MAP_KEY_ESCAPE, cancelAction);
    }

    @Override
    public void cleanup() {
        fieldRows.clear();
        titles.clear();
    }

    /**
     * Column -1 of the panel's table models gives the item of a row, null for blank rows.
     */
    private static void collectCriteriaItems(final TableModel tableModel, final Map<String, CriteriaItem> criteriaItems) {
        // Values that are not CriteriaItems, and items without a field name, are skipped.
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            final Object value = tableModel.getValueAt(i, -1);
            if (value instanceof CriteriaItem && ((CriteriaItem) value).getFieldName() != null) {
                criteriaItems.put(((CriteriaItem) value).getFieldName(), (CriteriaItem) value);
            }
        }
    }

    /**
     * A new item is set up the way the panel sets up its own: titled, with "=".
     */
    private CriteriaItem newCriteriaItem(final String fieldName, final Class type) {
        final CriteriaItem criteriaItem = new CriteriaItem(fieldName, type);
        criteriaItem.setDisplayName(getTitle(fieldName));
        criteriaItem.setKeyWord("=");
        return criteriaItem;
    }

    private String getTitle(final String fieldName) {
        final String title = titles.get(fieldName);
        return title == null ? fieldName : title;
    }

    private String getDisplayName(final CriteriaItem criteriaItem) {
        return criteriaItem.getDisplayName() == null ? getTitle(criteriaItem.getFieldName()) : criteriaItem.getDisplayName();
    }

    private void doOk() {
        // A checkbox edit still open is committed first; if the editor refuses, the dialog stays
        // open.
        if (fieldTable.isEditing() && !fieldTable.getCellEditor().stopCellEditing()) {
            return;
        }
        // Items already shown keep their place and values; new ones are added evenly.
        final Set<CriteriaItem> visibleCriteriaItems = new HashSet<CriteriaItem>();
        for (FieldRow row : fieldRows) {
            if (row.visible) {
                visibleCriteriaItems.add(row.criteriaItem);
            }
        }
        criteriaPM.setVisibleCriteriaItems(visibleCriteriaItems);
        visibleCriteriaItems.clear();
        disposeContainer();
    }

    private void doRestore() {
        // Any answer but OK, including closing the confirmation, leaves both the table and the
        // panel as they were.
        final int decision = JOptionPane.showConfirmDialog(this, bundle.getString("MESSAGE_CONFIRM_RESTORE_DEFAULTS"),
                bundle.getString("ACTION_RESTORE_DEFAULTS"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (JOptionPane.OK_OPTION != decision) {
            return;
        }
        // Ticks changed in the table are discarded; the application's defaults replace them.
        criteriaPM.restoreVisibleCriteriaItems();
        disposeContainer();
    }

    /**
     * Pairs an item with its tick: the item is fixed, and the tick changes through setValueAt.
     */
    private static final class FieldRow {

        private final CriteriaItem criteriaItem;
        private boolean visible;

        private FieldRow(final CriteriaItem criteriaItem, final boolean visible) {
            this.criteriaItem = criteriaItem;
            this.visible = visible;
        }
    }
}
