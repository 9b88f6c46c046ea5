/*
 * Renders numeric table cells right-aligned in accounting style through one reused
 * DefaultTableCellRenderer; values that are not numbers are shown as their text, and null shows as
 * blank.
 */
package com.solrolin.epbtls.framework.delegate;

import com.bririren.framework.RendererDelegate;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows an amount field in accounting style: a negative amount as its size in brackets, in red
 * (-150 shows as (150.00)); a positive one as it is.
 */
public class AccountingSignRendererDelegate implements RendererDelegate {

    private final String fieldName;
    private final DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

    public AccountingSignRendererDelegate(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public Component getTableViewRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        final JLabel label = (JLabel) renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        label.setName(fieldName);
        if (!(value instanceof Number)) {
            label.setText(value == null ? "" : value.toString());
            return label;
        }
        // Other Number types are converted through their text, e.g. an Integer -150 becomes the
        // BigDecimal -150.
        final BigDecimal amount = value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString());
        final DecimalFormat format = EpbSharedObjects.getAmountFormat();
        // Only the magnitude is formatted, e.g. -150 gives "150.00" with a two-decimal shared
        // format, or "150" when there is no shared format.
        final String text = format == null ? amount.abs().toPlainString() : format.format(amount.abs());
        if (amount.signum() < 0) {
            label.setText("(" + text + ")");
            if (!isSelected) {
                label.setForeground(Color.RED);
            }
        } else {
            label.setText(text);
            if (!isSelected) {
                // The base renderer keeps a colour set on it for later unselected cells, so zero
                // and positive amounts must restore the table colour or they would stay red after
                // a negative one; selected cells keep the selection colour.
                label.setForeground(table.getForeground());
            }
        }
        return label;
    }

    @Override
    public void cleanup() {
    }
}
