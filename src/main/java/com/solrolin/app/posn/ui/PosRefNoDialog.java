/*
 * Collects reference numbers, pay method, time slot, delivery date and a remark, and on OK copies
 * them into the public string fields without checking any of them.
 */
package com.solrolin.app.posn.ui;

import javax.swing.JTextField;

/**
 * Asks for the document's reference numbers, pay method, time slot, delivery date (yyyy-MM-dd) and remark.
 */
public class PosRefNoDialog extends PosDialog {

    public final JTextField refNoTextField;
    public String refNo;
    public final JTextField taxRefNoTextField;
    public String taxRefNo;
    public final JTextField pmIdTextField;
    public String pmId;
    public final JTextField timeslotIdTextField;
    public String timeslotId;
    public final JTextField dlyDateTextField;
    public String dlyDateStr;
    public final javax.swing.JTextArea remarkTextArea;
    public String remark;

    public PosRefNoDialog() {
        super("Reference");
        refNoTextField = addFormTextField("Ref No");
        taxRefNoTextField = addFormTextField("Tax Ref No");
        pmIdTextField = addFormTextField("Pay Method");
        timeslotIdTextField = addFormTextField("Time Slot");
        dlyDateTextField = addFormTextField("Delivery Date");
        remarkTextArea = addFormTextArea("Remark");
        finishForm();
    }

    @Override
    public boolean doCheckForOK() {
        refNo = refNoTextField.getText().trim();
        taxRefNo = taxRefNoTextField.getText().trim();
        pmId = pmIdTextField.getText().trim();
        timeslotId = timeslotIdTextField.getText().trim();
        // Kept as the raw trimmed string; nothing here checks it against a date format, so whoever
        // reads dlyDateStr has to parse it and handle bad input.
        dlyDateStr = dlyDateTextField.getText().trim();
        // Unlike the other fields the remark is not trimmed, so its leading and trailing spaces
        // and newlines are kept.
        remark = remarkTextArea.getText();
        return true;
    }
}
