/*
 * Modal form with a free-text amount and a dropdown of rounding steps. OK first checks that the
 * amount parses as a BigDecimal, and only then closes with cancelled cleared; the caller then
 * reads getParam. Cancel or the close box leave cancelled true.
 */
package com.solrolin.epbtls.internal;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Asks for the amount a batch value adjustment spreads over the lines of a document, in
 * proportion to their values, rounded to the step chosen. getParam gives
 * "ADJ_VALUE^=^..^ROUND_UP^=^..".
 */
public class BatchAdjValueDialog extends JDialog {

    /**
     * Warning shown by inputAccepted when the amount does not parse.
     */
    public static final String MSG_ID_1 = "Please input a valid number";
    private final JTextField adjValueTextField = new JTextField(10);
    private final JComboBox roundUpComboBox = new JComboBox();
    private boolean cancelled = true;

    public BatchAdjValueDialog(ApplicationHomeVariable applicationHomeVariable, Object headerEntityInstance, List entityInstanceList) {
        super(EpbSharedObjects.getShellFrame(), "Batch Adjust Value", true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JPanel formPanel = new JPanel(new GridBagLayout());
        formPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // The steps are kept as strings and passed into the parameter text exactly as listed; the
        // selected step is never parsed here.
        for (String mask : new String[]{"0.000001", "0.0001", "0.01", "0.05", "0.10", "0.50", "1.00", "5.00", "10.00", "50.00", "100.00", "500.00"}) {
            roundUpComboBox.addItem(mask);
        }
        // Preselects the step of one hundredth, which takes effect because "0.01" is one of the
        // items added just above.
        roundUpComboBox.setSelectedItem("0.01");
        addRow(formPanel, 0, "Adjust value", adjValueTextField);
        addRow(formPanel, 1, "Round to", roundUpComboBox);
        JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                // On invalid input the dialog stays open with cancelled still true, so the user
                // can correct the amount.
                if (inputAccepted()) {
                    cancelled = false;
                    dispose();
                }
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
        getContentPane().add(formPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public String getParam() {
        // Uses the trimmed text as typed, not a normalised number: "  250 " with step "0.05" gives
        // "ADJ_VALUE^=^250^ROUND_UP^=^0.05", and an accepted form such as "1E+3" is passed on
        // unchanged.
        return "ADJ_VALUE^=^" + adjValueTextField.getText().trim() + "^ROUND_UP^=^" + roundUpComboBox.getSelectedItem();
    }

    private boolean inputAccepted() {
        try {
            // Parsing is the whole check: empty text, letters or "1,000" throw
            // NumberFormatException, while negatives, zero and exponent forms such as "-12.5" or
            // "1E+3" pass.
            new BigDecimal(adjValueTextField.getText().trim());
            return true;
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, MSG_ID_1, getTitle(), JOptionPane.WARNING_MESSAGE);
            // Returns focus to the amount field so the user can retype at once.
            adjValueTextField.requestFocusInWindow();
            return false;
        }
    }

    /**
     * Puts the label in column 0 and the component in column 1 of the given row; only the
     * component stretches horizontally to take the spare width.
     */
    private static void addRow(JPanel formPanel, int row, String label, JComponent component) {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridy = row;
        constraints.insets = new Insets(2, 2, 2, 2);
        constraints.anchor = GridBagConstraints.WEST;
        formPanel.add(new JLabel(label), constraints);
        constraints.gridx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        formPanel.add(component, constraints);
    }
}
