package com.solrolin.app.posn.ui;

import javax.swing.JTextField;

/**
 * Shows the last tax invoice number and asks for the number to go on from.
 */
public class PosTaxInvResetDialog extends PosDialog {

    public final JTextField lastNoTextField;
    public final JTextField newNoTextField;
    /**
     * Stays null until the first OK check runs.
     */
    public String newNo;

    public PosTaxInvResetDialog(String lastNo) {
        super("Reset Tax Invoice No");
        lastNoTextField = addFormTextField("Last No");
        lastNoTextField.setText(lastNo);
        lastNoTextField.setEditable(false);
        newNoTextField = addFormTextField("New No");
        finishForm();
    }

    @Override
    public boolean doCheckForOK() {
        // The text is trimmed before the check, so input of only spaces is refused and newNo never
        // keeps surrounding whitespace.
        newNo = newNoTextField.getText().trim();
        return newNo.length() != 0;
    }
}
