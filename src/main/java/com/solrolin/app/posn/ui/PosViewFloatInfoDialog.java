package com.solrolin.app.posn.ui;

import javax.swing.JTextField;

/**
 * Shows the float of the cash drawer for the cashier to confirm.
 */
public class PosViewFloatInfoDialog extends PosDialog {

    public final JTextField floatTextField;

    public PosViewFloatInfoDialog(com.solrolin.epbbns.bean.ApplicationHomeVariable applicationHomeVariable) {
        super("Float");
        floatTextField = addFormTextField("Float");
        // The float is shown only for the cashier to confirm, so the field can't be edited here.
        floatTextField.setEditable(false);
        finishForm();
    }

    public boolean isCancelled() {
        return !success;
    }

    /**
     * There is nothing to check, so OK always passes.
     */
    @Override
    public boolean doCheckForOK() {
        return true;
    }
}
