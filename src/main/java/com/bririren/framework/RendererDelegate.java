package com.bririren.framework;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Supplies the table cell renderer of one field of a block, in place of the default one (see
 * Block.registerRendererDelegate).
 */
public interface RendererDelegate {

    /**
     * Takes the arguments of TableCellRenderer.getTableCellRendererComponent and returns the
     * component that paints the cell.
     */
    Component getTableViewRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column);

    void cleanup();
}
