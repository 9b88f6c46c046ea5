/*
 * The editor is set up for a table backed by an EpbTableModel. getTableCellEditorComponent records
 * the cell and its old value and loads the column's component. getCellEditorValue reads the
 * component back. stopCellEditing refuses to commit text that fromText cannot parse. The old
 * value's class, checked before the model's SQL column type, decides the class handed back, so a
 * Character column gets a Character rather than a Boolean or String. Components may be shared
 * across columns, and each one gets a single listener that commits the edit.
 */
package com.solrolin.epbdtm.controller;

import com.solrolin.epbdtm.util.NumberTextField;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Types;
import java.util.Date;
import java.util.EventObject;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

/**
 * Edits the cells of an EpbTableModel with the component registered for their column (a plain
 * text field when none is), handing back a value of the cell's kind: a Boolean (or the 'Y'/'N' of
 * the old value) from a check box, a BigDecimal from a number column, a date from a date column.
 * Listeners of the table's editor learn the cell edited and its value before and after.
 */
public class EpbCellEditor extends AbstractCellEditor implements TableCellEditor {

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The row is stored as a model index so it stays right after sorting. The column is kept
        // as a view index, while its name is read through the model index because columns can be
        // reordered.
        editingRow = table.convertRowIndexToModel(row);
        editingColumn = column;
        editingColumnName = epbTableModel.getColumnName(table.convertColumnIndexToModel(column));
        // originalValue drives the type chosen in getCellEditorValue and fromText, and it is the
        // fallback when the text does not parse.
        originalValue = value;
        editorComponent = getComponentFor(editingColumnName);
        // A Character 'Y' also selects the box, since its toString is "Y". A lowercase "y" does
        // not.
        if (editorComponent instanceof AbstractButton) {
            ((AbstractButton) editorComponent).setSelected(Boolean.TRUE.equals(value) || "Y".equals(value == null ? null : value.toString()));
        } else if (editorComponent instanceof JComboBox) {
            ((JComboBox) editorComponent).setSelectedItem(value);
        } else if (editorComponent instanceof JTextComponent) {
            ((JTextComponent) editorComponent).setText(toText(value));
        }
        return editorComponent;
    }

    @Override
    public Object getCellEditorValue() {
        if (editorComponent instanceof AbstractButton) {
            boolean selected = ((AbstractButton) editorComponent).isSelected();
            // The answer mirrors the stored form: 'Y'/'N' for a Character, "Y"/"N" for a String,
            // and a Boolean otherwise.
            if (originalValue instanceof Character) {
                return selected ? 'Y' : 'N';
            } else if (originalValue instanceof String) {
                return selected ? "Y" : "N";
            }
            return selected;
        } else if (editorComponent instanceof JComboBox) {
            Object item = ((JComboBox) editorComponent).getSelectedItem();
            // A one-letter item such as "A" becomes the Character 'A' when the old value was a
            // Character. Longer items are returned unchanged.
            if (originalValue instanceof Character && item != null && item.toString().length() == 1) {
                return item.toString().charAt(0);
            }
            return item;
        } else if (editorComponent instanceof JTextComponent) {
            try {
                return fromText(((JTextComponent) editorComponent).getText());
            } catch (Exception ex) {
                // stopCellEditing normally refuses unparseable text first. This fallback covers a
                // caller that reads the value without stopping.
                return originalValue;
            }
        }
        return originalValue;
    }

    /**
     * Refuses to stop while the text is not a value of the column's kind (or a number field does
     * not validate it).
     */
    @Override
    public boolean stopCellEditing() {
        // A NumberTextField that fails its own check blocks the commit before any parsing is
        // tried.
        if (editorComponent instanceof NumberTextField && !((NumberTextField) editorComponent).selfValidate()) {
            return false;
        }
        if (editorComponent instanceof JTextComponent) {
            try {
                fromText(((JTextComponent) editorComponent).getText());
            } catch (Exception ex) {
                Toolkit.getDefaultToolkit().beep();
                return false;
            }
        }
        // Only after both checks pass does the superclass fire editingStopped to the table's
        // listeners.
        return super.stopCellEditing();
    }

    /**
     * A check box edits at one click, other components at two.
     */
    @Override
    public boolean isCellEditable(EventObject event) {
        if (event instanceof MouseEvent && ((MouseEvent) event).getSource() instanceof JTable) {
            MouseEvent mouseEvent = (MouseEvent) event;
            JTable table = (JTable) mouseEvent.getSource();
            int column = table.columnAtPoint(mouseEvent.getPoint());
            // A point outside every column gives the name "", which finds the default text field
            // unless "" is registered. Such a click then needs two presses.
            String columnName = column < 0 ? "" : epbTableModel.getColumnName(table.convertColumnIndexToModel(column));
            // For example, one click starts a check-box column, and a double click starts a text
            // column.
            return mouseEvent.getClickCount() >= (getComponentFor(columnName) instanceof AbstractButton ? 1 : 2);
        }
        return true;
    }

    public EpbTableModel getEpbTableModel() {
        return epbTableModel;
    }

    /**
     * The row edited, a model index.
     */
    public int getEditingRow() {
        return editingRow;
    }

    /**
     * The column edited, a view index.
     */
    public int getEditingColumn() {
        return editingColumn;
    }

    public String getEditingColumnName() {
        return editingColumnName;
    }

    /**
     * The cell's value when editing began.
     */
    public Object getOriginalValue() {
        return originalValue;
    }

    private JComponent getComponentFor(String columnName) {
        JComponent component = epbTableModel.getRegisteredEditorComponents().get(columnName);
        if (component == null) {
            component = defaultTextField;
        }
        // Adding the column to listenedComponents before any listener is attached means a shared
        // or reused component gets one stopper, not one per edit.
        if (!listenedComponents.contains(component)) {
            listenedComponents.add(component);
            // Pressing Enter in a text field or clicking a check box commits the edit at once.
            // Combo boxes and other components get no stopper.
            ActionListener stopper = new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    stopCellEditing();
                }
            };
            if (component instanceof AbstractButton) {
                ((AbstractButton) component).addActionListener(stopper);
            } else if (component instanceof JTextField) {
                ((JTextField) component).addActionListener(stopper);
            }
        }
        return component;
    }

    private String toText(Object value) {
        if (value == null) {
            return "";
        } else if (value instanceof BigDecimal) {
            // For example, 12.500 shows as "12.5", and 100.00 shows as "100". Without
            // toPlainString, stripTrailingZeros would leave 1E+2.
            return ((BigDecimal) value).stripTrailingZeros().toPlainString();
        } else if (value instanceof Date) {
            return EpbSharedObjects.getDateFormat().format(value);
        }
        return value.toString();
    }

    private Object fromText(String text) throws Exception {
        String trimmed = text == null ? "" : text.trim();
        int columnType = epbTableModel.getColumnType(editingColumnName);
        // Commas are dropped, so "1,234.50" gives 1234.50. Blank text gives null rather than an
        // error.
        if (originalValue instanceof Number || isNumberType(columnType)) {
            return trimmed.length() == 0 ? null : new BigDecimal(trimmed.replace(",", ""));
        } else if (originalValue instanceof Date || columnType == Types.DATE || columnType == Types.TIMESTAMP) {
            // Text the shared date format cannot read throws here, which makes stopCellEditing
            // beep and refuse.
            return trimmed.length() == 0 ? null : EpbSharedObjects.getDateFormat().parse(trimmed);
        } else if (originalValue instanceof Character) {
            // Only the first character is kept, so "Yes" becomes 'Y'.
            return trimmed.length() == 0 ? null : trimmed.charAt(0);
        }
        // The other kinds are trimmed, but plain text is returned untrimmed with its spaces kept.
        return text;
    }

    private static boolean isNumberType(int columnType) {
        switch (columnType) {
            case Types.NUMERIC:
            case Types.DECIMAL:
            case Types.INTEGER:
            case Types.BIGINT:
            case Types.SMALLINT:
            case Types.TINYINT:
            case Types.DOUBLE:
            case Types.FLOAT:
            case Types.REAL:
                return true;
            default:
                return false;
        }
    }

    private final EpbTableModel epbTableModel;
    private final JTextField defaultTextField = new JTextField();
    /**
     * Components that already carry the stopper listener, so none is added twice.
     */
    private final Set<JComponent> listenedComponents = new HashSet<JComponent>();
    private JComponent editorComponent = defaultTextField;
    /**
     * This stays -1 until the first call to getTableCellEditorComponent.
     */
    private int editingRow = -1;
    private int editingColumn = -1;
    private String editingColumnName;
    private Object originalValue;

    public EpbCellEditor(EpbTableModel epbTableModel) {
        this.epbTableModel = epbTableModel;
    }
}
