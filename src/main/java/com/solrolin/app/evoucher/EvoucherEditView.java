/*
 * Edits an e-voucher's pass code and expiry date in a dialog, with the record key and VIP id shown
 * but not editable. The constructor builds the widgets, then binds the actions, keys and bundle
 * texts, then fills the fields from the caller's map. That order matters, because each step uses
 * the fields the step before it created. The OK and Cancel actions set the cancelled flag and then
 * close the container. The caller reads that flag and then the two getters.
 */
package com.solrolin.app.evoucher;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.View;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Dialog that edits the pass code and the expiry date of an e-voucher; the record key and VIP id
 * of the selected row are shown read-only. Read isCancelled before the getters.
 */
public class EvoucherEditView extends View {

    /**
     * getPassword returns a char array; the pass code is never prefilled, so this is whatever the
     * user typed, possibly an empty string.
     */
    public String getPassCode() {
        return new String(this.passCodeField.getPassword());
    }

    /**
     * Null when the map gave no EXP_DATE and the user picked none.
     */
    public Date getExpDate() {
        return this.expDateDatePicker.getDate();
    }

    /**
     * Stays true unless OK was chosen, so closing the dialog any other way also reads as
     * cancelled.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void cleanup() {
    }

    /**
     * Runs after initComponents, because the buttons and labels must already exist.
     */
    private void postInit() {
        // setAction replaces the button's "OK" and "Cancel" text with the action names from the
        // bundle.
        this.okButton.setAction(this.okAction);
        this.cancelButton.setAction(this.cancelAction);
        // Enter and Escape on the panel fire the same actions as the two buttons.
        this.getInputMap().put(KEY_STROKE_ENTER, "enter");
        this.getActionMap().put("enter", okAction);
        this.getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        this.getActionMap().put("escape", cancelAction);
        // These bundle texts overwrite the English captions set in initComponents.
        this.recKeyLabel.setText(this.bundle.getString("LABEL_REC_KEY"));
        this.vipIdLabel.setText(this.bundle.getString("LABEL_VIP_ID"));
        this.passCodeLabel.setText(this.bundle.getString("LABEL_PASS_CODE"));
        this.expDateLabel.setText(this.bundle.getString("LABEL_EXP_DATE"));
    }

    /**
     * REC_KEY and VIP_ID may be of any type and are shown through toString. A missing key leaves
     * its field empty. EXP_DATE must be a Date or null, or the cast throws ClassCastException.
     */
    private void defValue(Map<String, Object> parameterMap) {
        Object recKey = parameterMap.get("REC_KEY");
        Object vipId = parameterMap.get("VIP_ID");
        this.recKeyTextField.setText(recKey == null ? null : recKey.toString());
        this.vipIdTextField.setText(vipId == null ? null : vipId.toString());
        this.expDateDatePicker.setDate((Date) parameterMap.get("EXP_DATE"));
    }

    /**
     * The flag is set before the container is disposed, so a caller waiting on the dialog already
     * sees false.
     */
    private void doOK() {
        cancelled = false;
        super.cleanUpAndDisposeContainer();
    }

    private void doCancel() {
        cancelled = true;
        super.cleanUpAndDisposeContainer();
    }

    private final ApplicationHome applicationHome;
    /**
     * Instance initialisers run in the order they are written, so bundle is loaded before the two
     * actions that read their names from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("evoucher", BundleControl.getAppBundleControl());
    private final Action okAction = new AbstractAction(this.bundle.getString("ACTION_OK")) {

        public void actionPerformed(ActionEvent e) {
            doOK();
        }
    };
    private final Action cancelAction = new AbstractAction(this.bundle.getString("ACTION_CANCEL")) {

        public void actionPerformed(ActionEvent e) {
            doCancel();
        }
    };
    /**
     * Starts true so that any exit other than doOK counts as a cancel.
     */
    private boolean cancelled = true;
    private JButton cancelButton;
    private JButton okButton;
    private JLabel recKeyLabel;
    public JTextField recKeyTextField;
    private JLabel vipIdLabel;
    public JTextField vipIdTextField;
    private JLabel passCodeLabel;
    public JPasswordField passCodeField;
    private JLabel expDateLabel;
    public JXDatePicker expDateDatePicker;

    public EvoucherEditView(ApplicationHome applicationHome, Map<String, Object> parameterMap) {
        this.applicationHome = applicationHome;
        this.initComponents();
        this.postInit();
        this.defValue(parameterMap);
    }

    private void initComponents() {
        recKeyLabel = new JLabel("Rec Key:");
        recKeyTextField = new JTextField();
        vipIdLabel = new JLabel("VIP ID:");
        vipIdTextField = new JTextField();
        passCodeLabel = new JLabel("Pass Code:");
        passCodeField = new JPasswordField();
        expDateLabel = new JLabel("Exp Date:");
        expDateDatePicker = new JXDatePicker();
        okButton = new JButton("OK");
        cancelButton = new JButton("Cancel");

        // The key and VIP id are display only; just the pass code and the date can be edited.
        recKeyTextField.setEditable(false);
        vipIdTextField.setEditable(false);
        // Every input gets the same font and a 150 by 23 preferred size, which the layout below
        // keeps fixed.
        for (Component component : new Component[]{recKeyTextField, vipIdTextField, passCodeField, expDateDatePicker}) {
            component.setFont(new Font("SansSerif", Font.PLAIN, 12));
            component.setPreferredSize(new Dimension(150, 23));
        }
        for (JLabel label : new JLabel[]{recKeyLabel, vipIdLabel, passCodeLabel, expDateLabel}) {
            label.setHorizontalAlignment(SwingConstants.TRAILING);
        }

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Labels sit in a right-aligned column beside the fixed-width inputs. Below them the OK
        // and Cancel buttons are pushed to the two edges by a gap that can grow.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(recKeyLabel)
                        .addComponent(vipIdLabel)
                        .addComponent(passCodeLabel)
                        .addComponent(expDateLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup()
                        .addComponent(recKeyTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addComponent(vipIdTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addComponent(passCodeField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addComponent(expDateDatePicker, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)))
                .addGroup(layout.createSequentialGroup()
                    .addComponent(okButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cancelButton)))
            .addContainerGap());
        // Gives both buttons the width of the wider one.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{cancelButton, okButton});
        // Four label rows, centred and separated by related gaps, then an 18 pixel gap before the
        // button row.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(recKeyLabel)
                .addComponent(recKeyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(vipIdLabel)
                .addComponent(vipIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(passCodeLabel)
                .addComponent(passCodeField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(expDateLabel)
                .addComponent(expDateDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
            .addGap(18, 18, 18)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(okButton)
                .addComponent(cancelButton))
            .addContainerGap());
    }
}
