package com.solrolin.app.posn.ui;

import javax.swing.JTextField;

/**
 * Asks for the customer whose hand-held sales are copied in; the caller fills hhSaleDtlList with them.
 */
public class PosCopyHHDialog extends PosDialog {

    public final JTextField custIdTextField;
    public String custId;
    /**
     * The list is created once with the dialog and never replaced; only its contents change.
     */
    public final java.util.List<Object> hhSaleDtlList = new java.util.ArrayList<Object>();

    public PosCopyHHDialog() {
        super("Copy Hand-held");
        custIdTextField = addFormTextField("Customer Id");
        finishForm();
    }

    @Override
    public boolean doCheckForOK() {
        // OK always succeeds, including with an empty customer id.
        custId = custIdTextField.getText().trim();
        return true;
    }
}
