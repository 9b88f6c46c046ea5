/*
 * Confirms deleting a line, with a checkbox that widens the delete to every line; the caller reads
 * applyAll after the modal dialog closes with success.
 */
package com.solrolin.app.posn.ui;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * Asks to delete the selected line, or every line.
 */
public class PosDeleteLine extends PosDialog {

    public Boolean applyAll = Boolean.FALSE;
    public final JCheckBox applyAllCheckBox = new JCheckBox("Delete all lines");

    public PosDeleteLine() {
        super("Delete Line");
        addFormComponent(null, new JLabel("Delete the selected line?"));
        addFormComponent(null, applyAllCheckBox);
        finishForm();
    }

    @Override
    public boolean doCheckForOK() {
        // Copied only on OK, so after Exit or the close button applyAll keeps its FALSE default.
        applyAll = applyAllCheckBox.isSelected();
        return true;
    }
}
