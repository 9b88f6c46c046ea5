/*
 * Offers two exclusive choices, with the POS document selected by default, and reports the choice
 * as "A" or "B".
 */
package com.solrolin.app.posn.ui;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/**
 * Asks where the lines are copied from: a POS document ("A") or the hand-held sales ("B").
 */
public class PosCopyOptionDialog extends PosDialog {

    private final JRadioButton posRadioButton = new JRadioButton("POS Document", true);
    private final JRadioButton handHeldRadioButton = new JRadioButton("Hand-held Sales");

    public PosCopyOptionDialog() {
        super("Copy From");
        ButtonGroup group = new ButtonGroup();
        group.add(posRadioButton);
        group.add(handHeldRadioButton);
        addFormComponent(null, posRadioButton);
        addFormComponent(null, handHeldRadioButton);
        finishForm();
    }

    public String getCopyType() {
        return handHeldRadioButton.isSelected() ? "B" : "A";
    }

    /**
     * Returns the inherited success flag inverted, so this is true until the dialog reports
     * success.
     */
    public boolean isCancelled() {
        return !success;
    }
}
