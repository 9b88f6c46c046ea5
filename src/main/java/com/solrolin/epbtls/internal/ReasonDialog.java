/*
 * Opens a modal dialog with a reason text field, plus a list-of-values button when extraParameters
 * holds LOV_ID. OK closes the dialog only when the trimmed text is non-empty. After showing the
 * dialog, the caller checks isCancelled and then reads getReason.
 */
package com.solrolin.epbtls.internal;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epblovext.ui.GeneralLovButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Asks for the reason of a document function (complete, undo post ...): typed, or picked from the
 * list of values whose id the parameter LOV_ID gives.
 */
public class ReasonDialog extends JDialog {

    public static final String MSG_ID_1 = "Please input a reason";
    private final JTextField reasonTextField = new JTextField(20);
    /**
     * Starts as true. Only an accepted OK sets it to false, so both Cancel and closing the window
     * count as cancelled.
     */
    private boolean cancelled = true;

    public ReasonDialog(ApplicationHomeVariable applicationHomeVariable, Map<String, Object> extraParameters) {
        super(EpbSharedObjects.getShellFrame(), "Reason", true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JPanel formPanel = new JPanel(new BorderLayout(4, 4));
        formPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        formPanel.add(new JLabel("Reason"), BorderLayout.WEST);
        formPanel.add(reasonTextField, BorderLayout.CENTER);
        // A null extraParameters map is treated as having no LOV_ID. Any value found there is
        // passed on through toString.
        Object lovId = extraParameters == null ? null : extraParameters.get("LOV_ID");
        if (lovId != null) {
            GeneralLovButton lovButton = new GeneralLovButton();
            lovButton.setText("...");
            lovButton.setSpecifiedLovId(lovId.toString());
            // applicationHomeVariable is only read inside this branch, so it is dereferenced only
            // when LOV_ID is present.
            lovButton.setCharset(applicationHomeVariable.getHomeCharset());
            lovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            lovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            lovButton.setTextFieldForValueAtPosition1(reasonTextField);
            formPanel.add(lovButton, BorderLayout.EAST);
        }
        JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                // Text made only of spaces is rejected: "   " trims to length 0. A warning is
                // shown and the dialog stays open.
                if (reasonTextField.getText().trim().length() == 0) {
                    JOptionPane.showMessageDialog(ReasonDialog.this, MSG_ID_1, getTitle(), JOptionPane.WARNING_MESSAGE);
                    return;
                }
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
        getContentPane().add(formPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Pressing Enter in the dialog triggers OK and its blank check.
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Returns trimmed text: " late delivery " gives "late delivery".
     */
    public String getReason() {
        return reasonTextField.getText().trim();
    }
}
