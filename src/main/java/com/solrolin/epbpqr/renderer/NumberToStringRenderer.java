/*
 * Formats each table cell value with the DecimalFormat for the chosen kind and then passes the
 * text to DefaultTableCellRenderer. Numbers are formatted directly, non-blank text is first parsed
 * as a BigDecimal, and text that does not parse is shown unchanged.
 */
package com.solrolin.epbpqr.renderer;

import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.Component;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the numbers of a table column right-aligned in the session's format of their kind.
 */
public class NumberToStringRenderer extends DefaultTableCellRenderer {

    public enum SupportedFormat {
        Amount, UnitPrice, CurrencyRate
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Object text = value;
        if (value instanceof Number) {
            text = createFormat().format(value);
        } else if (value != null && value.toString().trim().length() != 0) {
            // "12.5" is parsed and formatted, while "n/a" throws NumberFormatException and is
            // shown as is. Null and blank values go to the superclass unchanged.
            try {
                text = createFormat().format(new BigDecimal(value.toString().trim()));
            } catch (NumberFormatException ex) {
                text = value;
            }
        }
        Component component = super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
        // Alignment is set on every call, after the superclass has prepared the component for this
        // cell.
        setHorizontalAlignment(SwingConstants.TRAILING);
        return component;
    }

    private DecimalFormat createFormat() {
        switch (supportedFormat) {
            case UnitPrice:
                return EpbSharedObjects.getUnitPriceFormat();
            case CurrencyRate:
                return EpbSharedObjects.getCurrencyRateFormat();
            default:
                return EpbSharedObjects.getAmountFormat();
        }
    }

    private final SupportedFormat supportedFormat;

    public NumberToStringRenderer(SupportedFormat supportedFormat) {
        // A null kind falls back to Amount, which createFormat also uses as its default.
        this.supportedFormat = supportedFormat == null ? SupportedFormat.Amount : supportedFormat;
    }
}
