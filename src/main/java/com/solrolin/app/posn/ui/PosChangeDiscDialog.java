/*
 * Reads a non-negative discount and the selected type into type, discNum, discChr and applyAll on
 * OK, capping a percentage at 100. defDiscType, when called after defDiscId is set, narrows the
 * choice to a percentage.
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
 * Asks for a discount: a percentage of the line ("D"), an amount off the line ("A"), a total
 * discount amount spread by value ("T") or in line order ("O").
 */
public class PosChangeDiscDialog extends PosDialog {

    /**
     * Results written by doCheckForOK; their defaults stand until an OK succeeds.
     */
    public Boolean applyAll = Boolean.FALSE;
    public String type = "D";
    public BigDecimal discNum;
    public String discChr;
    public String defDiscId;
    public final JTextField discTextField;
    public final JRadioButton percentRadioButton = new JRadioButton("Discount %", true);
    public final JRadioButton amountRadioButton = new JRadioButton("Amount");
    public final JRadioButton totalDiscRadioButton = new JRadioButton("Total Discount");
    public final JRadioButton amountDistributionRadioButton = new JRadioButton("Amount Distribution");
    public final JCheckBox applyAllCheckBox = new JCheckBox("Apply to all lines");

    public PosChangeDiscDialog() {
        super("Change Discount");
        ButtonGroup group = new ButtonGroup();
        JPanel typePanel = new JPanel();
        for (JRadioButton button : new JRadioButton[]{percentRadioButton, amountRadioButton, totalDiscRadioButton, amountDistributionRadioButton}) {
            group.add(button);
            typePanel.add(button);
        }
        addFormComponent("Type", typePanel);
        discTextField = addFormTextField("Discount");
        addFormComponent(null, applyAllCheckBox);
        finishForm();
    }

    /**
     * A discount reason that is set allows only a percentage on one line.
     */
    public void defDiscType() {
        // Only disables the other type buttons; nothing here enables them again, and the apply-all
        // box is left as it is.
        if (defDiscId != null && defDiscId.trim().length() != 0) {
            percentRadioButton.setSelected(true);
            amountRadioButton.setEnabled(false);
            totalDiscRadioButton.setEnabled(false);
            amountDistributionRadioButton.setEnabled(false);
        }
    }

    @Override
    public boolean doCheckForOK() {
        BigDecimal value = amountOf(discTextField);
        // Zero passes, so a discount can be cleared; a negative entry is refused.
        if (value == null || value.compareTo(BigDecimal.ZERO) < 0) {
            EpbSimpleMessenger.showSimpleMessage("Please input a discount!");
            return false;
        }
        if (percentRadioButton.isSelected()) {
            if (value.compareTo(new BigDecimal("100")) > 0) {
                EpbSimpleMessenger.showSimpleMessage("The discount can not exceed 100%!");
                return false;
            }
            type = "D";
            // 15.50 gives "15.5%" and 100 gives "100%", because toPlainString undoes the exponent
            // that stripTrailingZeros gives to 100.
            discChr = value.stripTrailingZeros().toPlainString() + "%";
        } else {
            // With neither Amount nor Total Discount selected, Amount Distribution is the only one
            // left, so the type falls to "O".
            type = amountRadioButton.isSelected() ? "A" : totalDiscRadioButton.isSelected() ? "T" : "O";
            // An amount keeps its scale: 12.50 gives "12.50".
            discChr = value.toPlainString();
        }
        discNum = value;
        applyAll = applyAllCheckBox.isSelected();
        return true;
    }
}
