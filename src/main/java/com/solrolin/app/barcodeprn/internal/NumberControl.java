package com.solrolin.app.barcodeprn.internal;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The document of a text field that takes digits only, at most the given number of them.
 */
public class NumberControl extends PlainDocument {

    private final int maxLength;

    public NumberControl(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public void insertString(int offset, String text, AttributeSet attributeSet) throws BadLocationException {
        if (text == null) {
            return;
        }
        for (char c : text.toCharArray()) {
            if (!Character.isDigit(c)) {
                return;
            }
        }
        if (getLength() + text.length() > maxLength) {
            return;
        }
        super.insertString(offset, text, attributeSet);
    }
}
