/*
 * Dialog panel with one date picker and OK and Cancel buttons, used to collect a single date. The
 * constructor builds the components, then wires the actions, key bindings and label text. The
 * caller shows the panel, then reads isCancelled and getExpDalyDate. cancelled starts true and
 * turns false only when OK is pressed with a date chosen, so any other way of closing reads as
 * cancelled.
 */
package com.solrolin.app.pon;

import com.bririren.framework.BundleControl;
import com.bririren.framework.View;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdesktop.swingx.JXDatePicker;

public class PoChangeExpDlyDateView extends View {
    
    /**
     * Returns the picker's current date, which can be null when the dialog was cancelled.
     */
    public Date getExpDalyDate() {
        return this.expDlyDateDatePicker.getDate();
    }
    
    @Override
    public void cleanup() {
        
    }
    
    private void postInit() {
        // Setting the actions replaces the button texts from initComponents with the bundle's
        // ACTION_OK and ACTION_CANCEL names.
        this.okButton.setAction(this.okAction);
        this.cancelButton.setAction(this.cancelAction);        
        // getInputMap without arguments is the WHEN_FOCUSED map, so Enter and Escape fire the OK
        // and Cancel actions only while the panel itself holds focus.
        this.getInputMap().put(KEY_STROKE_ENTER, "enter");
        this.getActionMap().put("enter", okAction);
        this.getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        this.getActionMap().put("escape", cancelAction);
        // Replaces the placeholder label text set in initComponents with the localized one.
        this.expDlyDateLabel.setText(this.bundle.getString("LABEL_EXP_DLY_DATE"));
    }
    
    private void doOK() {
        // OK with no date chosen does nothing and keeps the dialog open.
        if (this.expDlyDateDatePicker.getDate() == null) {
            return;
        }
        // The flag is set before disposing, so the caller reads the final value once the dialog
        // closes.
        cancelled = false;
        super.cleanUpAndDisposeContainer();
    }
    
    private void doCancel() {
        // Also reached by Escape through the action map binding.
        cancelled = true;
        super.cleanUpAndDisposeContainer();
    }
    
    private final static Log LOG = LogFactory.getLog(PoChangeExpDlyDateView.class);
    /**
     * Field initializers run in textual order, so bundle must stay above okAction and
     * cancelAction, which read it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("pon", BundleControl.getAppBundleControl());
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
     * Starts true, so any close that does not go through doOK counts as a cancel.
     */
    private boolean cancelled = true;
    private JButton cancelButton;
    private JLabel dummyLabel1;
    private JLabel dummyLabel2;
    /**
     * Public, so other code can read or set the picker directly as well as through getExpDalyDate.
     */
    public JXDatePicker expDlyDateDatePicker;
    private JLabel expDlyDateLabel;
    private JButton okButton;
    
    public PoChangeExpDlyDateView() {
        this.initComponents();
        this.postInit();
    }
    
    public boolean isCancelled() {
        return cancelled;
    }
    
    /**
     * Creates and lays out the components. postInit must run afterwards, because it uses the
     * buttons and label created here.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        dummyLabel1 = new JLabel();
        expDlyDateLabel = new JLabel();
        expDlyDateDatePicker = new JXDatePicker();
        okButton = new JButton();
        cancelButton = new JButton();
        dummyLabel2 = new JLabel();
        
        //---- expDlyDateLabel ----
        expDlyDateLabel.setText("Please specify exp dly date");
        
        //---- expDlyDateDatePicker ----
        expDlyDateDatePicker.setFont(new Font("SansSerif", Font.PLAIN, 12));
        expDlyDateDatePicker.setName("expDlyDateDatePicker");
        // Matches the fixed width of 150 and height of 23 that the layout gives the picker.
        expDlyDateDatePicker.setPreferredSize(new Dimension(150, 23));
        
        //---- okButton ----
        okButton.setText("OK");
        
        //---- cancelButton ----
        cancelButton.setText("Cancel");
        
        // The empty dummy labels stretch across the full width, one above and one below the
        // content, as padding.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, OK and Cancel sit at either end of a stretchable gap. The label and picker
        // are stacked left-aligned with free space after them.
        layout.setHorizontalGroup(
            layout.createParallelGroup()
            .addComponent(dummyLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(dummyLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup()
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup()
                            .addComponent(expDlyDateLabel)
                            .addComponent(expDlyDateDatePicker, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        
        //---- linkSize ----
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});
        
        // Vertically the order is: top dummy label, gap of 18, label, picker at height 23, gap of
        // 23, both buttons centered in one row, gap of 18, bottom dummy label. The linkSize calls
        // give the two buttons the same width and height.
        layout.setVerticalGroup(
            layout.createParallelGroup()
            .addGroup(layout.createSequentialGroup()
                .addComponent(dummyLabel1)
                .addGap(18, 18, 18)
                .addComponent(expDlyDateLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(expDlyDateDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addGap(23, 23, 23)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addGap(18, 18, 18)
                .addComponent(dummyLabel2))
        );
        
        //---- linkSize ----
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {cancelButton, okButton});
        // </editor-fold>
    }//GEN-END:initComponents
}
