package com.solrolin.epbwsc.internal;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * A modal dialog shown while a web service call runs. The registered callable runs on its own
 * thread once the dialog is open (so the event thread keeps painting the label), its result is
 * kept as the return value, and the dialog closes when it ends.
 */
public class WebServiceProgressDialog<T> extends JDialog {

    private final JLabel label = new JLabel(" ");
    private Callable<?> callable;
    /**
     * Volatile because the worker thread writes these and the thread calling getReturnValue reads
     * them.
     */
    private volatile T returnValue;
    private volatile Thread callableThread;

    public WebServiceProgressDialog(String title) {
        // With no owner and modal set, setVisible(true) blocks its caller until dispose.
        super((Frame) null, title, true);
        // The user cannot close the dialog while the call runs; only dispose ends it.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        label.setBorder(BorderFactory.createEmptyBorder(12, 16, 12, 16));
        label.setPreferredSize(new Dimension(360, 48));
        getContentPane().add(label);
        pack();
        setLocationRelativeTo(null);
        // windowOpened is delivered only the first time the window is shown, so the callable runs
        // at most once per dialog.
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowOpened(WindowEvent e) {
                startCallable();
            }
        });
    }

    public void registerCallable(Callable<?> callable) {
        this.callable = callable;
    }

    public JLabel getLabel() {
        return label;
    }

    /**
     * The value the callable returned, or null when it failed or none was registered. The
     * callables close the dialog themselves before they return, so this waits for the callable's
     * thread to end.
     */
    public T getReturnValue() {
        Thread thread = callableThread;
        // Joining from the callable's own thread would wait forever, so that case returns the
        // value as it stands.
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException ex) {
                // On interrupt the flag is restored and the value read so far, possibly null, is
                // returned.
                Thread.currentThread().interrupt();
            }
        }
        return returnValue;
    }

    @SuppressWarnings("unchecked")
    private void startCallable() {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (callable != null) {
                        returnValue = (T) callable.call();
                    }
                } catch (Throwable throwable) {
                    Logger.getLogger(WebServiceProgressDialog.class.getName()).log(Level.SEVERE,
                            throwable.getMessage(), throwable);
                } finally {
                    // Dispose runs on the event thread and in finally, so the dialog closes even
                    // when the callable throws.
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            dispose();
                        }
                    });
                }
            }
        }, "WebServiceProgressDialog");
        // Daemon, so a hanging call does not keep the JVM running.
        thread.setDaemon(true);
        // Set before start, so getReturnValue after the dialog closes always has a thread to join.
        callableThread = thread;
        thread.start();
    }
}
