package com.bririren.framework;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A modal error report: the error icon and message on top, the detail (a server trace or the
 * stack trace of a throwable) in a scrollable area below, and an OK button.
 */
@SuppressWarnings("serial")
public class ErrorView extends View {

    private static final Log LOG = LogFactory.getLog(ErrorView.class);

    /**
     * Shows the error with the stack trace of the throwable as its detail.
     */
    public static void showErrorDialog(final String title, final String message, final Throwable throwable) {
        // A null throwable leaves the detail null, and the detail area is then hidden.
        String detail = null;
        if (throwable != null) {
            final StringWriter stringWriter = new StringWriter();
            // printStackTrace writes the causes as well.
            throwable.printStackTrace(new PrintWriter(stringWriter));
            detail = stringWriter.toString();
        }
        showErrorDialog(title, message, detail);
    }

    /**
     * Shows the error with a text detail, and returns once the user has closed it.
     */
    public static void showErrorDialog(final String title, final String message, final String detail) {
        // Without a screen the error can only be logged.
        if (GraphicsEnvironment.isHeadless()) {
            // For example, title "Load", message "failed" and detail "x" give "Load: failed"
            // followed by "x" on the next line.
            LOG.error((title == null ? "" : title + ": ") + message + (detail == null ? "" : "\n" + detail));
            return;
        }
        View.showDialog(new ErrorView(message, detail),
                title == null ? UIManager.getString("OptionPane.messageDialogTitle") : title);
    }

    private final Action okAction;

    private ErrorView(final String message, final String detail) {
        okAction = new AbstractAction(BundleGetter.getBundle().getString("ACTION_OK")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                cleanUpAndDisposeContainer();
            }
        };
        final JLabel messageLabel = new JLabel(message == null ? "" : message,
                UIManager.getIcon("OptionPane.errorIcon"), JLabel.LEADING);
        final JTextArea detailTextArea = new JTextArea(detail == null ? "" : detail);
        detailTextArea.setEditable(false);
        // Puts the caret at the start so the scroll pane opens at the top of the trace.
        detailTextArea.setCaretPosition(0);
        final JScrollPane detailScrollPane = new JScrollPane(detailTextArea);
        detailScrollPane.setPreferredSize(new Dimension(560, 240));
        // An empty detail leaves only the message.
        detailScrollPane.setVisible(detail != null && !detail.trim().isEmpty());
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.setOpaque(false);
        buttonPanel.add(new JButton(okAction));

        setLayout(new BorderLayout(10, 10));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(messageLabel, BorderLayout.NORTH);
        add(detailScrollPane, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);

        // Both Enter and Escape trigger OK while any child has focus.
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KEY_STROKE_ENTER, ACTION_MAP_KEY_ENTER);
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KEY_STROKE_ESCAPE, ACTION_MAP_KEY_ESCAPE);
        getActionMap().put(ACTION_MAP_KEY_ENTER, okAction);
        getActionMap().put(ACTION_MAP_KEY_ESCAPE, okAction);
    }

    /**
     * The view holds nothing that needs releasing.
     */
    @Override
    public void cleanup() {
    }
}
