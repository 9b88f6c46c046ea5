/*
 * Takes a prepaid card number and a payment amount against a total shown read-only; on OK both are
 * stored, and getPayAmt and getPpCardId hand them to the caller. The total field is filled through
 * totalAmtTextField from outside, since nothing here sets it.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.epbmsg.EpbSimpleMessenger;
import java.math.BigDecimal;
import javax.swing.JTextField;

/**
 * Asks for the prepaid card that pays and the amount it pays of the total due.
 */
public class PosPpDialog extends PosDialog {

    public final JTextField totalAmtTextField;
    public final JTextField ppCardIdTextField;
    public String ppCardId;
    public final JTextField payAmtTextField;
    public BigDecimal payAmt;

    public PosPpDialog() {
        super("Prepaid Card Pay");
        totalAmtTextField = addFormTextField("Total");
        ppCardIdTextField = addFormTextField("Card No");
        payAmtTextField = addFormTextField("Pay Amount");
        totalAmtTextField.setEditable(false);
        finishForm();
    }

    public String getPayAmt() {
        // Gives "0" when no amount was stored, as after Exit, and otherwise plain digits without
        // an exponent, e.g. 1E+2 becomes "100".
        return payAmt == null ? "0" : payAmt.toPlainString();
    }

    public String getPpCardId() {
        return ppCardId;
    }

    @Override
    public boolean doCheckForOK() {
        ppCardId = ppCardIdTextField.getText().trim();
        payAmt = amountOf(payAmtTextField);
        // The amount is checked before the card number, so an empty form reports the missing
        // amount first.
        if (payAmt == null) {
            EpbSimpleMessenger.showSimpleMessage("Please input pay amount!");
            return false;
        }
        if (ppCardId.length() == 0) {
            EpbSimpleMessenger.showSimpleMessage("Please input the card no!");
            return false;
        }
        return true;
    }
}
