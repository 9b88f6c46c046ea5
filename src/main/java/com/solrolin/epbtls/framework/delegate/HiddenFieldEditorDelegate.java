/*
 * Edits a cell through one reused JPasswordField: each edit loads the cell value, the typed text
 * is read back as a String, and cleanup empties the field.
 */
package com.solrolin.epbtls.framework.delegate;

import com.bririren.framework.EditorDelegate;

import java.awt.Component;

import javax.swing.JPasswordField;
import javax.swing.JTable;

/**
 * Edits a secret field (a pass code) in a password field, so the typed value is not shown.
 */
public class HiddenFieldEditorDelegate implements EditorDelegate {

    private final String fieldName;
    private final JPasswordField passwordField = new JPasswordField();

    public HiddenFieldEditorDelegate(String fieldName) {
        this.fieldName = fieldName;
        this.passwordField.setName(fieldName);
    }

    @Override
    public Component getTableViewEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        passwordField.setText(value == null ? "" : value.toString());
        // Selecting all the loaded text makes the first keystroke replace it rather than add to
        // it.
        passwordField.selectAll();
        return passwordField;
    }

    @Override
    public Object getTableViewEditorValue() {
        final String text = new String(passwordField.getPassword());
        // Clearing the field stores null rather than an empty string.
        return text.length() == 0 ? null : text;
    }

    @Override
    public void cleanup() {
        passwordField.setText(null);
    }
}
