package com.solrolin.epbmsg;

import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.GraphicsEnvironment;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Tells the user about an error: its message in an error pane over the shell frame, with the
 * stack trace in a scrollable area below it. Without a display it prints the stack trace.
 */
public class EpbExceptionMessenger {

    public static void showExceptionMessage(final Throwable throwable) {
        if (throwable == null) {
            return;
        }
        // Without a display no pane can show, so the trace goes to the error stream.
        if (GraphicsEnvironment.isHeadless()) {
            throwable.printStackTrace();
            return;
        }
        // Shown on the event thread; a caller on another thread does not wait for the pane.
        EpbSimpleMessenger.showOnEventThread(new Runnable() {

            @Override
            public void run() {
                StringWriter stackTrace = new StringWriter();
                throwable.printStackTrace(new PrintWriter(stackTrace));
                JTextArea textArea = new JTextArea(stackTrace.toString(), 12, 60);
                textArea.setEditable(false);
                // The caret at 0 opens the area at the top of the trace.
                textArea.setCaretPosition(0);
                // The class name stands in for a null message, so the pane always heads with some
                // text.
                String message = throwable.getMessage() == null ? throwable.getClass().getName() : throwable.getMessage();
                JOptionPane.showMessageDialog(EpbSharedObjects.getShellFrame(),
                        new Object[]{message, new JScrollPane(textArea)}, "Error", JOptionPane.ERROR_MESSAGE);
            }
        });
    }

    private EpbExceptionMessenger() {
    }
}
