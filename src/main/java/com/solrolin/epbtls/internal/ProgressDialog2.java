/*
 * Shows a modal dialog while a registered Callable runs on a SwingWorker thread, and disposes the
 * dialog when the work ends. The caller registers the work with registerCallable and then calls
 * setVisible(true), which blocks until done disposes the dialog. After that, getReturnValue gives
 * the result. The work can reach the bar and the label through their getters.
 */
package com.solrolin.epbtls.internal;

import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.awt.BorderLayout;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

/**
 * A modal progress window that runs a piece of work in the background while it is shown, and
 * closes when the work ends. setVisible(true) returns then, and getReturnValue gives what the work
 * answered (null when it failed). The work may set the bar and the label as it goes.
 */
public class ProgressDialog2<T> extends JDialog {

    private final JProgressBar progressBar = new JProgressBar();
    private final JLabel label = new JLabel(" ");
    private Callable<T> callable;
    private T returnValue;
    /**
     * Volatile because it is written in done and read in setVisible. Once it is set, a later
     * setVisible(true) does not reopen the dialog.
     */
    private volatile boolean finished;

    public ProgressDialog2(String title) {
        super(EpbSharedObjects.getShellFrame(), title, true);
        // The window's close button does nothing, so only the end of the work closes the dialog.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        JPanel panel = new JPanel(new BorderLayout(4, 4));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(label, BorderLayout.NORTH);
        panel.add(progressBar, BorderLayout.CENTER);
        getContentPane().add(panel);
        setSize(360, 100);
        setLocationRelativeTo(getOwner());
    }

    public void registerCallable(Callable<T> callable) {
        this.callable = callable;
    }

    public JProgressBar getProgressBar() {
        return progressBar;
    }

    public JLabel getLabel() {
        return label;
    }

    public T getReturnValue() {
        return returnValue;
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible && callable != null) {
            final Callable<T> work = callable;
            // Cleared before the worker starts, so a second setVisible(true) does not run the same
            // work again.
            callable = null;
            new SwingWorker<T, Void>() {

                @Override
                protected T doInBackground() throws Exception {
                    return work.call();
                }

                @Override
                protected void done() {
                    try {
                        // If call threw, get rethrows the failure wrapped in an exception.
                        // returnValue is then left as it was, which is null unless an earlier run
                        // set it.
                        returnValue = get();
                    } catch (Throwable throwable) {
                        Logger.getLogger(ProgressDialog2.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    } finally {
                        // Runs in finally so that a failed run also closes the dialog; without the
                        // dispose, the modal setVisible(true) would never return.
                        finished = true;
                        dispose();
                    }
                }
            }.execute();
        }
        // Hiding always goes through. Showing happens only while the work has not yet ended.
        if (!visible || !finished) {
            super.setVisible(visible);
        }
    }
}
