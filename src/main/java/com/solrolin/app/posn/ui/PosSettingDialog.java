/*
 * Builds a read-only form of the current point of sale settings: one text field for each value,
 * then the form is finished.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.app.posn.util.EpbPosSetting;

import javax.swing.JTextField;

/**
 * Shows the point of sale's settings: its shop, POS number and the ports of its devices.
 */
public class PosSettingDialog extends PosDialog {

    public PosSettingDialog() {
        super("Setting");
        // The settings are read once, here, so the dialog shows them as they are when it is made
        // and later changes do not appear.
        EpbPosSetting setting = EpbPosGloabl.epbPoslogic.epbPosSetting;
        show("Shop", setting.shopId + " " + setting.shopName);
        show("Pos No", setting.posNo);
        show("Print Port", setting.printPort);
        show("Cash Drawer Port", setting.cashPort);
        show("Customer Display Port", setting.custDispPort);
        finishForm();
    }

    private void show(String label, String value) {
        JTextField field = addFormTextField(label);
        // A null value shows as an empty field, not as the text null.
        field.setText(value == null ? "" : value);
        field.setEditable(false);
    }
}
