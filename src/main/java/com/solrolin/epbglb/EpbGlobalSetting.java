package com.solrolin.epbglb;

import java.util.logging.Level;

/**
 * Settings shared by every application.
 */
public class EpbGlobalSetting {

    /**
     * The level caught errors are logged at.
     */
    public static Level getLoggingLevel() {
        // Always SEVERE, so caught errors are logged even when finer levels are off.
        return Level.SEVERE;
    }

    private EpbGlobalSetting() {
    }
}
