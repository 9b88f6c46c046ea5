/*
 * Collects the voucher number and the pay amount when OK is checked, storing them in ppCardId and
 * payAmt. Both are required, with the amount checked first; the total field is read-only for the
 * caller to fill.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.epbmsg.EpbSimpleMessenger;
import java.math.BigDecimal;
import javax.swing.JTextField;

/**
 * Asks for the cash voucher that pays and the amount it pays of the total due.
 */
public class PosCashVoucherPayDialog extends PosDialog {

    public final JTextField totalAmtTextField;
    public final JTextField ppCardIdTextField;
    public String ppCardId;
    public final JTextField payAmtTextField;
    public BigDecimal payAmt;

    public PosCashVoucherPayDialog() {
        super("Cash Voucher Pay");
        totalAmtTextField = addFormTextField("Total");
        ppCardIdTextField = addFormTextField("Voucher No");
        payAmtTextField = addFormTextField("Pay Amount");
        totalAmtTextField.setEditable(false);
        finishForm();
    }

    public String getPayAmt() {
        // Before a successful OK, payAmt is null and this returns "0"; afterwards it returns the
        // plain text, such as "25.00".
        return payAmt == null ? "0" : payAmt.toPlainString();
    }

    public String getPpCardId() {
        // Null until doCheckForOK has run; afterwards it holds the trimmed entry, even when OK was
        // then refused for the amount.
        return ppCardId;
    }

    @Override
    public boolean doCheckForOK() {
        ppCardId = ppCardIdTextField.getText().trim();
        payAmt = amountOf(payAmtTextField);
        if (payAmt == null) {
            EpbSimpleMessenger.showSimpleMessage("Please input pay amount!");
            return false;
        }
        if (ppCardId.length() == 0) {
            EpbSimpleMessenger.showSimpleMessage("Please input the voucher no!");
            return false;
        }
        return true;
    }
}
