/*
 * Builds the dialog content that asks for a due date with a date picker and OK and Cancel buttons.
 * OK closes the dialog only when a date has been picked, and it clears the cancelled flag. Cancel
 * and Escape close the dialog with the flag set. The caller shows the view, checks isCancelled and
 * then reads the date through getExpDalyDate.
 */
package com.solrolin.app.wochgn;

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

public class PoChangeDueDateView extends View {

    private static final Log LOG = LogFactory.getLog(PoChangeDueDateView.class);
    /**
     * Unlike the action, this view loads the "wochgn" bundle with the application bundle control.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("wochgn", BundleControl.getAppBundleControl());
    private final Action okAction;
    private final Action cancelAction;
    /**
     * The flag starts true, so a dialog closed without OK reads as cancelled.
     */
    private boolean cancelled = true;
    private JButton cancelButton;
    public JXDatePicker dueDateDatePicker;
    private JLabel dueDateLabel;
    private JLabel dummyLabel1;
    private JLabel dummyLabel2;
    private JButton okButton;

    /**
     * Both actions are created before the components, because postInit binds them to buttons that
     * initComponents must already have built.
     */
    public PoChangeDueDateView() {
        okAction = new AbstractAction(bundle.getString("ACTION_OK")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doOK();
            }
        };
        cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };
        initComponents();
        postInit();
    }

    @Override
    public void cleanup() {
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Returns null until a date has been picked; after OK it is never null.
     */
    public Date getExpDalyDate() {
        return dueDateDatePicker.getDate();
    }

    private void postInit() {
        // setAction replaces the fixed "OK"/"Cancel" button text from initComponents with the
        // bundle names of the actions.
        okButton.setAction(okAction);
        cancelButton.setAction(cancelAction);

        // enter confirms, escape cancels
        getInputMap().put(KEY_STROKE_ENTER, "enter");
        // Enter runs the same action as the OK button, so it also does nothing while no date is
        // picked.
        getActionMap().put("enter", okAction);
        getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        getActionMap().put("escape", cancelAction);

        // Replaces the placeholder label text set in initComponents.
        dueDateLabel.setText(bundle.getString("LABEL_DUE_DATE"));
    }

    private void doOK() {
        // Without a date the dialog stays open and the cancelled flag is unchanged.
        if (dueDateDatePicker.getDate() == null) {
            return;
        }
        cancelled = false;
        // The flag is set before disposal so the caller sees it once showDialog returns.
        super.cleanUpAndDisposeContainer();
    }

    private void doCancel() {
        cancelled = true;
        super.cleanUpAndDisposeContainer();
    }

    private void initComponents() {

        dummyLabel1 = new JLabel();
        dueDateLabel = new JLabel();
        dueDateDatePicker = new JXDatePicker();
        okButton = new JButton();
        cancelButton = new JButton();
        dummyLabel2 = new JLabel();

        // This placeholder text is overwritten by postInit from the bundle.
        dueDateLabel.setText("Please specify due date");

        dueDateDatePicker.setFont(new Font("SansSerif", Font.PLAIN, 12));
        dueDateDatePicker.setName("dueDateDatePicker");
        dueDateDatePicker.setPreferredSize(new Dimension(150, 23));

        okButton.setText("OK");

        cancelButton.setText("Cancel");

        // Both empty labels span the full width and act as top and bottom padding; OK sits at the
        // left and Cancel at the right, with a stretchable gap between them.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(dummyLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(dummyLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(dueDateLabel)
                .addComponent(dueDateDatePicker, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
                );
        // Linking makes both buttons as wide as the wider of their set widths, 60 and 78, so both
        // become 78.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});

        // From top to bottom: padding label, an 18-pixel gap, the label, the 23-pixel-high picker,
        // a 23-pixel gap, the buttons, another 18-pixel gap and the second padding label.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(dummyLabel1)
                .addGap(18, 18, 18)
                .addComponent(dueDateLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dueDateDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addGap(23, 23, 23)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(cancelButton)
                .addComponent(okButton))
                .addGap(18, 18, 18)
                .addComponent(dummyLabel2))
                );
        // Both buttons get the same height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {cancelButton, okButton});

    }
}
