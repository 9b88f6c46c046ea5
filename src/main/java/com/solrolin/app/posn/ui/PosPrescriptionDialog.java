package com.solrolin.app.posn.ui;

import java.util.Arrays;

/**
 * Lists the prescriptions (optometry records) of the VIP.
 */
public class PosPrescriptionDialog extends PosDialog {

    public PosPrescriptionDialog(String vipId) {
        super("Prescription");
        addFormList("Prescriptions", "SELECT * FROM POS_VIP_OPTOMETRY WHERE VIP_ID = ?", Arrays.asList(vipId));
        finishForm();
    }
}
