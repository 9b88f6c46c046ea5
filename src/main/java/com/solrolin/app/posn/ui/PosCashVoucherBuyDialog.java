/*
 * Collects a voucher number and an amount, read into ref2 and buyAmt only when OK is checked; a
 * caller that sets refFlg2 to "Y" makes the number required.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.epbmsg.EpbSimpleMessenger;
import java.math.BigDecimal;
import javax.swing.JTextField;

/**
 * Asks for the number and the amount of the cash voucher being sold.
 */
public class PosCashVoucherBuyDialog extends PosDialog {

    public final JTextField refTextField;
    public String ref2;
    public final JTextField buyAmtTextField;
    public BigDecimal buyAmt;
    public String refFlg2;
    public String lineType;

    public PosCashVoucherBuyDialog() {
        super("Cash Voucher");
        refTextField = addFormTextField("Voucher No");
        buyAmtTextField = addFormTextField("Amount");
        finishForm();
    }

    public void setPayAmt(BigDecimal payAmt) {
        // toPlainString avoids exponent text, so 1E+2 is shown as 100.
        buyAmtTextField.setText(payAmt == null ? "" : payAmt.toPlainString());
    }

    @Override
    public boolean doCheckForOK() {
        ref2 = refTextField.getText().trim();
        buyAmt = amountOf(buyAmtTextField);
        // A null from amountOf is refused, and this check comes first, so a missing amount is
        // reported before a missing number.
        if (buyAmt == null) {
            EpbSimpleMessenger.showSimpleMessage("Please input amount!");
            return false;
        }
        if ("Y".equals(refFlg2) && ref2.length() == 0) {
            EpbSimpleMessenger.showSimpleMessage("Please input the voucher no!");
            return false;
        }
        return true;
    }
}
