/*
 * Builds one labelled, fixed-width text field for an advanced list-of-values search and exposes
 * its field name, its current text, a reset, and listener hooks on the text document. Callers
 * register a document listener to react to each edit.
 */
package com.bririren.framework;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

/**
 * One field of the advanced search of a list of values: the column title and a text field whose
 * text filters that field with LIKE.
 */
@SuppressWarnings("serial")
class LOVAdvancedSearchComponent extends JPanel {

    private static final int TEXT_FIELD_WIDTH = 100;

    private final String fieldName;
    private final JLabel titleLabel;
    private final JTextField textField = new JTextField();

    LOVAdvancedSearchComponent(final String fieldName, final String title) {
        this.fieldName = fieldName;
        // A null title falls back to the field name as the label.
        this.titleLabel = new JLabel((title == null ? fieldName : title) + ": ");
        setOpaque(false);
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        // The field is 100 pixels wide at its natural height; the maximum size stops BoxLayout
        // from stretching it.
        final Dimension size = new Dimension(TEXT_FIELD_WIDTH, textField.getPreferredSize().height);
        textField.setPreferredSize(size);
        textField.setMaximumSize(size);
        add(titleLabel);
        add(textField);
        // The panel's maximum equals its preferred size, so a containing box layout never widens
        // it.
        setMaximumSize(getPreferredSize());
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getValue() {
        return textField.getText();
    }

    public void reset() {
        // Clearing the text fires the document listeners like any other edit.
        textField.setText(null);
    }

    public void addDocumentListener(final DocumentListener documentListener) {
        // The listener is on the field's document, so it is notified on every insert and removal.
        textField.getDocument().addDocumentListener(documentListener);
    }

    public void removeDocumentListener(final DocumentListener documentListener) {
        textField.getDocument().removeDocumentListener(documentListener);
    }
}
