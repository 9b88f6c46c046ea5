/*
 * Collects a line's serial number, its ref number (stored in ref4) and two sales people.
 * srnContFlg and refFlg4 are set from outside, since nothing here assigns them, and together with
 * whether each field is enabled they decide which of the two numbers OK requires. lineType,
 * oriRef4 and oriSrnId are carried for the caller.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.epbmsg.EpbSimpleMessenger;
import javax.swing.JTextField;

/**
 * Asks for the serial number (and the ref4 number) of the line's item, and its sales people.
 */
public class PosSerialNoDialog extends PosDialog {

    public final JTextField serialNoTextField;
    public String srnId;
    public final JTextField batchNoTextField;
    public String ref4;
    public final JTextField empId1TextField;
    public String empId1;
    public final JTextField empName1TextField;
    public String empName1;
    public final JTextField empId2TextField;
    public String empId2;
    public final JTextField empName2TextField;
    public String empName2;
    public String lineType;
    public String oriRef4;
    public String oriSrnId;
    public String refFlg4;
    public String srnContFlg;

    public PosSerialNoDialog() {
        super("Serial No");
        serialNoTextField = addFormTextField("Serial No");
        batchNoTextField = addFormTextField("Ref No");
        empId1TextField = addFormTextField("Salesman 1");
        empName1TextField = addFormTextField("Name 1");
        empId2TextField = addFormTextField("Salesman 2");
        empName2TextField = addFormTextField("Name 2");
        finishForm();
    }

    @Override
    public boolean doCheckForOK() {
        // All six values are stored before the checks, so they stay set even when OK is refused.
        srnId = serialNoTextField.getText().trim();
        ref4 = batchNoTextField.getText().trim();
        empId1 = empId1TextField.getText().trim();
        empName1 = empName1TextField.getText().trim();
        empId2 = empId2TextField.getText().trim();
        empName2 = empName2TextField.getText().trim();
        // Required only when the flag is exactly "Y" and the field is enabled, so a disabled field
        // is skipped even with the flag set; the serial number is checked before the ref number.
        if ("Y".equals(srnContFlg) && serialNoTextField.isEnabled() && srnId.length() == 0) {
            EpbSimpleMessenger.showSimpleMessage("Please input the serial no!");
            return false;
        }
        if ("Y".equals(refFlg4) && batchNoTextField.isEnabled() && ref4.length() == 0) {
            EpbSimpleMessenger.showSimpleMessage("Please input the ref no!");
            return false;
        }
        return true;
    }
}
