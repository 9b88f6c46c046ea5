/*
 * Takes a prepaid card number into ref4 and a top-up amount; refFlg4, set from outside since
 * nothing here assigns it, decides whether the card number is mandatory. lineType, oriRef4 and
 * ppCardBalAmt are carried for the caller and not read here.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.epbmsg.EpbSimpleMessenger;
import java.math.BigDecimal;
import javax.swing.JTextField;

/**
 * Asks for the prepaid card being sold or topped up (its number goes to ref4) and the top-up amount.
 */
public class PosPpcardDialog extends PosDialog {

    public final JTextField batchNoTextField;
    public String ref4;
    public final JTextField topupAmtTextField;
    public BigDecimal topupAmt;
    public String refFlg4;
    public String lineType;
    public String oriRef4;
    public BigDecimal ppCardBalAmt = new BigDecimal("-1");

    public PosPpcardDialog() {
        super("Prepaid Card");
        batchNoTextField = addFormTextField("Card No");
        topupAmtTextField = addFormTextField("Top-up Amount");
        finishForm();
    }

    @Override
    public boolean doCheckForOK() {
        ref4 = batchNoTextField.getText().trim();
        topupAmt = amountOf(topupAmtTextField);
        if (topupAmt == null) {
            EpbSimpleMessenger.showSimpleMessage("Please input top-up amount!");
            return false;
        }
        // The card number is enforced only when refFlg4 is exactly "Y"; with refFlg4 null or any
        // other value an empty number passes, and the amount is checked first.
        if ("Y".equals(refFlg4) && ref4.length() == 0) {
            EpbSimpleMessenger.showSimpleMessage("Please input the card no!");
            return false;
        }
        return true;
    }
}
