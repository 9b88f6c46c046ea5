/*
 * Renders a cell as a row of asterisks as long as the value's text, so the length shows but not
 * the characters.
 */
package com.solrolin.epbtls.framework.delegate;

import com.bririren.framework.RendererDelegate;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a password field as one mask character per character of the password.
 */
public class PasswordRendererDelegate implements RendererDelegate {

    private static final char MASK_CHAR = '*';
    private final String fieldName;
    private final DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

    public PasswordRendererDelegate(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public Component getTableViewRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Null is passed to the base renderer so the value's text never reaches the label; only
        // the selection and focus styling is applied.
        final JLabel label = (JLabel) renderer.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
        label.setName(fieldName);
        // Null and an empty value both give an empty cell; a number is measured by its text, so
        // 1234 gives "****".
        final int length = value == null ? 0 : value.toString().length();
        final StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(MASK_CHAR);
        }
        label.setText(builder.toString());
        return label;
    }

    @Override
    public void cleanup() {
    }
}
