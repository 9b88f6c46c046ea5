package epbstub;

import com.solrolin.epbwsc.internal.WebServiceProgressDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

/**
 * For tests: closes every modal dialog the client shows (error views, messages, progress
 * dialogs) so that none blocks a test, and keeps the texts each one showed; a web service call's
 * progress dialog is left to close itself.
 */
public final class DialogWatcher implements AutoCloseable {

    private final List<String> texts = new ArrayList<String>();
    private final Timer timer;

    public DialogWatcher() {
        // A Swing timer fires on the event thread every 200 ms, so windows are read and disposed
        // there. Disposing a modal dialog returns control to the code that showed it.
        timer = new Timer(200, event -> {
            for (Window window : Window.getWindows()) {
                // a web service call's progress dialog closes itself when the call ends; closed
                // earlier, its caller gets no answer
                if (window instanceof JDialog && window.isShowing() && ((JDialog) window).isModal()
                        && !(window instanceof WebServiceProgressDialog)) {
                    // String.valueOf turns a null title into "null"; StringBuilder would throw on
                    // a null string.
                    StringBuilder text = new StringBuilder(String.valueOf(((JDialog) window).getTitle()));
                    collect(window, text);
                    // The timer adds on the event thread while texts() is read from the test
                    // thread.
                    synchronized (texts) {
                        texts.add(text.toString());
                    }
                    window.dispose();
                }
            }
        });
        timer.start();
    }

    /**
     * The texts of the dialogs closed so far, one string a dialog.
     */
    public List<String> texts() {
        synchronized (texts) {
            // A copy, so the caller can iterate without holding the lock while the timer adds
            // more.
            return new ArrayList<String>(texts);
        }
    }

    @Override
    public void close() {
        // Dialogs shown after this stay open; the texts kept so far can still be read.
        timer.stop();
    }

    /**
     * Depth first, in component order; a label's own children are searched too, since every Swing
     * component is a container.
     */
    private static void collect(Container container, StringBuilder text) {
        for (Component component : container.getComponents()) {
            if (component instanceof JLabel) {
                text.append('\n').append(((JLabel) component).getText());
            } else if (component instanceof JTextComponent) {
                text.append('\n').append(((JTextComponent) component).getText());
            }
            if (component instanceof Container) {
                collect((Container) component, text);
            }
        }
    }
}
