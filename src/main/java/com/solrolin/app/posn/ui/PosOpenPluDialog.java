/*
 * Collects an open item's code, name, quantity and price from four text fields and, on OK, parses
 * them into the public fields the caller reads after the modal dialog closes. Quantity is
 * prefilled with 1.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.epbmsg.EpbSimpleMessenger;
import java.math.BigDecimal;
import javax.swing.JTextField;

/**
 * Asks for an open item: its code, name, quantity and price.
 */
public class PosOpenPluDialog extends PosDialog {

    public final JTextField pluIdTextField;
    public String pluId;
    public final JTextField pluNameTextField;
    public String pluName;
    public final JTextField qtyTextField;
    public BigDecimal qty;
    public final JTextField listPriceTextField;
    public BigDecimal listPrice;

    public PosOpenPluDialog() {
        super("Open Plu");
        pluIdTextField = addFormTextField("Plu Id");
        pluNameTextField = addFormTextField("Name");
        qtyTextField = addFormTextField("Quantity");
        listPriceTextField = addFormTextField("Price");
        // Prefilled so a single item needs only code, name and price.
        qtyTextField.setText("1");
        finishForm();
    }

    @Override
    public boolean doCheckForOK() {
        // Code and name are stored before the numeric checks, so they stay set even when OK is
        // refused.
        pluId = pluIdTextField.getText().trim();
        pluName = pluNameTextField.getText().trim();
        // Checks run in the order quantity, price, code, so only the first failing one is
        // reported; the name may stay empty.
        qty = amountOf(qtyTextField);
        if (qty == null) {
            EpbSimpleMessenger.showSimpleMessage("Please input quantity!");
            return false;
        }
        listPrice = amountOf(listPriceTextField);
        if (listPrice == null) {
            EpbSimpleMessenger.showSimpleMessage("Please input price!");
            return false;
        }
        if (pluId.length() == 0) {
            EpbSimpleMessenger.showSimpleMessage("Please input the plu id!");
            return false;
        }
        return true;
    }
}
