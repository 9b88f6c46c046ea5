package com.bririren.framework;

import java.io.File;

/**
 * Receives the progress of a buffering thread loading rows into a block's temp file.
 */
public interface BufferingThreadListener {

    void bufferStarted(BufferingThread source, File tempFile);

    /**
     * Passes the rows loaded for tempFile; source is the thread doing the loading.
     */
    void bufferLoaded(BufferingThread source, File tempFile, Object[] loadedObjects);

    void bufferFinished(BufferingThread source, File tempFile);

    void bufferCancelled(BufferingThread source, File tempFile);
}
