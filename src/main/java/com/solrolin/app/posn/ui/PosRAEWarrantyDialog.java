/*
 * Collects four warranty fields as text; OK copies them trimmed into the fields the getters return
 * and never refuses, so any of them may be empty.
 */
package com.solrolin.app.posn.ui;

import javax.swing.JTextField;

/**
 * Asks for the warranty registration of the item: serial number, part number, alternate device id and purchase mode.
 */
public class PosRAEWarrantyDialog extends PosDialog {

    public final JTextField serialNoTextField;
    public String serialNumber;
    public final JTextField partNumberTextField;
    public String partNumber;
    public final JTextField alternateDeviceIdTextField;
    public String alternateDeviceId;
    public final JTextField purchaseModeTextField;
    public String purchaseMode;

    public PosRAEWarrantyDialog(com.solrolin.epbbns.bean.ApplicationHomeVariable applicationHomeVariable) {
        super("Warranty");
        serialNoTextField = addFormTextField("Serial No");
        partNumberTextField = addFormTextField("Part Number");
        alternateDeviceIdTextField = addFormTextField("Alternate Device Id");
        purchaseModeTextField = addFormTextField("Purchase Mode");
        finishForm();
    }

    /**
     * Same as !success: true after Exit or the close button, and before OK has succeeded.
     */
    public boolean isCancelled() {
        return !success;
    }

    /**
     * These getters give null until OK has run, since the values are stored only in doCheckForOK.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getAlternateDeviceId() {
        return alternateDeviceId;
    }

    public String getPurchaseMode() {
        return purchaseMode;
    }

    @Override
    public boolean doCheckForOK() {
        // Copied without checks, so an empty serial number is accepted like the other three.
        serialNumber = serialNoTextField.getText().trim();
        partNumber = partNumberTextField.getText().trim();
        alternateDeviceId = alternateDeviceIdTextField.getText().trim();
        purchaseMode = purchaseModeTextField.getText().trim();
        return true;
    }
}
