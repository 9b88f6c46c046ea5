package com.bririren.framework;

/**
 * Turns a scanned text (a bar code, for example) into the object it stands for, or null.
 */
public interface Scanner {

    /**
     * Null is the answer when the scanned text matches nothing.
     */
    Object scan(String scannedText);
}
