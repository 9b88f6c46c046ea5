/*
 * Modal form with a discount text and a line type. OK requires non-empty text that
 * Calculator.getNetDiscount handles without a NumberFormatException, then closes with cancelled
 * cleared. The caller then reads getParam, which runs the same Calculator call again to fill
 * DISC_NUM. Cancel or the close box leave cancelled true.
 */
package com.solrolin.epbtls.internal;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.maths.Calculator;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
 * Asks for the discount a batch update gives the lines of a line type ("%" for all): a discount
 * text such as "10%" or "10%+5%". getParam gives "DISC_CHR^=^..^DISC_NUM^=^..^LINE_TYPE^=^..",
 * DISC_NUM being the single percentage of the discount text.
 */
public class BatchUpdateDialog extends JDialog {

    /**
     * Warning shown for empty text and for any NumberFormatException from the discount
     * calculation.
     */
    public static final String MSG_ID_1 = "Please input a valid discount";
    private final JTextField discChrTextField = new JTextField(10);
    private final JComboBox lineTypeComboBox = new JComboBox();
    private boolean cancelled = true;

    public BatchUpdateDialog(ApplicationHomeVariable applicationHomeVariable, Object headerEntityInstance, List entityInstanceList) {
        super(EpbSharedObjects.getShellFrame(), "Batch Update Discount", true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JPanel formPanel = new JPanel(new GridBagLayout());
        formPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // "%" is added first and is therefore preselected; the codes go into LINE_TYPE unchanged.
        lineTypeComboBox.addItem("%");
        lineTypeComboBox.addItem("S");
        lineTypeComboBox.addItem("N");
        lineTypeComboBox.addItem("M");
        addRow(formPanel, 0, "Discount", discChrTextField);
        addRow(formPanel, 1, "Line type", lineTypeComboBox);
        JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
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
        // Trimmed once and used for both DISC_CHR and the calculation, so the two values come from
        // the same text.
        String discChr = discChrTextField.getText().trim();
        // toPlainString keeps DISC_NUM free of exponent notation. The calculation is repeated here
        // without the try of inputAccepted, so it relies on being called after OK accepted the
        // same text.
        return "DISC_CHR^=^" + discChr + "^DISC_NUM^=^" + Calculator.getNetDiscount(discChr).toPlainString()
                + "^LINE_TYPE^=^" + lineTypeComboBox.getSelectedItem();
    }

    private boolean inputAccepted() {
        try {
            // Empty text is routed into the same catch as a failed calculation, so it gets the
            // same warning without being passed to Calculator.
            if (discChrTextField.getText().trim().length() == 0) {
                throw new NumberFormatException();
            }
            // Called only for its possible exception; the returned value is discarded and
            // recomputed in getParam.
            Calculator.getNetDiscount(discChrTextField.getText().trim());
            return true;
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, MSG_ID_1, getTitle(), JOptionPane.WARNING_MESSAGE);
            // Focus goes back to the discount text so the user can retype it.
            discChrTextField.requestFocusInWindow();
            return false;
        }
    }

    /**
     * Puts the label in column 0 and the component in column 1 of the row, with the component
     * filling the spare width.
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
