/*
 * Draws the row number cell of a block table in header colours, or in selection colours when the
 * row is selected. When the block has an indication switch, the row's bean goes to it for a
 * colour, which overrides either background, and for a tooltip hint.
 */
package com.bririren.framework;

import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the row number column of a block table like a header cell, coloured and hinted by the
 * block's indication switch when it marks the row.
 */
@SuppressWarnings("serial")
class BlockTableViewRowNumberRenderer extends DefaultTableCellRenderer {

    private final Block block;

    BlockTableViewRowNumberRenderer(final Block block) {
        this.block = block;
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        // Focus is passed as false, so the inherited renderer draws no focus border on the row
        // number cell.
        super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
        Color background = isSelected ? table.getSelectionBackground() : UIManager.getColor("TableHeader.background");
        String hint = null;
        final IndicationSwitch indicationSwitch = block.getIndicationSwitch();
        // The table is asked for the row's bean only when an indication switch is set.
        final Object bean = indicationSwitch == null ? null : table.getValueAt(row, -1);
        if (bean != null) {
            final ValueContext[] valueContexts = block.getValueContexts();
            final TransformSupport[] transformSupports = block.getTransformSupports();
            final Color indicationColor = indicationSwitch.getIndicationColor(bean, valueContexts, transformSupports);
            hint = indicationSwitch.getIndicationHint(bean, valueContexts, transformSupports);
            Arrays.fill(valueContexts, null);
            Arrays.fill(transformSupports, null);
            if (indicationColor != null) {
                background = indicationColor;
            }
        }
        setBackground(background);
        setForeground(isSelected ? table.getSelectionForeground() : UIManager.getColor("TableHeader.foreground"));
        // A null hint clears the tooltip, since this one component is reused for every row and
        // would otherwise keep the previous row's hint.
        setToolTipText(hint);
        return this;
    }
}
