package com.solrolin.epbdtm.util;

import java.math.BigDecimal;

import javax.swing.JTextField;

/**
 * A right-aligned text field for a number; as a table cell editor it keeps editing until its text
 * validates.
 */
public class NumberTextField extends JTextField {

    /**
     * Whether the text is empty or a number (grouping commas allowed).
     */
    public boolean selfValidate() {
        // Grouping commas are dropped before parsing, so "1,234.50" validates as 1234.50. A null
        // text counts as empty, and empty is valid.
        String text = getText() == null ? "" : getText().trim().replace(",", "");
        if (text.length() == 0) {
            return true;
        }
        try {
            new BigDecimal(text);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    public NumberTextField() {
        setHorizontalAlignment(JTextField.TRAILING);
    }
}
