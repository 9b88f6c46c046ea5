/*
 * Modal dialog with two grouped radio buttons and OK/Cancel. The caller shows it, and once it
 * closes reads isCancelled and then getAllocateType. Only the OK button clears the cancelled flag,
 * so pressing Cancel or closing the window both leave the choice unused.
 */
package com.solrolin.epbtls.internal;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;

/**
 * Asks which lines the supplier allocation of a document covers: every line ("A", the first
 * choice) or only the lines without a supplier yet ("B").
 */
public class Back2BackAllocateTypeDialog extends JDialog {

    private final JRadioButton allLinesRadioButton = new JRadioButton("All lines");
    private final JRadioButton unallocatedLinesRadioButton = new JRadioButton("Lines without a supplier");
    /**
     * Starts true so that every way of closing the dialog other than OK, including the window's
     * close box, reports a cancel.
     */
    private boolean cancelled = true;

    public Back2BackAllocateTypeDialog(ApplicationHomeVariable applicationHomeVariable, Map<String, Object> parameters) {
        // The true argument makes the dialog modal, so showing it blocks the caller until one of
        // the buttons disposes it.
        super(EpbSharedObjects.getShellFrame(), "Allocate Suppliers", true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        ButtonGroup buttonGroup = new ButtonGroup();
        JPanel choicePanel = new JPanel(new GridLayout(0, 1));
        choicePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Grouping allows at most one of the two buttons to be selected; with the first one
        // preselected below, getAllocateType always sees exactly one selected.
        buttonGroup.add(allLinesRadioButton);
        buttonGroup.add(unallocatedLinesRadioButton);
        choicePanel.add(allLinesRadioButton);
        choicePanel.add(unallocatedLinesRadioButton);
        allLinesRadioButton.setSelected(true);
        JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                cancelled = false;
                dispose();
            }
        });
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                dispose();
            }
        });
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        getContentPane().add(choicePanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Pressing Enter in the dialog triggers OK, which accepts whatever is selected at that
        // moment.
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Any state other than the second button being selected maps to "A", so the preselected
     * default yields "A".
     */
    public String getAllocateType() {
        return unallocatedLinesRadioButton.isSelected() ? "B" : "A";
    }
}
