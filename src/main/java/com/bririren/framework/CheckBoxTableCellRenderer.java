/*
 * Draws every Boolean cell with this one check box, which is reset for each cell it paints so that
 * it matches the table's colours.
 */
package com.bririren.framework;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a Boolean cell as a centred check box, ticked only for Boolean.TRUE.
 */
@SuppressWarnings("serial")
class CheckBoxTableCellRenderer extends JCheckBox implements TableCellRenderer {

    CheckBoxTableCellRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
        setBorderPainted(true);
        setBorder(BorderFactory.createEmptyBorder());
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        // A null value or any value other than Boolean.TRUE is shown unticked.
        setSelected(Boolean.TRUE.equals(value));
        // Opaque when selected so that the selection colour fills the cell; otherwise it follows
        // the table, so a transparent table stays see-through behind unselected cells.
        setOpaque(isSelected || table.isOpaque());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return this;
    }
}
