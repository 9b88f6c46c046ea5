/*
 * Renders a cell as the fixed concealed text from Block, so neither the value nor its length
 * shows.
 */
package com.solrolin.epbtls.framework.delegate;

import com.bririren.framework.Block;
import com.bririren.framework.RendererDelegate;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a secret field (a pass code) as a mask, whatever it holds.
 */
public class HiddenFieldRendererDelegate implements RendererDelegate {

    private final String fieldName;
    private final DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

    public HiddenFieldRendererDelegate(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public Component getTableViewRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The base renderer gets null instead of the value, so the real text is never set on the
        // label, while selection and focus colours still apply.
        final JLabel label = (JLabel) renderer.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
        label.setName(fieldName);
        // Only null shows blank; an empty string still shows the mask.
        label.setText(value == null ? "" : Block.CONCEALED_STRING);
        return label;
    }

    @Override
    public void cleanup() {
    }
}
