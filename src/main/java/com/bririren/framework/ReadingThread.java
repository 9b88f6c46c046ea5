package com.bririren.framework;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads a range of rows of a block back into memory in the background: rows held by the
 * modification buffer come from it, the others from the temp file at their recorded offsets. The
 * rows, start to end inclusive, go to the listeners on the event dispatch thread, unless an exit
 * was scheduled first.
 */
class ReadingThread extends Thread {

    /**
     * Runs once: reads, then makes at most one objectsRead call per listener, then drops all
     * listeners.
     */
    @Override
    public void run() {
        Object[] readObjects;
        try {
            // Any failure, an Error included, is logged and ends the thread without telling the
            // listeners.
            readObjects = readObjects();
        } catch (Throwable throwable) {
            LOG.error("error reading objects", throwable);
            return;
        }
        // A null result means the exit flag was seen while reading.
        if (exitScheduled || readObjects == null) {
            return;
        }
        final Object[] objects = readObjects;
        Runnable notifier = new Runnable() {
            @Override
            public void run() {
                // Checked again on the event dispatch thread, because an exit may be scheduled
                // while this call waits in the queue.
                if (exitScheduled) {
                    return;
                }
                // Iterates over a snapshot, so a listener may add or remove listeners during the
                // call.
                for (ReadingThreadListener listener : listeners.toArray(new ReadingThreadListener[0])) {
                    listener.objectsRead(ReadingThread.this, startIndex, endIndex, objects);
                }
            }
        };
        try {
            SwingUtilities.invokeAndWait(notifier);
        } catch (InterruptedException ex) {
            // Restores the interrupt flag, which was cleared when invokeAndWait threw.
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException ex) {
            LOG.error("error telling reading thread listeners", ex.getCause());
        }
        listeners.clear();
    }

    void addReadingThreadListener(ReadingThreadListener listener) {
        listeners.add(listener);
    }

    /**
     * Asks the thread to stop and hand out nothing; with cancel set its listeners are dropped at
     * once as well.
     */
    void scheduleExit(boolean cancel) {
        exitScheduled = true;
        if (cancel) {
            listeners.clear();
        }
    }

    /**
     * Maps each row index to a buffered bean or to its offset in the file: the file index drops by
     * one for each inserted row at or before the row.
     */
    private Object[] readObjects() throws IOException, ClassNotFoundException {
        // A negative or reversed range yields an empty array, which is still delivered.
        if (startIndex < 0 || endIndex < startIndex) {
            return new Object[0];
        }
        List<Object> objects = new ArrayList<Object>();
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            // Without a non-empty temp file, rows that are not buffered come back as null.
            if (tempFile != null && tempFile.exists() && tempFile.length() > 0) {
                fileInputStream = new FileInputStream(tempFile);
                objectInputStream = new ObjectInputStream(fileInputStream);
            }
            // Example: with rows 1 and 3 inserted and startIndex 5, insertedBefore is 2, so row 5
            // is file row 3.
            int insertedBefore = 0;
            for (int i = 0; i < startIndex; i++) {
                if (blockModificationBuffer.isInserted(i)) {
                    insertedBefore++;
                }
            }
            for (int index = startIndex; index <= endIndex; index++) {
                if (exitScheduled) {
                    return null;
                }
                if (blockModificationBuffer.isInserted(index)) {
                    insertedBefore++;
                }
                // Updated wins over inserted, which wins over locked; only rows in none of these
                // are read from the file.
                if (blockModificationBuffer.isUpdated(index)) {
                    objects.add(blockModificationBuffer.getUpdated(index));
                } else if (blockModificationBuffer.isInserted(index)) {
                    objects.add(blockModificationBuffer.getInserted(index));
                } else if (blockModificationBuffer.isLocked(index)) {
                    objects.add(blockModificationBuffer.getLocked(index));
                } else {
                    int fileIndex = index - insertedBefore;
                    if (objectInputStream == null || fileIndex < 0 || fileIndex >= positions.size()) {
                        objects.add(null);
                        continue;
                    }
                    // Seeks to the absolute offset recorded for this file row before each read.
                    fileInputStream.getChannel().position(positions.get(fileIndex));
                    objects.add(objectInputStream.readObject());
                }
            }
            return objects.toArray();
        } finally {
            // Closing the object stream also closes the file stream beneath it.
            if (objectInputStream != null) {
                objectInputStream.close();
            } else if (fileInputStream != null) {
                fileInputStream.close();
            }
        }
    }

    private static final Log LOG = LogFactory.getLog(ReadingThread.class);
    private final File tempFile;
    private final int startIndex;
    private final int endIndex;
    private final BlockModificationBuffer blockModificationBuffer;
    private final Vector<Long> positions;
    private final List<ReadingThreadListener> listeners = new Vector<ReadingThreadListener>();
    /**
     * Volatile, so a scheduleExit call from another thread is seen by the read loop and by the
     * notifier.
     */
    private volatile boolean exitScheduled = false;

    ReadingThread(File tempFile, int startIndex, int endIndex,
            BlockModificationBuffer blockModificationBuffer, Vector<Long> positions) {
        this.tempFile = tempFile;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.blockModificationBuffer = blockModificationBuffer;
        this.positions = positions;
        setDaemon(true);
    }
}
