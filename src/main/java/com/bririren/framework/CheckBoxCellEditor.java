package com.bririren.framework;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

/**
 * Edits a Boolean cell with a check box; a click ticks or unticks it and ends the edit at once, so
 * the table model takes the new value straight away.
 */
@SuppressWarnings("serial")
class CheckBoxCellEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {

    private final JCheckBox checkBox = new JCheckBox();

    CheckBoxCellEditor() {
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        checkBox.setBorderPainted(true);
        checkBox.setBorder(BorderFactory.createEmptyBorder());
        // Not focusable, so a click leaves the focus with the table.
        checkBox.setFocusable(false);
        checkBox.addActionListener(this);
    }

    @Override
    public Object getCellEditorValue() {
        // Always a Boolean, never null, even when the cell held null.
        return checkBox.isSelected();
    }

    @Override
    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected,
            final int row, final int column) {
        // Null or any value other than Boolean.TRUE starts unticked.
        checkBox.setSelected(Boolean.TRUE.equals(value));
        checkBox.setOpaque(true);
        checkBox.setBackground(table.getSelectionBackground());
        return checkBox;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Each click ends the edit, so the new value goes to the model through setValueAt at once.
        stopCellEditing();
    }
}
