/*
 * Asks for one deposit amount and stores it as a BigDecimal in amount once OK succeeds.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.epbmsg.EpbSimpleMessenger;
import java.math.BigDecimal;
import javax.swing.JTextField;

/**
 * Asks for the deposit amount of the document.
 */
public class PosInputDeposit extends PosDialog {

    public final JTextField amountTextField;
    public BigDecimal amount;

    public PosInputDeposit() {
        super("Deposit");
        amountTextField = addFormTextField("Amount");
        finishForm();
    }

    @Override
    public boolean doCheckForOK() {
        // amountOf strips commas before parsing, so "1,250.50" gives 1250.50; empty or non-numeric
        // text gives null and keeps the dialog open, while negative values pass.
        amount = amountOf(amountTextField);
        if (amount == null) {
            EpbSimpleMessenger.showSimpleMessage("Please input amount!");
            return false;
        }
        return true;
    }
}
