/*
 * Modal form with two store fields, each beside a lookup button. OK runs inputAccepted, which
 * requires at least one store and checks every non-empty one against the store table before
 * closing with cancelled cleared. The caller then reads getParam. The home organisation from the
 * constructor's bean filters both the lookup buttons and the existence query.
 */
package com.solrolin.epbtls.internal;

import com.bririren.pst.entity.Storemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epblovext.ui.GeneralLovButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Asks for the stores a batch change gives the lines of a document: the store and the second
 * store (the one goods go to); an empty one is left as it is. getParam gives
 * "STORE_ID^=^..^STORE_ID2^=^..".
 */
public class BatchChangeStoreIdsDialog extends JDialog {

    public static final String MSG_ID_1 = "Please input a store";
    public static final String MSG_ID_2 = "Store not found: ";
    /**
     * Kept as a field because both addRow and storeExists read the home organisation and other
     * home settings from it.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    private final JTextField storeIdTextField = new JTextField(12);
    private final JTextField storeId2TextField = new JTextField(12);
    private boolean cancelled = true;

    public BatchChangeStoreIdsDialog(ApplicationHomeVariable applicationHomeVariable) {
        super(EpbSharedObjects.getShellFrame(), "Batch Change Store", true);
        // Must be assigned before the addRow calls below, which read it to set up the lookup
        // buttons.
        this.applicationHomeVariable = applicationHomeVariable;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JPanel formPanel = new JPanel(new GridBagLayout());
        formPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        addRow(formPanel, 0, "Store", storeIdTextField);
        addRow(formPanel, 1, "Store 2", storeId2TextField);
        JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                // Rejected input leaves the dialog open and cancelled true.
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
        // An empty field yields an empty value: filling only Store 2 with "S2" gives
        // "STORE_ID^=^^STORE_ID2^=^S2".
        return "STORE_ID^=^" + storeIdTextField.getText().trim() + "^STORE_ID2^=^" + storeId2TextField.getText().trim();
    }

    private boolean inputAccepted() {
        String storeId = storeIdTextField.getText().trim();
        String storeId2 = storeId2TextField.getText().trim();
        // At least one store is required; filling just one is accepted, and the other is passed on
        // empty.
        if (storeId.length() == 0 && storeId2.length() == 0) {
            JOptionPane.showMessageDialog(this, MSG_ID_1, getTitle(), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Checks the first field, then the second, and stops at the first store not found,
        // focusing that field so only one not-found warning appears per OK.
        for (JTextField textField : new JTextField[]{storeIdTextField, storeId2TextField}) {
            String value = textField.getText().trim();
            if (value.length() != 0 && !storeExists(value)) {
                JOptionPane.showMessageDialog(this, MSG_ID_2 + value, getTitle(), JOptionPane.WARNING_MESSAGE);
                textField.requestFocusInWindow();
                return false;
            }
        }
        return true;
    }

    private boolean storeExists(String storeId) {
        try {
            // A row counts as found if its STORE_ID matches and its ORG_ID is null, empty or the
            // home organisation. Stores not tied to any organisation therefore match every
            // organisation.
            return EpbApplicationUtility.getSingleEntityBeanResult(Storemas.class, "SELECT * FROM STOREMAS WHERE STORE_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?)",
                    Arrays.asList(new Object[]{storeId, applicationHomeVariable.getHomeOrgId()})) != null;
        } catch (Throwable throwable) {
            // Any failure of the lookup is logged and shown, then treated as not found.
            // inputAccepted then follows it with its own not-found warning and keeps the dialog
            // open.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return false;
        }
    }

    private void addRow(JPanel formPanel, int row, String label, JTextField textField) {
        // Each field gets its own lookup button, configured for the STOREMAS list with the home
        // charset, organisation and location, and handed this row's text field.
        GeneralLovButton lovButton = new GeneralLovButton();
        lovButton.setText("...");
        lovButton.setSpecifiedLovId("STOREMAS");
        lovButton.setCharset(applicationHomeVariable.getHomeCharset());
        lovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        lovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        lovButton.setTextFieldForValueAtPosition1(textField);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridy = row;
        constraints.insets = new Insets(2, 2, 2, 2);
        constraints.anchor = GridBagConstraints.WEST;
        formPanel.add(new JLabel(label), constraints);
        constraints.gridx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        formPanel.add(textField, constraints);
        // Column 2 holds the button at its natural size, so only the text field in column 1
        // absorbs extra width.
        constraints.gridx = 2;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        formPanel.add(lovButton, constraints);
    }
}
