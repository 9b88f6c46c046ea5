package com.solrolin.app.posn.ui;

import com.solrolin.epbmsg.EpbSimpleMessenger;

import java.math.BigDecimal;

import javax.swing.JTextField;

/**
 * The day end's count of the cash drawer: the cashier enters the cash counted before the point of
 * sale closes.
 */
public class PosDayEndVerifyFloatDialog extends PosDialog {

    public final JTextField floatTextField;
    public BigDecimal floatAmt;

    public PosDayEndVerifyFloatDialog() {
        super("Verify Float");
        floatTextField = addFormTextField("Cash Counted");
        finishForm();
    }

    /**
     * True whenever success is false.
     */
    public boolean isCancelled() {
        return !success;
    }

    @Override
    public boolean doCheckForOK() {
        floatAmt = amountOf(floatTextField);
        // Only a missing amount is refused. Zero and negative counts pass.
        if (floatAmt == null) {
            EpbSimpleMessenger.showSimpleMessage("Please input the cash counted!");
            return false;
        }
        return true;
    }
}
