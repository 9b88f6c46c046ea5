/*
 * Reads the trimmed model into stkModel on OK, accepting any entry, even an empty one.
 */
package com.solrolin.app.posn.ui;

import javax.swing.JTextField;

/**
 * Asks for the model of the item being entered.
 */
public class PosChangeStkModelDialog extends PosDialog {

    public final JTextField stkModelTextField;
    public String stkModel;

    public PosChangeStkModelDialog() {
        super("Model");
        stkModelTextField = addFormTextField("Model");
        finishForm();
    }

    public void setStkModel(String model) {
        // A null model shows as an empty field.
        stkModelTextField.setText(model == null ? "" : model);
    }

    @Override
    public boolean doCheckForOK() {
        stkModel = stkModelTextField.getText().trim();
        return true;
    }
}
