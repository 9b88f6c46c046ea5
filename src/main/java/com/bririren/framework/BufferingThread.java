package com.bririren.framework;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads the rows of a block in the background. Block creates one per load through the
 * (Block) constructor; a subclass does the fetching in doHeavyJob and hands each batch of beans
 * to fireBufferLoaded. The listeners hear started, the loaded batches, then finished, or
 * cancelled when scheduleExit was called first or the load failed. They are told on the event dispatch thread, since
 * the block passes the events on to table models; this thread waits for each.
 */
public abstract class BufferingThread extends Thread {

    /**
     * Fetches the rows and passes them on with fireBufferLoaded; runs on this thread.
     */
    public abstract void doHeavyJob();

    /**
     * Releases what doHeavyJob used; called once the job has ended.
     */
    public abstract void cleanup();

    @Override
    public void run() {
        // The temp file is read once, so the started, finished and cancelled events all name the
        // same file.
        File tempFile = coupledBlock.getLastTempFile();
        fireBufferStarted(tempFile);
        boolean failed = false;
        try {
            // An exit scheduled before the start skips the job, but started, cleanup and cancelled
            // still happen.
            if (!exitScheduled) {
                doHeavyJob();
            }
        } catch (Throwable throwable) {
            failed = true;
            LOG.error("error doing heavy job", throwable);
        } finally {
            try {
                cleanup();
            } catch (Throwable throwable) {
                LOG.error("error cleaning up", throwable);
            }
        }
        // An exit scheduled while the job ran also ends in cancelled, even if the job completed.
        if (exitScheduled || failed) {
            fireBufferCancelled(tempFile);
        } else {
            fireBufferFinished(tempFile);
        }
        // After the last event, references to the listeners are dropped.
        listeners.clear();
    }

    public void addBufferingThreadListener(BufferingThreadListener listener) {
        listeners.add(listener);
    }

    public void removeBufferingThreadListener(BufferingThreadListener listener) {
        listeners.remove(listener);
    }

    /**
     * Asks the thread to stop; batches loaded after this call are dropped.
     */
    public void scheduleExit() {
        // The flag is volatile because it is set from another thread and read by this one.
        exitScheduled = true;
    }

    public boolean isExitScheduled() {
        return exitScheduled;
    }

    public Block getCoupledBlock() {
        return coupledBlock;
    }

    public Class getTemplateClass() {
        return coupledBlock.getTemplateClass();
    }

    public Class getEffectiveTemplateClass() {
        return coupledBlock.getEffectiveTemplateClass();
    }

    public CriteriaItem[] getCriteriaItems() {
        return criteriaItems;
    }

    public OrderItem[] getOrderItems() {
        return orderItems;
    }

    public ValueContext[] getValueContexts() {
        return coupledBlock.getValueContexts();
    }

    public ApplicationHome findApplicationHome() {
        return ValueContextUtility.findApplicationHome(coupledBlock.getValueContexts());
    }

    public Object findValue(String valueId) {
        return ValueContextUtility.findValue(coupledBlock.getValueContexts(), valueId);
    }

    public ValueContext findValueContext(String contextName) {
        return ValueContextUtility.findValueContext(coupledBlock.getValueContexts(), contextName);
    }

    public Object findValueIn(String valueId, String contextName, boolean searchingOthers) {
        return ValueContextUtility.findValueIn(coupledBlock.getValueContexts(), valueId, contextName,
                searchingOthers);
    }

    /**
     * Hands a batch of loaded beans to the listeners, unless an exit was scheduled.
     */
    protected void fireBufferLoaded(final Object[] loadedObjects) {
        // Empty or null batches are not passed on.
        if (exitScheduled || loadedObjects == null || loadedObjects.length == 0) {
            return;
        }
        // Each batch reads the block's current temp file again.
        final File tempFile = coupledBlock.getLastTempFile();
        runOnEventThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are copied first so one can remove itself while being told.
                for (BufferingThreadListener listener : listeners.toArray(new BufferingThreadListener[0])) {
                    listener.bufferLoaded(BufferingThread.this, tempFile, loadedObjects);
                }
            }
        });
    }

    private void fireBufferStarted(final File tempFile) {
        runOnEventThread(new Runnable() {
            @Override
            public void run() {
                for (BufferingThreadListener listener : listeners.toArray(new BufferingThreadListener[0])) {
                    listener.bufferStarted(BufferingThread.this, tempFile);
                }
            }
        });
    }

    private void fireBufferFinished(final File tempFile) {
        runOnEventThread(new Runnable() {
            @Override
            public void run() {
                for (BufferingThreadListener listener : listeners.toArray(new BufferingThreadListener[0])) {
                    listener.bufferFinished(BufferingThread.this, tempFile);
                }
            }
        });
    }

    private void fireBufferCancelled(final File tempFile) {
        runOnEventThread(new Runnable() {
            @Override
            public void run() {
                for (BufferingThreadListener listener : listeners.toArray(new BufferingThreadListener[0])) {
                    listener.bufferCancelled(BufferingThread.this, tempFile);
                }
            }
        });
    }

    private static void runOnEventThread(Runnable runnable) {
        // On the event dispatch thread the runnable runs directly, because invokeAndWait may not
        // be called from that thread.
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(runnable);
        } catch (InterruptedException ex) {
            // The wait is given up and the interrupt flag is restored for the caller.
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException ex) {
            // A listener's exception is logged and loading goes on.
            LOG.error("error telling buffering thread listeners", ex.getCause());
        }
    }

    private static final Log LOG = LogFactory.getLog(BufferingThread.class);
    private final Block coupledBlock;
    private final CriteriaItem[] criteriaItems;
    private final OrderItem[] orderItems;
    private final List<BufferingThreadListener> listeners = new ArrayList<BufferingThreadListener>();
    private volatile boolean exitScheduled = false;

    /**
     * The block's criteria and order items are copied now, so later edits of the criteria do not
     * change a load already under way.
     */
    public BufferingThread(Block coupledBlock) {
        super();
        this.coupledBlock = coupledBlock;
        this.criteriaItems = coupledBlock.getCriteria().getCriteriaItems().toArray(new CriteriaItem[0]);
        this.orderItems = coupledBlock.getCriteria().getOrderItems().toArray(new OrderItem[0]);
        // As a daemon, the thread does not keep the JVM running.
        setDaemon(true);
    }
}
