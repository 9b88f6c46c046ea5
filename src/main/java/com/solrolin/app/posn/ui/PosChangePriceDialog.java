/*
 * Reads a non-negative amount on OK, whether it is a unit net price ("P") or a line total ("T"),
 * and the apply-all choice. When maxNetPriceControl is on and maxNetPrice is set, a net price
 * above that limit is refused. The PLU id and name fields are read-only for the caller to fill.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.epbmsg.EpbSimpleMessenger;

import java.math.BigDecimal;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Asks for a new price of the selected line: its unit net price ("P") or its line total ("T").
 */
public class PosChangePriceDialog extends PosDialog {

    public Boolean applyAll = Boolean.FALSE;
    public String type = "P";
    public BigDecimal amount;
    public String defDiscId;
    public int index = -1;
    public boolean maxNetPriceControl = false;
    public BigDecimal maxNetPrice;
    public final JTextField pluIdTextField;
    public final JTextField nameTextField;
    public final JTextField amountTextField;
    public final JRadioButton netPriceRadioButton = new JRadioButton("Net Price", true);
    public final JRadioButton lineTotalRadioButton = new JRadioButton("Line Total");
    public final JCheckBox applyAllCheckBox = new JCheckBox("Apply to all lines");

    public PosChangePriceDialog() {
        super("Change Price");
        pluIdTextField = addFormTextField("Plu Id");
        pluIdTextField.setEditable(false);
        nameTextField = addFormTextField("Name");
        nameTextField.setEditable(false);
        ButtonGroup group = new ButtonGroup();
        group.add(netPriceRadioButton);
        group.add(lineTotalRadioButton);
        JPanel typePanel = new JPanel();
        typePanel.add(netPriceRadioButton);
        typePanel.add(lineTotalRadioButton);
        addFormComponent("Change", typePanel);
        amountTextField = addFormTextField("Amount");
        addFormComponent(null, applyAllCheckBox);
        finishForm();
    }

    /**
     * A discount reason that is set leaves only the net price to change, for one line.
     */
    public void defDiscType() {
        // Forces Net Price and unchecks and disables apply-all; the Line Total button stays
        // enabled.
        if (defDiscId != null && defDiscId.trim().length() != 0) {
            netPriceRadioButton.setSelected(true);
            applyAllCheckBox.setSelected(false);
            applyAllCheckBox.setEnabled(false);
        }
    }

    @Override
    public boolean doCheckForOK() {
        amount = amountOf(amountTextField);
        if (amount == null || amount.compareTo(BigDecimal.ZERO) < 0) {
            EpbSimpleMessenger.showSimpleMessage("Please input a price!");
            return false;
        }
        type = lineTotalRadioButton.isSelected() ? "T" : "P";
        // Only a net price is capped: with maxNetPrice 50, a net price of 60 is refused, while a
        // line total of 60 passes.
        if (maxNetPriceControl && maxNetPrice != null && "P".equals(type) && amount.compareTo(maxNetPrice) > 0) {
            EpbSimpleMessenger.showSimpleMessage("The price can not exceed " + maxNetPrice + "!");
            return false;
        }
        // applyAll is written only after every check passes, so a refused entry leaves the earlier
        // value in place.
        applyAll = applyAllCheckBox.isSelected();
        return true;
    }
}
