package com.solrolin.epbrnt.ui;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JToolBar;

/**
 * The tool bar of a record's detail: moves to the first, previous, next and last record, shows
 * which one it is, and saves or closes.
 */
public class RecordNavigationToolBar extends JToolBar {

    /**
     * Shows the position (index from 0) among the records and enables the moves it allows.
     */
    public void showPosition(int index, int count, boolean navigable) {
        positionLabel.setText(count == 0 ? "" : (index + 1) + " / " + count);
        firstButton.setEnabled(navigable && index > 0);
        previousButton.setEnabled(navigable && index > 0);
        nextButton.setEnabled(navigable && index < count - 1);
        lastButton.setEnabled(navigable && index < count - 1);
    }

    public final JButton firstButton = new JButton("|<");
    public final JButton previousButton = new JButton("<");
    public final JButton nextButton = new JButton(">");
    public final JButton lastButton = new JButton(">|");
    public final JButton saveButton = new JButton("Save");
    public final JButton closeButton = new JButton("Close");
    private final JLabel positionLabel = new JLabel();

    public RecordNavigationToolBar() {
        setFloatable(false);
        setRollover(true);
        for (JButton button : new JButton[]{firstButton, previousButton, nextButton, lastButton}) {
            button.setFocusable(false);
            add(button);
        }
        addSeparator();
        add(positionLabel);
        add(Box.createHorizontalGlue());
        saveButton.setFocusable(false);
        closeButton.setFocusable(false);
        add(saveButton);
        add(closeButton);
    }
}
