package com.solrolin.app.barcodeprn.internal;

import com.solrolin.app.posn.util.COMPortParameters;

/**
 * Helpers of the label printing.
 */
public class BarcodeprnUtl {

    /**
     * Reads the COM port setting of the label printer, "baud rate,data bits,stop bits,parity,flow
     * control" (9600,8,1,0,0); a part left out takes the value of that example.
     */
    public static COMPortParameters getCOMPortParametersString(String setting) {
        final int[] values = {9600, 8, 1, 0, 0};
        final String[] parts = setting == null ? new String[0] : setting.split(",");
        for (int i = 0; i < parts.length && i < values.length; i++) {
            if (parts[i].trim().length() != 0) {
                values[i] = Integer.parseInt(parts[i].trim());
            }
        }
        return new COMPortParameters(values[0], values[1], values[2], values[3], values[4]);
    }

    private BarcodeprnUtl() {
    }
}
