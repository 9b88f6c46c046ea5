/*
 * Edits one cell of a JTable whose rows are beans, choosing the editor from the bean property
 * behind the column. A delegate from the Block comes first, then a date chooser for Date
 * properties, then a combo box when a transform maps the field onto itself, and a text field
 * otherwise. getTableCellEditorComponent stores the table, row, column, value and chosen component
 * in fields, and getCellEditorValue, stopCellEditing and the dialog helpers read them, so it must
 * run first for each cell. stopCellEditing checks numeric text and LOV-backed text before
 * committing. In the text field, F9 opens a LOV dialog and Ctrl+Enter opens a multi-line dialog.
 */
package com.bririren.framework;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.text.AbstractDocument;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class BlockTableViewEditor extends AbstractCellEditor implements TableCellEditor,
        ActionListener {

    private static final Log LOG = LogFactory.getLog(BlockTableViewEditor.class);
    private static final int CLICK_COUNT_TO_START = 2;
    // comboBox client constants
    private static final String IS_TABLE_CELL_EDITOR_PROPERTY = "JComboBox.isTableCellEditor";
    // JTextComponent client constants
    private static final String FILTER_NEW_LINES_PROPERTY = "filterNewlines";
    // Common constants
    private static final String EMPTY_STRING = "";
    // Text Field background colors
    private static final Color BGC_LOV = new Color(128, 255, 128);
    /**
     * BGC_LOV above and this color are chosen in getTableCellEditorComponent: green when the
     * column has a LOV bean, white otherwise.
     */
    private static final Color BGC_NORMAL = Color.WHITE;
    // PropertyName Constants
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String PROPERTY_CREATE_DATE = "createDate";
    private static final String PROPERTY_CREATE_USER_ID = "createUserId";
    private static final String PROPERTY_LASTUPDATE = "lastupdate";
    private static final String PROPERTY_LASTUPDATE_USER_ID = "lastupdateUserId";
    // Show LOV Action
    private static final KeyStroke KEY_STROKE_SHOW_LOV = KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0);
    /**
     * Action key bound to F9 in the focused text field; the bound action calls doShowLOV.
     */
    private static final String ACTION_MAP_KEY_SHOW_LOV = "showLOV";
    // Key stroke to show multi-line dialog
    private static final KeyStroke KEY_STROKE_SHOW_MULTI_LINE_DIALOG = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK);
    /**
     * Action key bound to Ctrl+Enter in the focused text field; the bound action calls
     * doShowMultiLineDialog.
     */
    private static final String ACTION_MAP_KEY_SHOW_MULTI_LINE_DIALOG = "showMultiLineDialog";

    /**
     * Supplies the message and title strings for the invalid-number dialog in checkNumber.
     */
    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final JTextField textField = new JTextField();
    private final JDateChooser dateChooser = new JDateChooser();
    private final JComboBox comboBox = new JComboBox();
    /**
     * Source of editor delegates, transforms, LOV beans, validators, value contexts and the
     * template class used for trial validation.
     */
    private final Block block;
    /**
     * This and the fields below describe the cell being edited. They are overwritten on each
     * getTableCellEditorComponent call and keep the last cell's data in between.
     */
    private PropertyDescriptor editingPropertyDescriptor;
    /**
     * Compared by identity in getCellEditorValue, checkNumber and
     * checkValidationForLOVBeanAttachedField to learn which kind of editor is active.
     */
    private Component editorComponent;
    private Object editingValue;
    private JTable editingTable;
    private int editingRow;
    private int editingColumn;

    public BlockTableViewEditor(Block block) {
        this.block = block;

        // No border so the field fills the cell, and opaque so the LOV background color is
        // painted. The document's filterNewlines property is set false so newline characters, such
        // as text from the multi-line dialog, stay in the field instead of being stripped.
        textField.setBorder(null);
        textField.setOpaque(true);
        ((AbstractDocument) textField.getDocument()).getDocumentProperties().put(
                FILTER_NEW_LINES_PROPERTY, Boolean.FALSE);
        dateChooser.getJCalendar().setBorder(null);
        dateChooser.getJCalendar().setTodayButtonVisible(true);
        // The chooser shows dates in the same pattern as Formatting's date format; the cast
        // assumes that format is a SimpleDateFormat.
        dateChooser.setDateFormatString(((SimpleDateFormat) Formatting.getDateFormatInstance()).
                toPattern());
        // Tells the combo box's look-and-feel that it is used as a table cell editor.
        comboBox.putClientProperty(IS_TABLE_CELL_EDITOR_PROPERTY, Boolean.TRUE);
        comboBox.setBorder(null);

        // Enter in the text field fires actionPerformed, which tries to stop editing.
        textField.addActionListener(this);
        textField.getInputMap(JComponent.WHEN_FOCUSED).put(KEY_STROKE_SHOW_LOV,
                ACTION_MAP_KEY_SHOW_LOV);
        textField.getActionMap().put(ACTION_MAP_KEY_SHOW_LOV, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doShowLOV();
            }
        });
        textField.getInputMap(JComponent.WHEN_FOCUSED).put(KEY_STROKE_SHOW_MULTI_LINE_DIALOG,
                ACTION_MAP_KEY_SHOW_MULTI_LINE_DIALOG);
        textField.getActionMap().put(ACTION_MAP_KEY_SHOW_MULTI_LINE_DIALOG, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doShowMultiLineDialog();
            }
        });
    }

    /**
     * Picks the value by the active component. Delegate-built components match none of the three
     * fields, so they reach the editingPropertyDescriptor branch and the delegate supplies the
     * value.
     */
    @Override
    public Object getCellEditorValue() {
        if (editorComponent == dateChooser) {
            Date date = dateChooser.getDate();

            if (date == null) {
                return null;
            }

            // Get rid of time
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // AM_PM and HOUR set to 0 give midnight. For example, 15:42:10.500 becomes
            // 00:00:00.000 on the same day in the default time zone.
            calendar.set(Calendar.AM_PM, 0);
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            return calendar.getTime();
        } else if (editorComponent == textField) {
            // Trimmed text, so "  42 " yields "42" and a blank field yields "" rather than null.
            return textField.getText().trim();
        } else if (editorComponent == comboBox) {
            Object selectedObject = comboBox.getSelectedItem();

            if (selectedObject == null) {
                return null;
            }

            // The combo shows mapped display strings. The column's self-mapping transform turns
            // the selected string back into the stored value, using the row bean and the block's
            // value contexts.
            String fieldName = editingTable.getColumnName(editingColumn);
            TransformSupport transformSupport = getNonPostQueryTransformSupport(
                    fieldName);
            Object bean = editingTable.getValueAt(editingRow, -1);
            ValueContext[] valueContexts = block.getValueContexts();
            Object originalObject = transformSupport.reverseTransform(selectedObject, bean,
                    valueContexts);
            Arrays.fill(valueContexts, null);
            valueContexts = null;

            return originalObject;
        } else if (editingPropertyDescriptor != null) {
            EditorDelegate editorDelegate = block.getEditorDelegate(editingPropertyDescriptor.
                    getName());

            // Without a delegate, the value passed in when editing began is returned unchanged.
            return editorDelegate != null ? editorDelegate.getTableViewEditorValue() : editingValue;
        } else {
            return editingValue;
        }
    }

    /**
     * Tries the editors in a fixed order: delegate, Date, combo when a self-mapping transform
     * exists, text field otherwise. It records the chosen component so the other methods know
     * which one is active.
     */
    @Override
    @SuppressWarnings({"UnusedDeclaration", "UseOfObsoleteCollectionType"})
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
            int row, int column) {
        editingValue = value;
        editingTable = table;
        editingRow = row;
        editingColumn = column;

        // Find bean and property for editing using reflection
        Object bean = table.getValueAt(row, -1);
        String fieldName = table.getColumnName(column);

        try {
            editingPropertyDescriptor = PropertyUtils.getPropertyDescriptor(bean, fieldName);
        } catch (Exception ex) {
            // If the property lookup throws, the table's default Object renderer component for the
            // cell is returned instead of an editor.
            LOG.error("error getting property descriptor", ex);

            return table.getDefaultRenderer(Object.class).
                    getTableCellRendererComponent(table, value, isSelected, true, row, column);
        }

        EditorDelegate editorDelegate = block.getEditorDelegate(editingPropertyDescriptor.
                getName());

        if (editorDelegate != null) {
            return (editorComponent = editorDelegate.getTableViewEditorComponent(table, value,
                    isSelected, row, column));
        }

        // isAssignableFrom also accepts Date subclasses, so they get the date chooser too.
        if (Date.class.isAssignableFrom(editingPropertyDescriptor.getPropertyType())) {
            // Date editor (set current value to date chooser and return it)
            dateChooser.setDate((Date) value);

            return (editorComponent = dateChooser);
        }

        TransformSupport nonPostQueryTransformSupport = getNonPostQueryTransformSupport(
                fieldName);

        if (nonPostQueryTransformSupport == null) {
            // Text Editor (set current value to text field and return it)
            textField.setText(value == null ? null : value.toString());

            LOVBean lovBean = block.getLOVBean(fieldName);
            textField.setBackground(lovBean == null ? BGC_NORMAL : BGC_LOV);
            // Selecting all lets the first keystroke replace the old text.
            textField.selectAll();

            return (editorComponent = textField);
        } else {
            setupComboBox(value, nonPostQueryTransformSupport);

            return (editorComponent = comboBox);
        }
    }

    /**
     * Fired by Enter in the text field and by a selection in the combo box once setupComboBox has
     * re-added the listener.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        stopCellEditing();
    }

    /**
     * Returning false keeps the editor open. Only when both checks pass does the superclass stop
     * editing and notify the table.
     */
    @Override
    public boolean stopCellEditing() {
        if (!checkNumber()) {
            return false;
        }

        if (!checkValidationForLOVBeanAttachedField()) {
            return false;
        }

        return super.stopCellEditing();
    }

    /**
     * Returns the first transform whose bound and transformed field names both equal fieldName, or
     * null if none does. The finally block clears the array on both paths.
     */
    private TransformSupport getNonPostQueryTransformSupport(String fieldName) {
        TransformSupport[] transformSupports = block.getTransformSupports();

        try {
            for (TransformSupport transformSupport : transformSupports) {
                if (transformSupport.getBoundFieldName().equals(transformSupport.
                        getTransformedFieldName())
                        && transformSupport.getBoundFieldName().equals(fieldName)) {
                    return transformSupport;
                }
            }

            return null;
        } finally {
            Arrays.fill(transformSupports, null);
            transformSupports = null;
        }
    }

    private void setupComboBox(Object value, TransformSupport nonPostQueryTransformSupport) {
        // First, remove event before adding stuff to combo box
        comboBox.removeActionListener(this);

        comboBox.removeAllItems();
        // A leading null item lets the user clear the value.
        comboBox.addItem(null); // Add null item for optional

        ValueContext[] valueContexts = block.getValueContexts();
        Map<String, String> mapping = nonPostQueryTransformSupport.peekMapping(valueContexts);
        Arrays.fill(valueContexts, null);
        valueContexts = null;

        // Assure ascending order
        TreeMap<String, String> sortedMapping = new TreeMap<String, String>(mapping);
        mapping.clear();
        mapping = null;

        // Add items to combo box with sorted order
        for (String key : sortedMapping.keySet()) {
            String mappingValue = sortedMapping.get(key) == null ? EMPTY_STRING : sortedMapping.
                    get(key);
            comboBox.addItem(mappingValue);
        }

        sortedMapping.clear();
        sortedMapping = null;
        comboBox.setSelectedItem(value);

        // Finally, add the event again to let a-click-to-stop-operation work fine
        comboBox.addActionListener(this);
    }

    /**
     * Applies only to Number properties edited in the text field, and blank text passes.
     * BigDecimal, Double and Float properties must parse as a double, and other Number types must
     * parse as an int. For example, "3.5" passes for a Double but fails for an Integer, which
     * shows the message, selects the text and keeps editing open.
     */
    private boolean checkNumber() {
        if (editingPropertyDescriptor == null || !Number.class.isAssignableFrom(
                editingPropertyDescriptor.getPropertyType()) || editorComponent != textField) {
            return true;
        }

        String trimmedString = textField.getText().trim();

        if (trimmedString.isEmpty()) {
            return true;
        }

        try {
            if (BigDecimal.class.isAssignableFrom(editingPropertyDescriptor.getPropertyType())
                    || Double.class.isAssignableFrom(editingPropertyDescriptor.getPropertyType())
                    || Float.class.isAssignableFrom(editingPropertyDescriptor.getPropertyType())) {
                Double.parseDouble(trimmedString);
            } else {
                Integer.parseInt(trimmedString);
            }

            return true;
        } catch (Throwable throwable) {
            JOptionPane.showMessageDialog(null, bundle.getString(
                    "MESSAGE_INVALID_NUMBER"), bundle.getString("STRING_VALIDATION"),
                    JOptionPane.INFORMATION_MESSAGE);
            textField.selectAll();

            return false;
        }
    }

    /**
     * Checks only non-empty text in a LOV-backed text field that differs from the bean's current
     * value after trimming. The text is set on a copy of the row bean and run through the
     * validators tied to the field. An error opens the LOV and keeps editing open. Any exception
     * is logged and lets editing stop.
     */
    private boolean checkValidationForLOVBeanAttachedField() {
        try {
            if (editingPropertyDescriptor == null || editorComponent != textField) {
                return true;
            }

            String fieldName = editingTable.getColumnName(editingColumn);
            LOVBean lovBean = block.getLOVBean(fieldName);

            if (lovBean == null) {
                return true;
            }

            String trimmedString = textField.getText().trim();

            if (trimmedString.isEmpty()) {
                return true;
            }

            Object record = editingTable.getValueAt(editingRow, -1);

            if (record == null) {
                return true;
            }

            Object oldValue = PropertyUtils.getProperty(record, fieldName);
            String oldValueInTrimmedString = oldValue == null ? EMPTY_STRING : oldValue.toString().
                    trim();

            if (trimmedString.equals(oldValueInTrimmedString)) {
                return true;
            }

            // Real Validation
            Object tempRecord = block.getTemplateClass().newInstance();
            // The trial value goes on a fresh template instance, so the row bean is not changed by
            // validation; BeanUtils converts the string to the property's type.
            BeanUtils.copyProperties(tempRecord, record);
            BeanUtils.setProperty(tempRecord, fieldName, trimmedString);

            boolean valid = true;
            Validator[] validators = block.getValidators();
            ValueContext[] valueContexts = block.getValueContexts();

            for (Validator validator : validators) {
                String[] associatedFieldNames = validator.getAssociatedFieldNames();

                for (String associatedFieldName : associatedFieldNames) {
                    if (!associatedFieldName.equals(fieldName)) {
                        continue;
                    }

                    // Each matching validator is initialized, run and cleaned up in this order
                    // with the block's value contexts.
                    validator.initialize(valueContexts);
                    Validation validation = validator.validate(tempRecord, valueContexts);
                    validator.cleanup();

                    // result level 2 is an error
                    if (validation != null && validation.getResultLevel() == 2) {
                        // validation error captured, no need to process others
                        valid = false;
                    }

                    // Leaves the name loop after the first match, so a validator listing the field
                    // twice runs only once.
                    break;
                }

                // Stops at the first error-level result; later validators are not run.
                if (!valid) {
                    break;
                }
            }

            Arrays.fill(validators, null);
            Arrays.fill(valueContexts, null);
            validators = null;
            valueContexts = null;

            if (valid) {
                return true;
            }

            // Validation error - invoke lov
            doShowLOV();

            return false;
        } catch (Exception ex) {
            LOG.error("error checking validation for LOV bean attached field", ex);

            return true;
        }
    }

    /**
     * The column header, cast to String, serves as the title of both dialogs.
     */
    private String getColumnHeaderValue() {
        TableColumn tableColumn = editingTable.getColumnModel().getColumn(editingColumn);

        return (String) tableColumn.getHeaderValue();
    }

    /**
     * Does nothing when the column has no LOV bean. The current text is the dialog's initial
     * filter. Only a single non-null selection replaces the text, by its toString; any other
     * result leaves the text as it was.
     */
    private void doShowLOV() {
        String fieldName = editingTable.getColumnName(editingColumn);
        LOVBean lovBean = block.getLOVBean(fieldName);

        if (lovBean == null) {
            return;
        }

        ValueContext[] valueContexts = block.getValueContexts();
        String initialFilterString = textField.getText();
        String suggestedTitle = getColumnHeaderValue();
        Object[] values = LOVViewBuilder.showLOVDialog(suggestedTitle, lovBean, valueContexts, false,
                initialFilterString, null);
        Arrays.fill(valueContexts, null);
        valueContexts = null;

        if (values != null && values.length == 1 && values[0] != null) {
            textField.setText(values[0].toString());
            Arrays.fill(values, null);
            values = null;
        }

        textField.selectAll();
    }

    /**
     * The dialog's result replaces the field text whatever it returns; newlines in it are kept
     * because filterNewlines is off.
     */
    private void doShowMultiLineDialog() {
        String title = getColumnHeaderValue();
        String initialText = textField.getText();
        String text = MultiLineView.showMultiLineViewDialog(title, initialText);
        textField.setText(text);
    }
}
