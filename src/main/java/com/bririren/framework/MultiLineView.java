/*
 * Lets the user edit a text in a modal dialog and hands back the result. showMultiLineViewDialog
 * builds the view, shows it in a modal JDialog and blocks in setVisible until the dialog closes;
 * doOk and doCancel both end it through disposeContainer. Only doOk stores the text and clears
 * cancelled, so every other way out returns the initial text. When headless, no dialog is shown
 * and the initial text comes back unchanged.
 */
package com.bririren.framework;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

/**
 * Edits a text over several lines: a text area with OK (or Ctrl+Enter) and Cancel (or Escape).
 * Enter alone starts a new line.
 */
@SuppressWarnings("serial")
class MultiLineView extends View {

    /**
     * Ctrl+Enter confirms, leaving plain Enter to insert a line break in the text area.
     */
    private static final KeyStroke KEY_STROKE_CTRL_ENTER =
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK);

    /**
     * Shows the text for editing and returns the edited text, or the initial text when the dialog
     * is cancelled.
     */
    static synchronized String showMultiLineViewDialog(final String title, final String initialText) {
        if (GraphicsEnvironment.isHeadless()) {
            return initialText;
        }
        final MultiLineView multiLineView = new MultiLineView(initialText);
        // No owner frame is given, and modal true makes setVisible block until the dialog is
        // closed.
        final JDialog dialog = new JDialog((Frame) null, title, true);
        // Closing the window counts as cancelling.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                // doCancel ignores the event, so null is passed.
                multiLineView.cancelAction.actionPerformed(null);
            }
        });
        dialog.getContentPane().add(multiLineView);
        // Packs to the preferred sizes (the 480 by 240 scroll pane plus the buttons) and centres
        // on the screen.
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        try {
            dialog.setVisible(true);
            // Because cancelled starts true, Cancel, Escape and closing the window all return
            // initialText: editing "a" to "ab" and pressing Escape returns "a".
            return multiLineView.cancelled ? initialText : multiLineView.text;
        } finally {
            // Runs after the return value is taken, so clearing text does not alter it.
            multiLineView.cleanup();
        }
    }

    /**
     * Initialized before the constructor body runs, which needs it for the button labels.
     */
    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final JTextArea textArea = new JTextArea(12, 48);
    private final Action okAction;
    private final Action cancelAction;
    private boolean cancelled = true;
    private String text;

    private MultiLineView(final String initialText) {
        okAction = new AbstractAction(bundle.getString("ACTION_OK")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doOk();
            }
        };
        cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };
        textArea.setText(initialText);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        // Puts the caret, and so the visible part, at the top of a long text.
        textArea.setCaretPosition(0);
        final JScrollPane scrollPane = new JScrollPane(textArea);
        scrollPane.setPreferredSize(new Dimension(480, 240));
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.setOpaque(false);
        buttonPanel.add(new JButton(okAction));
        buttonPanel.add(new JButton(cancelAction));
        setLayout(new BorderLayout(8, 8));
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        add(scrollPane, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);

        // WHEN_IN_FOCUSED_WINDOW lets the keys act from anywhere in the dialog, including the text
        // area.
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_CTRL_ENTER, ACTION_MAP_KEY_ENTER);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ESCAPE, ACTION_MAP_KEY_ESCAPE);
        getActionMap().put(ACTION_MAP_KEY_ENTER, okAction);
        getActionMap().put(ACTION_MAP_KEY_ESCAPE, cancelAction);
    }

    @Override
    public void cleanup() {
        text = null;
    }

    private void doOk() {
        // Read before disposing, so the caller still has the text once setVisible returns.
        text = textArea.getText();
        // Set before disposing, because the caller reads it as soon as setVisible returns.
        cancelled = false;
        disposeContainer();
    }

    private void doCancel() {
        cancelled = true;
        disposeContainer();
    }
}
