/*
 * Shows a message in a modal dialog, or only logs it at info level when no display is available.
 * The constructor puts the icon on the west, the word-wrapped text in a transparent scroll pane in
 * the centre and the button row at the bottom. It binds Enter and Escape to the same OK action as
 * the button, so all three close the dialog through cleanUpAndDisposeContainer.
 */
package com.bririren.framework;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A modal message: an icon for the message type beside the (possibly long) message text, and an
 * OK button.
 */
@SuppressWarnings("serial")
public class MessageView extends View {

    /**
     * Used only when running headless.
     */
    private static final Log LOG = LogFactory.getLog(MessageView.class);

    /**
     * Shows the message and returns once the user has closed it.
     *
     * @param title dialog title
     * @param message the text, which may span several lines
     * @param messageType one of the JOptionPane message types
     */
    public static void showMessageDialog(final String title, final String message, final int messageType) {
        // Without a screen the message can only be logged.
        if (GraphicsEnvironment.isHeadless()) {
            LOG.info(title + ": " + message);
            return;
        }
        // A null title becomes an empty dialog title.
        View.showDialog(new MessageView(message, messageType), title == null ? "" : title);
    }

    /**
     * One action shared by the button and both key bindings.
     */
    private final Action okAction;

    private MessageView(final String message, final int messageType) {
        okAction = new AbstractAction(BundleGetter.getBundle().getString("ACTION_OK")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                cleanUpAndDisposeContainer();
            }
        };
        // getIcon yields null for unknown types, leaving the label without an icon.
        final JLabel iconLabel = new JLabel(getIcon(messageType));
        // Keeps the icon level with the first line when the text is taller than it.
        iconLabel.setVerticalAlignment(JLabel.TOP);
        // A null message shows as empty text.
        final JTextArea textArea = new JTextArea(message == null ? "" : message);
        textArea.setEditable(false);
        // Wrapping at word boundaries keeps the text within the 360-pixel width, so long messages
        // grow downward and scroll once they pass 100 pixels.
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        // With the text area, scroll pane and viewport all transparent, the view's background
        // shows through and the text reads like a label.
        textArea.setOpaque(false);
        final JScrollPane scrollPane = new JScrollPane(textArea);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setPreferredSize(new Dimension(360, 100));
        final JButton okButton = new JButton(okAction);
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.setOpaque(false);
        buttonPanel.add(okButton);

        setLayout(new BorderLayout(10, 10));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(iconLabel, BorderLayout.WEST);
        add(scrollPane, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);

        // The bindings fire while focus is anywhere inside this view, such as on the OK button.
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KEY_STROKE_ENTER, ACTION_MAP_KEY_ENTER);
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KEY_STROKE_ESCAPE, ACTION_MAP_KEY_ESCAPE);
        // Both keys map to okAction, so Escape closes the dialog just as OK does.
        getActionMap().put(ACTION_MAP_KEY_ENTER, okAction);
        getActionMap().put(ACTION_MAP_KEY_ESCAPE, okAction);
    }

    /**
     * Holds nothing of its own to release.
     */
    @Override
    public void cleanup() {
    }

    /**
     * Maps a JOptionPane message type to the look and feel's icon, for example WARNING_MESSAGE to
     * OptionPane.warningIcon; PLAIN_MESSAGE and any other value give null.
     */
    private static Icon getIcon(final int messageType) {
        switch (messageType) {
            case JOptionPane.ERROR_MESSAGE:
                return UIManager.getIcon("OptionPane.errorIcon");
            case JOptionPane.WARNING_MESSAGE:
                return UIManager.getIcon("OptionPane.warningIcon");
            case JOptionPane.QUESTION_MESSAGE:
                return UIManager.getIcon("OptionPane.questionIcon");
            case JOptionPane.INFORMATION_MESSAGE:
                return UIManager.getIcon("OptionPane.informationIcon");
            default:
                return null;
        }
    }
}
