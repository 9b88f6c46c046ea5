package com.solrolin.app.posn.util;

/**
 * Told of each card that the magnetic card reader on the serial port reads.
 */
public interface MagneticCardScannerListener {

    /**
     * Called on the reader thread, with a trimmed line that is never blank.
     */
    void handleMagneticCardString(String magneticCardString);
}
