/*
 * showFormConfigDialog builds the view and shows it in a modal dialog. The constructor turns each
 * bean property of the block's template class except class into a FieldRow: its visible flag comes
 * from the config's form sequences and its required flag from the configured required fields. The
 * rows, sorted by title, back a four-column editable table. OK collects the rows into sets of
 * visible and required names and hands them to the form model, and Restore Defaults asks the model
 * to restore. Cancel, Escape or closing the window only dispose the dialog.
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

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

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Configures the fields of a block form: which are shown and which are required. Where a field
 * sits is set by dragging it on the form. The choice is saved to the user's config through the
 * form's model; Restore Defaults goes back to the application's own form settings.
 */
@SuppressWarnings("serial")
class FormConfigView extends View {

    /**
     * Does nothing without a display. The dialog is modal, so this call blocks until OK, Cancel,
     * Restore Defaults or the window's close button disposes it.
     */
    static synchronized void showFormConfigDialog(final Block block, final Properties blockConfig,
            final BlockFormPM blockFormPM) {
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        final FormConfigView formConfigView = new FormConfigView(block, blockConfig, blockFormPM);
        // The title joins the configure-form action's name and the form's description with a dash.
        final JDialog dialog = new JDialog((Frame) null, (String) blockFormPM.getConfigFormAction().getValue(Action.NAME)
                + DASH + blockFormPM.getDescription(), true);
        // Closing is handled here so that the window's close button runs the same cancel action as
        // the Cancel button and Escape.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                formConfigView.cancelAction.actionPerformed(null);
            }
        });
        dialog.getContentPane().add(formConfigView);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        // cleanup runs once setVisible returns after disposal, and also when showing the dialog
        // throws.
        try {
            dialog.setVisible(true);
        } finally {
            formConfigView.cleanup();
        }
    }

    /**
     * Bean introspection reports getClass as a property named class; it is not a form field and is
     * left out.
     */
    private static final String SKIPPING_PROPERTY = "class";
    private static final String DASH = " - ";
    /**
     * Model column indexes; getColumnCount returns 4 and the switches treat any other index as the
     * Required column, so these four must stay in step with them.
     */
    private static final int COLUMN_VISIBLE = 0;
    private static final int COLUMN_TITLE = 1;
    private static final int COLUMN_FIELD = 2;
    private static final int COLUMN_REQUIRED = 3;

    private final ResourceBundle bundle = BundleGetter.getBundle();
    /**
     * Sorts rows by title in the default locale's order rather than by raw character codes.
     */
    private final Collator collator = Collator.getInstance();
    private final BlockFormPM blockFormPM;
    /**
     * Decides whether the Required column can be edited, and whether doOk saves the edited
     * required set or originalRequiredFields.
     */
    private final boolean requiredFieldConfigAllowed;
    /**
     * The required fields read from the config; they seed each row's required flag and are saved
     * back unchanged when required fields may not be configured.
     */
    private final TreeSet<String> originalRequiredFields;
    private final Map<String, String> titles;
    private final List<FieldRow> fieldRows = new ArrayList<FieldRow>();
    private final AbstractTableModel fieldTableModel;
    private final JTable fieldTable = new JTable();
    private final Action okAction;
    private final Action cancelAction;

    private FormConfigView(final Block block, final Properties blockConfig, final BlockFormPM blockFormPM) {
        this.blockFormPM = blockFormPM;
        final String blockName = block.getEffectiveName();
        requiredFieldConfigAllowed = block.isConfigRequiredFieldAllowed();
        titles = PropertyUtility.getColumnTitles(blockConfig, blockName);
        originalRequiredFields = PropertyUtility.getRequiredFields(blockConfig, blockName);

        // The form keeps its current layout in the config; a field is shown when some group of it
        // holds the field.
        final Set<String> visibleFieldNames = new HashSet<String>();
        // Keyed by group name; each value lists the fields in one group, and any of them counts as
        // visible.
        final TreeMap<String, List<String>> formSequences = PropertyUtility.getFormSequences(blockConfig, blockName);
        for (List<String> formSequence : formSequences.values()) {
            visibleFieldNames.addAll(formSequence);
        }
        formSequences.clear();
        // One row per bean property of the template class, so fields that are in no form sequence
        // still appear and can be switched on.
        for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(block.getEffectiveTemplateClass())) {
            final String fieldName = propertyDescriptor.getName();
            if (!SKIPPING_PROPERTY.equals(fieldName)) {
                fieldRows.add(new FieldRow(fieldName, visibleFieldNames.contains(fieldName),
                        originalRequiredFields.contains(fieldName)));
            }
        }
        visibleFieldNames.clear();
        // Rows are sorted by shown title; Collections.sort is stable, so fields with equal titles
        // keep their introspection order.
        Collections.sort(fieldRows, new Comparator<FieldRow>() {

            @Override
            public int compare(FieldRow row1, FieldRow row2) {
                return collator.compare(getTitle(row1.fieldName), getTitle(row2.fieldName));
            }
        });

        fieldTableModel = new AbstractTableModel() {

            @Override
            public int getRowCount() {
                return fieldRows.size();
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
                // Boolean columns make JTable render and edit check boxes; the title and field
                // columns are plain text.
                return column == COLUMN_VISIBLE || column == COLUMN_REQUIRED ? Boolean.class : String.class;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                final FieldRow row = fieldRows.get(rowIndex);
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
                // Title and field are never editable; Required is editable only with the right to
                // configure required fields.
                if (columnIndex == COLUMN_VISIBLE) {
                    // A required field is always shown.
                    return !fieldRows.get(rowIndex).required;
                }
                return columnIndex == COLUMN_REQUIRED && requiredFieldConfigAllowed;
            }

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                final FieldRow row = fieldRows.get(rowIndex);
                // Any value other than Boolean.TRUE counts as unchecked.
                final boolean checked = Boolean.TRUE.equals(aValue);
                if (columnIndex == COLUMN_VISIBLE) {
                    row.visible = checked;
                } else if (columnIndex == COLUMN_REQUIRED) {
                    row.required = checked;
                    // Checking Required also checks Visible, keeping required fields visible,
                    // while unchecking Required leaves Visible as it was. A hidden row ticked as
                    // required becomes visible, and unticking it later keeps it visible.
                    if (checked) {
                        row.visible = true;
                    }
                }
                // Repaints the whole row, since one edit can change both check boxes and whether
                // Visible is editable.
                fireTableRowsUpdated(rowIndex, rowIndex);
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
        // With reordering off, view column positions stay equal to the model indexes passed to
        // getColumnModel().getColumn below.
        fieldTable.getTableHeader().setReorderingAllowed(false);
        // Swing client property: an edit in progress is stopped when focus leaves the table, for
        // example when a button is clicked.
        fieldTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        fieldTable.getColumnModel().getColumn(COLUMN_VISIBLE).setPreferredWidth(60);
        fieldTable.getColumnModel().getColumn(COLUMN_TITLE).setPreferredWidth(200);
        fieldTable.getColumnModel().getColumn(COLUMN_FIELD).setPreferredWidth(150);
        fieldTable.getColumnModel().getColumn(COLUMN_REQUIRED).setPreferredWidth(60);
        final JScrollPane scrollPane = new JScrollPane(fieldTable);
        scrollPane.setPreferredSize(new Dimension(520, 380));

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

        // Escape anywhere in the dialog window runs the cancel action.
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ESCAPE, ACTION_MAP_KEY_ESCAPE);
        getActionMap().put(ACTION_MAP_KEY_ESCAPE, cancelAction);
    }

    @Override
    public void cleanup() {
        // Called by showFormConfigDialog after the dialog has closed; it empties the rows and the
        // titles map.
        fieldRows.clear();
        titles.clear();
    }

    /**
     * Falls back to the field name when no title is configured; it is also the sort key for the
     * rows.
     */
    private String getTitle(final String fieldName) {
        final String title = titles.get(fieldName);
        return title == null ? fieldName : title;
    }

    private void doOk() {
        // A cell still being edited is committed first; if its editor refuses, OK does nothing and
        // the dialog stays open.
        if (fieldTable.isEditing() && !fieldTable.getCellEditor().stopCellEditing()) {
            return;
        }
        final TreeSet<String> visibleFieldNames = new TreeSet<String>();
        final TreeSet<String> requiredFieldNames = new TreeSet<String>();
        for (FieldRow row : fieldRows) {
            // A required row counts as visible whatever its Visible flag holds.
            if (row.visible || row.required) {
                visibleFieldNames.add(row.fieldName);
            }
            if (row.required) {
                requiredFieldNames.add(row.fieldName);
            }
        }
        // At least one field must be shown; otherwise a message appears and the dialog stays open
        // for another choice.
        if (visibleFieldNames.isEmpty()) {
            JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_NO_VISIBLE_FIELD"),
                    (String) okAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Without the right to configure required fields the saved ones are kept as they were.
        blockFormPM.setVisibleFormItemsAndRequiredFields(visibleFieldNames,
                requiredFieldConfigAllowed ? requiredFieldNames : originalRequiredFields);
        // Closes the dialog only after the model has taken the new sets.
        disposeContainer();
    }

    /**
     * Asks for confirmation first; any answer but OK, closing the prompt included, changes
     * nothing. After OK, edits made in the table are dropped, since the model restores its own
     * settings and the dialog closes.
     */
    private void doRestore() {
        final int decision = JOptionPane.showConfirmDialog(this, bundle.getString("MESSAGE_CONFIRM_RESTORE_DEFAULTS"),
                bundle.getString("ACTION_RESTORE_DEFAULTS"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (JOptionPane.OK_OPTION != decision) {
            return;
        }
        blockFormPM.restoreVisibleFormItemsAndRequiredFields();
        disposeContainer();
    }

    /**
     * The state of one table row: the field name is fixed, and the two flags change through
     * setValueAt.
     */
    private static final class FieldRow {

        private final String fieldName;
        private boolean visible;
        private boolean required;

        private FieldRow(final String fieldName, final boolean visible, final boolean required) {
            this.fieldName = fieldName;
            // Keeps the rule that a required field is visible from creation on, even when no form
            // sequence holds it.
            this.visible = visible || required;
            this.required = required;
        }
    }
}
