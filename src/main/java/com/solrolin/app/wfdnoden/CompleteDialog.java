/*
 * Shows a modal form with a complete check box and a remark field, closed by OK or Cancel. The
 * caller builds it, may prefill the remark with setRemark, and shows it. When that blocking call
 * returns, the caller reads isOkButtonClicked and then getComplete and getRemark.
 */
package com.solrolin.app.wfdnoden;

import com.bririren.framework.BundleControl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog that completes a workflow node: whether it is completed ("Y") or not ("N"), with a
 * remark; read isOkButtonClicked before the getters.
 */
public class CompleteDialog extends JDialog {

    /**
     * The complete flag the service takes: "Y" when ticked, else "N".
     */
    public String getComplete() {
        return completeCheckBox.isSelected() ? "Y" : "N";
    }

    public String getRemark() {
        return remarkTextField.getText();
    }

    /**
     * Call before showing the dialog to prefill the remark; getRemark reads the text back as
     * typed, without trimming.
     */
    public void setRemark(String remark) {
        remarkTextField.setText(remark);
    }

    public boolean isOkButtonClicked() {
        return okButtonClicked;
    }

    private final ApplicationHomeVariable applicationHomeVariable;
    private final ResourceBundle bundle = ResourceBundle.getBundle("wfdnoden", BundleControl.getAppBundleControl());
    private final JCheckBox completeCheckBox = new JCheckBox();
    private final JTextField remarkTextField = new JTextField(30);
    /**
     * Stays false when the window is closed with its close box, since DISPOSE_ON_CLOSE disposes
     * the dialog without running either action.
     */
    private boolean okButtonClicked = false;

    public CompleteDialog(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
        // Modality makes the call that shows the dialog wait until dispose, which is what lets the
        // caller read the result right after it.
        setModal(true);
        setTitle(bundle.getString("TITLE_COMPLETE"));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Ticked by default, so pressing OK without touching it gives "Y"; the user must untick it
        // to send "N".
        completeCheckBox.setSelected(true);
        JPanel fieldPanel = new JPanel(new GridLayout(0, 2, 6, 4));
        fieldPanel.add(new JLabel(bundle.getString("LABEL_COMPLETE")));
        fieldPanel.add(completeCheckBox);
        fieldPanel.add(new JLabel(bundle.getString("LABEL_REMARK")));
        fieldPanel.add(remarkTextField);
        Action okAction = new AbstractAction(bundle.getString("ACTION_OK")) {

            public void actionPerformed(ActionEvent e) {
                okButtonClicked = true;
                dispose();
            }
        };
        Action cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {

            public void actionPerformed(ActionEvent e) {
                okButtonClicked = false;
                dispose();
            }
        };
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(new JButton(okAction));
        buttonPanel.add(new JButton(cancelAction));
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        mainPanel.add(fieldPanel, BorderLayout.CENTER);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);
        setContentPane(mainPanel);
        // Packing after the content pane is set sizes the dialog to its fields, and a null parent
        // centres it on the screen.
        pack();
        setLocationRelativeTo(null);
    }
}
