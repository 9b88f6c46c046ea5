/*
 * Shows a modal date picker preset to today and reports, once it is closed, whether a date was
 * accepted and which one. The caller opens it, waits for setVisible to return, then reads
 * isCancelled and getAsAtDate.
 */
package com.solrolin.app.barcodeprn.ui;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Asks for the date the prices of the labels are taken at (today unless changed).
 */
public class BarcodeprnSelectDateDialog extends JDialog {

    public BarcodeprnSelectDateDialog(ApplicationHomeVariable applicationHomeVariable) {
        // Passing true makes the dialog modal, so setVisible(true) blocks the caller until a
        // button or the window close disposes it.
        super(EpbSharedObjects.getShellFrame(), "Select Date", true);
        this.applicationHomeVariable = applicationHomeVariable;
        asAtDatePicker.setDate(new Date());
        final JPanel datePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        datePanel.add(new JLabel("As at date:"));
        datePanel.add(asAtDatePicker);
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        okButton.addActionListener(e -> {
            // A picker cleared to no date counts as cancelled, so a caller that checks isCancelled
            // never gets a null date from OK.
            cancelled = asAtDatePicker.getDate() == null;
            dispose();
        });
        cancelButton.addActionListener(e -> dispose());
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().add(datePanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public Date getAsAtDate() {
        return asAtDatePicker.getDate();
    }

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Starts true, so Cancel and closing the window both read as cancelled, since neither of them
     * changes it.
     */
    private boolean cancelled = true;
    public final JXDatePicker asAtDatePicker = new JXDatePicker();
    public final JButton okButton = new JButton("OK");
    public final JButton cancelButton = new JButton("Cancel");
}
