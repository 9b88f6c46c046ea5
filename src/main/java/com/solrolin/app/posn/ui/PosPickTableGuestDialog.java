/*
 * Asks for a guest count, optionally prefilled through setGuestsNo before the dialog is shown, and
 * parses it into guestsNum on OK.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.epbmsg.EpbSimpleMessenger;
import javax.swing.JTextField;

/**
 * Asks for the number of guests at the table.
 */
public class PosPickTableGuestDialog extends PosDialog {

    public final JTextField guestsTextField;
    public Integer guestsNum;

    public PosPickTableGuestDialog() {
        super("Guests");
        guestsTextField = addFormTextField("Guests");
        finishForm();
    }

    public void setGuestsNo(String guestsNo) {
        guestsTextField.setText(guestsNo == null ? "" : guestsNo);
    }

    @Override
    public boolean doCheckForOK() {
        try {
            // Blank input is accepted and gives null; anything Integer.valueOf rejects, such as
            // "2.5" or "two", keeps the dialog open, while zero and negative counts pass.
            guestsNum = guestsTextField.getText().trim().length() == 0 ? null : Integer.valueOf(guestsTextField.getText().trim());
        } catch (NumberFormatException ex) {
            EpbSimpleMessenger.showSimpleMessage("Please input a number!");
            return false;
        }
        return true;
    }
}
