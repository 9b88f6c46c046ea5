package com.solrolin.app.posn.ui;

import javax.swing.JTextField;

/**
 * Asks for the POS document whose lines are copied into a new one.
 */
public class PosCopyDialog extends PosDialog {

    public final JTextField docIdTextField;
    public String docId;

    public PosCopyDialog() {
        super("Copy");
        docIdTextField = addFormTextField("Doc Id");
        finishForm();
    }

    @Override
    public boolean doCheckForOK() {
        // An empty doc id is accepted, so the caller receives "" when nothing was typed.
        docId = docIdTextField.getText().trim();
        return true;
    }
}
