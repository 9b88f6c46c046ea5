/*
 * Acts as the cell editor for criteria rows and for the rows of the values dialog. It picks one of
 * four editor components per cell: a key word list for the key word column, a date chooser for
 * date types, a combo of code texts when the field has a code mapping, and a compound text cell
 * otherwise. It learns the row's item by asking the table model for column -1. The component it
 * returned is remembered, so getCellEditorValue knows how to turn the selection into a value of
 * the item's type. Picking from either combo commits at once through actionPerformed.
 */
package com.bririren.framework;

import com.toedter.calendar.JDateChooser;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a row of a criteria table: the keyword is picked from a list; the value is picked from a
 * date chooser for dates, from the texts of the field's code mapping when it has one, and typed
 * otherwise (with the field's list of values at hand).
 */
@SuppressWarnings("serial")
class CriteriaViewEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {

    /**
     * All key words except the comparison signs carry surrounding spaces, so field name, key word
     * and value can be joined directly, as CriteriaItem.toString does.
     */
    static final String[] KEY_WORDS = {
        "=", "<>", ">", ">=", "<", "<=", " LIKE ", " BETWEEN ", " IN ", " NOT IN ", " IS NULL ", " IS NOT NULL "
    };

    private static final String IS_TABLE_CELL_EDITOR_PROPERTY = "JComboBox.isTableCellEditor";
    private static final String EMPTY_STRING = "";

    private final Criteria criteria;
    private final JComboBox keyWordComboBox = new JComboBox(KEY_WORDS);
    private final JComboBox mappingComboBox = new JComboBox();
    private final JDateChooser dateChooser = new JDateChooser();
    private final CriteriaCompoundCell compoundCell;
    private final Map<String, String> editingMapping = new TreeMap<>();
    private Component editorComponent;
    private CriteriaItem editingCriteriaItem;
    /**
     * The criteria model stops both editors before building criteria, edited or not.
     */
    private boolean editing = false;

    CriteriaViewEditor(final Criteria criteria) {
        this.criteria = criteria;
        this.compoundCell = new CriteriaCompoundCell(criteria, this);
        // This client property makes the combo boxes behave as table cell editors rather than
        // standalone fields.
        keyWordComboBox.putClientProperty(IS_TABLE_CELL_EDITOR_PROPERTY, Boolean.TRUE);
        mappingComboBox.putClientProperty(IS_TABLE_CELL_EDITOR_PROPERTY, Boolean.TRUE);
        keyWordComboBox.addActionListener(this);
        dateChooser.getJCalendar().setTodayButtonVisible(true);
        // The date chooser uses the pattern of the application's date format. That format instance
        // must be a SimpleDateFormat for the cast to succeed.
        dateChooser.setDateFormatString(((SimpleDateFormat) Formatting.getDateFormatInstance()).toPattern());
    }

    @Override
    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected,
            final int row, final int column) {
        editingCriteriaItem = (CriteriaItem) table.getModel().getValueAt(row, -1);
        editing = true;
        final int modelColumn = table.convertColumnIndexToModel(column);
        if (modelColumn == CriteriaPM.COLUMN_KEY_WORD || editingCriteriaItem == null) {
            // The listener is detached while the selection is set from the cell value. Otherwise
            // that programmatic change would fire actionPerformed and end the edit before it
            // starts.
            keyWordComboBox.removeActionListener(this);
            keyWordComboBox.setSelectedItem(value);
            keyWordComboBox.addActionListener(this);
            return (editorComponent = keyWordComboBox);
        }
        final Class type = editingCriteriaItem.getType();
        if (type != null && Date.class.isAssignableFrom(type)) {
            // A non-Date value in a date column opens the chooser empty.
            dateChooser.setDate(value instanceof Date ? (Date) value : null);
            return (editorComponent = dateChooser);
        }
        final Map<String, String> mapping = getMapping(editingCriteriaItem.getFieldName());
        if (!mapping.isEmpty()) {
            editingMapping.clear();
            // The mapping is copied because getCellEditorValue needs it after this method returns.
            editingMapping.putAll(mapping);
            mappingComboBox.removeActionListener(this);
            mappingComboBox.removeAllItems();
            // The empty entry clears the value.
            mappingComboBox.addItem(EMPTY_STRING);
            // Texts are listed in alphabetical order. Each text appears once, even when several
            // codes share it.
            for (String text : new TreeMap<>(inverse(editingMapping)).keySet()) {
                mappingComboBox.addItem(text);
            }
            // The mapping goes from code to text, so the current value is looked up by its string
            // form. A code with no text shows the empty entry.
            final String selectedText = value == null ? EMPTY_STRING : editingMapping.get(value.toString());
            mappingComboBox.setSelectedItem(selectedText == null ? EMPTY_STRING : selectedText);
            mappingComboBox.addActionListener(this);
            return (editorComponent = mappingComboBox);
        }
        compoundCell.setup(editingCriteriaItem);
        return (editorComponent = compoundCell);
    }

    @Override
    public Object getCellEditorValue() {
        if (editorComponent == keyWordComboBox) {
            return keyWordComboBox.getSelectedItem();
        } else if (editorComponent == dateChooser) {
            return truncate(dateChooser.getDate());
        } else if (editorComponent == mappingComboBox) {
            final Object selectedText = mappingComboBox.getSelectedItem();
            if (selectedText == null || EMPTY_STRING.equals(selectedText)) {
                return null;
            }
            // The text is mapped back to the first code, in sorted key order, that has it. For
            // example, with {"1" → "Open"} and an Integer item, picking "Open" yields 1.
            for (Map.Entry<String, String> entry : editingMapping.entrySet()) {
                if (selectedText.equals(entry.getValue())) {
                    return toType(entry.getKey(), editingCriteriaItem.getType());
                }
            }
            return null;
        } else if (editorComponent == compoundCell) {
            return compoundCell.getValue();
        }
        return null;
    }

    @Override
    public boolean stopCellEditing() {
        // A call made while not editing reports success without firing a stop event.
        if (!editing) {
            return true;
        }
        // Text that does not fit the item's type keeps the editor open.
        if (editorComponent == compoundCell && !compoundCell.isValueValid()) {
            return false;
        }
        editing = false;
        return super.stopCellEditing();
    }

    @Override
    public void cancelCellEditing() {
        editing = false;
        super.cancelCellEditing();
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // A user pick in either combo commits the edit right away.
        stopCellEditing();
    }

    private Map<String, String> getMapping(final String fieldName) {
        final TransformSupport transformSupport = criteria.getBlock().getNonPostQueryTransformSupport(fieldName);
        if (transformSupport == null) {
            return new TreeMap<>();
        }
        final ValueContext[] valueContexts = criteria.getBlock().getValueContexts();
        final Map<String, String> mapping = transformSupport.peekMapping(valueContexts);
        // The entries of the value context array are set to null once the mapping has been read.
        Arrays.fill(valueContexts, null);
        // An empty map, never null, makes the caller fall through to the compound cell.
        return mapping == null ? new TreeMap<>() : mapping;
    }

    private static Map<String, String> inverse(final Map<String, String> mapping) {
        final Map<String, String> inverse = new TreeMap<>();
        for (Map.Entry<String, String> entry : mapping.entrySet()) {
            // Null texts become empty and are dropped together with empty texts. Of several codes
            // with the same text, the last one in key order is kept.
            inverse.put(entry.getValue() == null ? EMPTY_STRING : entry.getValue(), entry.getKey());
        }
        inverse.remove(EMPTY_STRING);
        return inverse;
    }

    /**
     * Mapping keys are text; the criteria value takes the item's type.
     */
    private static Object toType(final String key, final Class type) {
        // Without a type, the code stays text.
        if (key == null || type == null) {
            return key;
        }
        try {
            if (Character.class.isAssignableFrom(type)) {
                // Only the first character is kept, and an empty code gives null.
                return key.isEmpty() ? null : Character.valueOf(key.charAt(0));
            } else if (Number.class.isAssignableFrom(type)) {
                // The number type is built from its String constructor. For example, " 42 " and
                // Long give 42L, while text that cannot be parsed, such as "x", lands in the catch
                // and yields null.
                return type.getConstructor(String.class).newInstance(key.trim());
            }
        } catch (Throwable throwable) {
            return null;
        }
        return key;
    }

    /**
     * The time of day is cleared in the default time zone. For example, 14:35:20.123 becomes
     * 00:00:00.000 on the same day, so a criterion compares whole dates.
     */
    private static Date truncate(final Date date) {
        if (date == null) {
            return null;
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
