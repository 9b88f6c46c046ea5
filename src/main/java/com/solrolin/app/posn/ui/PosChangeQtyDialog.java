/*
 * Reads the quantity and the apply-all choice into qty and applyAll on OK.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.epbmsg.EpbSimpleMessenger;

import java.math.BigDecimal;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

/**
 * Asks for the new quantity of the selected line (or of every line).
 */
public class PosChangeQtyDialog extends PosDialog {

    public Boolean applyAll = Boolean.FALSE;
    public BigDecimal qty;
    public final JTextField qtyTextField;
    public final JCheckBox applyAllCheckBox = new JCheckBox("Apply to all lines");

    public PosChangeQtyDialog() {
        super("Change Quantity");
        qtyTextField = addFormTextField("Quantity");
        addFormComponent(null, applyAllCheckBox);
        finishForm();
    }

    @Override
    public boolean doCheckForOK() {
        qty = amountOf(qtyTextField);
        // Only a missing number is refused; unlike the price and discount dialogs, this one
        // accepts zero or a negative such as -1.
        if (qty == null) {
            EpbSimpleMessenger.showSimpleMessage("Please input a quantity!");
            return false;
        }
        applyAll = applyAllCheckBox.isSelected();
        return true;
    }
}
