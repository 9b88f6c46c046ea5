/*
 * Reads the trimmed card number into cardNo on OK and accepts it only when it is not blank,
 * showing no message when it is.
 */
package com.solrolin.app.posn.ui;

import javax.swing.JTextField;

/**
 * Asks for the VIP's new card number.
 */
public class PosChangeNewCardDialog extends PosDialog {

    public final JTextField cardNoTextField;
    public String cardNo;

    public PosChangeNewCardDialog() {
        super("New Card");
        cardNoTextField = addFormTextField("Card No");
        finishForm();
    }

    @Override
    public boolean doCheckForOK() {
        cardNo = cardNoTextField.getText().trim();
        return cardNo.length() != 0;
    }
}
