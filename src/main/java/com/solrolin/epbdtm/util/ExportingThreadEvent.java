package com.solrolin.epbdtm.util;

import java.util.EventObject;

/**
 * The end of an export; the source is the exporting thread.
 */
public class ExportingThreadEvent extends EventObject {

    /**
     * The source is the exporting thread itself, and listeners get it back through getSource().
     */
    public ExportingThreadEvent(ExportingThread source) {
        super(source);
    }
}
