package com.solrolin.epbdtm.util;

import java.util.EventListener;

/**
 * Hears an exporting thread end, done, cancelled or failed (on the exporting thread).
 */
public interface ExportingThreadListener extends EventListener {

    /**
     * Runs on the exporting thread, not the event dispatch thread, so any Swing work must be
     * passed over to it.
     */
    void exportingThreadEventReceived(ExportingThreadEvent exportingThreadEvent);
}
