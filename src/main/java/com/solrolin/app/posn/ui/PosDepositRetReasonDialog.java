/*
 * Collects a free-text deposit return reason into returnId, and OK is refused until the trimmed
 * text is non-empty.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.epbmsg.EpbSimpleMessenger;
import javax.swing.JTextField;

/**
 * Asks for the reason the deposit is returned.
 */
public class PosDepositRetReasonDialog extends PosDialog {

    public final JTextField returnIdTextField;
    public String returnId;

    public PosDepositRetReasonDialog() {
        super("Deposit Return Reason");
        returnIdTextField = addFormTextField("Return Reason");
        finishForm();
    }

    @Override
    public boolean doCheckForOK() {
        // Trimmed so that a reason of only spaces counts as empty and keeps the dialog open.
        returnId = returnIdTextField.getText().trim();
        if (returnId.length() == 0) {
            EpbSimpleMessenger.showSimpleMessage("Please input the return reason!");
            return false;
        }
        return true;
    }
}
