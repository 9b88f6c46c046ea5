package com.bririren.framework;

/**
 * Receives the rows a reading thread has read back from a block's temp file.
 */
public interface ReadingThreadListener {

    /**
     * Called by ReadingThread on the event dispatch thread; readObjects holds rows sIndex to
     * eIndex inclusive, or is empty for an invalid range.
     */
    void objectsRead(Object source, int sIndex, int eIndex, Object[] readObjects);
}
