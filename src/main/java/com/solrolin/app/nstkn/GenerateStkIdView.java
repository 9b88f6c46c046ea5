/*
 * A Swing view that collects a brand id and eight category ids for building a stock id.
 * initComponents lays out nine label and field rows with OK and Cancel buttons, and binds Enter
 * and Escape to those actions. After the container closes, the caller reads isCancelled and the
 * getters, which return trimmed text or null.
 */
package com.solrolin.app.nstkn;

import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A dialog asking for the brand and the eight category ids a stock id is generated from. It counts
 * as cancelled unless OK closes it.
 */
public class GenerateStkIdView extends View {

    /**
     * Labels and button texts come from the "nstkn" bundle, located through the application's
     * bundle control; a missing key throws when the view is built.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("nstkn", BundleControl.getAppBundleControl());
    private final ApplicationHomeVariable applicationHomeVariable;
    private final JTextField brandIdTextField = new JTextField(12);
    private final JTextField[] catIdTextFields = new JTextField[8];
    /**
     * Starts as true, so the dialog counts as cancelled when it is closed any way other than
     * through the OK action.
     */
    private boolean cancelled = true;

    public GenerateStkIdView(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
        initComponents();
    }

    @Override
    public void cleanup() {
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public String getBrandId() {
        return textOf(brandIdTextField);
    }

    public String getCat1Id() {
        return textOf(catIdTextFields[0]);
    }

    public String getCat2Id() {
        return textOf(catIdTextFields[1]);
    }

    public String getCat3Id() {
        return textOf(catIdTextFields[2]);
    }

    public String getCat4Id() {
        return textOf(catIdTextFields[3]);
    }

    public String getCat5Id() {
        return textOf(catIdTextFields[4]);
    }

    public String getCat6Id() {
        return textOf(catIdTextFields[5]);
    }

    public String getCat7Id() {
        return textOf(catIdTextFields[6]);
    }

    public String getCat8Id() {
        return textOf(catIdTextFields[7]);
    }

    /**
     * An empty field gives null.
     */
    private String textOf(JTextField textField) {
        String text = textField.getText();
        // Text made only of spaces also gives null, and other values are trimmed, so "  A01 " is
        // returned as "A01".
        return text == null || text.trim().length() == 0 ? null : text.trim();
    }

    private void initComponents() {
        final Action okAction = new AbstractAction(bundle.getString("ACTION_OK")) {
            public void actionPerformed(ActionEvent e) {
                // The flag is set before the container is disposed, so a caller that reads
                // isCancelled once the dialog closes sees the final choice.
                cancelled = false;
                cleanUpAndDisposeContainer();
            }
        };
        final Action cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {
            public void actionPerformed(ActionEvent e) {
                cancelled = true;
                cleanUpAndDisposeContainer();
            }
        };
        // Nine rows of two cells hold one label and one field each: the brand row plus eight
        // category rows, with gaps of 4 pixels.
        JPanel fieldPanel = new JPanel(new GridLayout(9, 2, 4, 4));
        fieldPanel.add(new JLabel(bundle.getString("LABEL_BRAND_ID")));
        fieldPanel.add(brandIdTextField);
        for (int i = 0; i < catIdTextFields.length; i++) {
            catIdTextFields[i] = new JTextField(12);
            // The fields are created here rather than at declaration, so getCat1Id to getCat8Id
            // depend on the constructor having run initComponents. Label keys run from
            // LABEL_CAT1_ID to LABEL_CAT8_ID, following i + 1.
            fieldPanel.add(new JLabel(bundle.getString("LABEL_CAT" + (i + 1) + "_ID")));
            fieldPanel.add(catIdTextFields[i]);
        }
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(new JButton(okAction));
        buttonPanel.add(new JButton(cancelAction));
        setLayout(new BorderLayout());
        add(fieldPanel, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);

        // Enter and Escape reuse the button actions, so the keyboard closes the dialog in the same
        // way the buttons do.
        getInputMap().put(KEY_STROKE_ENTER, "enter");
        getActionMap().put("enter", okAction);
        getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        getActionMap().put("escape", cancelAction);
    }
}
