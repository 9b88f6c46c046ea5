package com.solrolin.app.posn.util;

/**
 * Told of each bar code that the scanner on the serial port reads.
 */
public interface BarCodeScannerListener {

    /**
     * Called on the scanner's reader thread with a trimmed, non-empty code.
     */
    void handleBarCode(String barCode);
}
