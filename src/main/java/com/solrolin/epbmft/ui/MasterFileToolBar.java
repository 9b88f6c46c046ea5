package com.solrolin.epbmft.ui;

import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * The tool bar of a list of master records: add, edit, view and delete the selected record, and a
 * transfer button, hidden until an application shows and handles it.
 */
public class MasterFileToolBar extends JToolBar {

    public JButton getTransferButton() {
        return transferButton;
    }

    public final JButton addButton = new JButton("Add");
    public final JButton editButton = new JButton("Edit");
    public final JButton viewButton = new JButton("View");
    public final JButton deleteButton = new JButton("Delete");
    public final JButton transferButton = new JButton("Transfer");

    public MasterFileToolBar() {
        setFloatable(false);
        setRollover(true);
        for (JButton button : new JButton[]{addButton, editButton, viewButton, deleteButton, transferButton}) {
            // The buttons take no focus, so a click leaves the focus where it was.
            button.setFocusable(false);
            add(button);
        }
        // Hidden until an application shows it through getTransferButton.
        transferButton.setVisible(false);
    }
}
