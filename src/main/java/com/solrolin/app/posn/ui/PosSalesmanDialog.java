/*
 * Collects two sales people, each an id and a name typed separately, and on OK stores all four
 * trimmed; any may be empty, since OK never refuses.
 */
package com.solrolin.app.posn.ui;

import javax.swing.JTextField;

/**
 * Asks for the document's two sales people.
 */
public class PosSalesmanDialog extends PosDialog {

    public final JTextField empId1TextField;
    public String empId1;
    public final JTextField empName1TextField;
    public String empName1;
    public final JTextField empId2TextField;
    public String empId2;
    public final JTextField empName2TextField;
    public String empName2;

    /**
     * Rows are laid out in the order they are added, so the form reads id 1, name 1, id 2, name 2
     * from top to bottom.
     */
    public PosSalesmanDialog() {
        super("Salesman");
        empId1TextField = addFormTextField("Salesman 1");
        empName1TextField = addFormTextField("Name 1");
        empId2TextField = addFormTextField("Salesman 2");
        empName2TextField = addFormTextField("Name 2");
        finishForm();
    }

    @Override
    public boolean doCheckForOK() {
        empId1 = empId1TextField.getText().trim();
        empName1 = empName1TextField.getText().trim();
        empId2 = empId2TextField.getText().trim();
        empName2 = empName2TextField.getText().trim();
        return true;
    }
}
