/*
 * Edits a table id, prefilled from the constructor's argument, and stores the trimmed text in
 * selectedTableId on OK, empty text allowed.
 */
package com.solrolin.app.posn.ui;

import javax.swing.JTextField;

/**
 * Asks for the table the document is for.
 */
public class PosPickTableDialog extends PosDialog {

    public final JTextField tableIdTextField;
    public String selectedTableId;

    public PosPickTableDialog(String tableId) {
        super("Table");
        tableIdTextField = addFormTextField("Table Id");
        // A null argument shows an empty field rather than the text "null".
        tableIdTextField.setText(tableId == null ? "" : tableId);
        finishForm();
    }

    public boolean isCancelled() {
        return !success;
    }

    @Override
    public boolean doCheckForOK() {
        selectedTableId = tableIdTextField.getText().trim();
        return true;
    }
}
