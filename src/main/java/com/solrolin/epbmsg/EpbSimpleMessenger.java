package com.solrolin.epbmsg;

import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Shows plain messages and yes/no questions in option panes over the shell frame, on the event
 * thread whichever thread asks (a question waits for its answer, a message does not). Without a
 * display the message goes to the error stream and a question is answered with CLOSED_OPTION.
 */
public class EpbSimpleMessenger {

    public static void showSimpleMessage(String message) {
        showSimpleMessage(message, null);
    }

    public static void showSimpleMessage(String message, String title) {
        // The shell frame parents messages given no parent.
        showSimpleMessage(EpbSharedObjects.getShellFrame(), message, title);
    }

    public static void showSimpleMessage(Component parentComponent, String message) {
        showSimpleMessage(parentComponent, message, null);
    }

    private static void showSimpleMessage(final Component parentComponent, final String message, final String title) {
        if (GraphicsEnvironment.isHeadless()) {
            // A null title prints the message alone.
            System.err.println((title == null ? "" : title + ": ") + message);
            return;
        }
        showOnEventThread(new Runnable() {

            @Override
            public void run() {
                JOptionPane.showMessageDialog(parentComponent, message, title, JOptionPane.INFORMATION_MESSAGE);
            }
        });
    }

    /**
     * @param optionType JOptionPane.YES_NO_OPTION and the like
     * @return the option chosen, as JOptionPane.showConfirmDialog returns it
     */
    public static int showSimpleConfirmation(final Component parentComponent, final String message, final String title, final int optionType) {
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println((title == null ? "" : title + ": ") + message);
            return JOptionPane.CLOSED_OPTION;
        }
        // CLOSED_OPTION stays the answer if the dialog throws or the wait is interrupted.
        final AtomicInteger decision = new AtomicInteger(JOptionPane.CLOSED_OPTION);
        // Unlike a message, a question waits; the AtomicInteger carries the answer back from the
        // event thread.
        runOnEventThread(new Runnable() {

            @Override
            public void run() {
                // A null parent means the shell frame.
                decision.set(JOptionPane.showConfirmDialog(parentComponent == null ? EpbSharedObjects.getShellFrame() : parentComponent,
                        message, title, optionType, JOptionPane.QUESTION_MESSAGE));
            }
        });
        return decision.get();
    }

    /**
     * Runs at once on the event thread, else later on it (the caller does not wait for a message).
     */
    static void showOnEventThread(Runnable runnable) {
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            SwingUtilities.invokeLater(runnable);
        }
    }

    /**
     * Runs on the event thread and waits for it.
     */
    static void runOnEventThread(Runnable runnable) {
        if (SwingUtilities.isEventDispatchThread()) {
            // invokeAndWait can't be called from the event thread, so the runnable runs directly.
            runnable.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(runnable);
        } catch (InterruptedException ex) {
            // The interrupt flag is restored; the runnable is still queued and may run later.
            Thread.currentThread().interrupt();
        } catch (java.lang.reflect.InvocationTargetException ex) {
            // A failure in the runnable is printed, not passed on to the caller.
            ex.getCause().printStackTrace();
        }
    }

    private EpbSimpleMessenger() {
    }
}
