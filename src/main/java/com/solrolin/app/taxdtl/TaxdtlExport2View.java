/*
 * Collects a void date, hour and minute through a two-column form; the date picker starts at the
 * moment the view is created. The caller shows the view and waits until OK or Cancel (or Enter or
 * Escape) disposes it. It then checks isCancelled, and only after that reads the getters. The
 * getters read the live components, so the values are whatever the fields hold at that moment,
 * with no trimming or range checks.
 */
package com.solrolin.app.taxdtl;

import com.bririren.framework.BundleControl;
import com.bririren.framework.View;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Dialog that asks the void date, hour and minute for the second tax export (the hour and minute
 * as typed; the export action reads them). Read isCancelled before the getters.
 */
public class TaxdtlExport2View extends View {

    /**
     * Null when the user clears the picker.
     */
    public Date getVoidDate() {
        return voidDatePicker.getDate();
    }

    public String getVoidHour() {
        // Returned untrimmed, so an entry of " 9" comes back with its leading space and a blank
        // field as an empty string.
        return voidHourField.getText();
    }

    public String getVoidMin() {
        return voidMinField.getText();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void cleanup() {
    }

    private void doOK() {
        cancelled = false;
        super.cleanUpAndDisposeContainer();
    }

    private void doCancel() {
        cancelled = true;
        super.cleanUpAndDisposeContainer();
    }

    /**
     * Declared before the actions because field initializers run in textual order and both actions
     * read their names from the bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("taxdtl", BundleControl.getAppBundleControl());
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
     * Starts true, so closing the window without either button counts as cancelled.
     */
    private boolean cancelled = true;
    private final JXDatePicker voidDatePicker = new JXDatePicker(new Date());
    private final JTextField voidHourField = new JTextField(4);
    private final JTextField voidMinField = new JTextField(4);

    /**
     * Field initializers have already run when this body starts, so the picker, the text fields
     * and the actions used here already exist.
     */
    public TaxdtlExport2View() {
        JPanel fieldPanel = new JPanel(new GridLayout(0, 2, 6, 4));
        JLabel voidDateLabel = new JLabel(this.bundle.getString("LABEL_VOID_DATE"));
        JLabel voidHourLabel = new JLabel(this.bundle.getString("LABEL_VOID_HOUR"));
        JLabel voidMinLabel = new JLabel(this.bundle.getString("LABEL_VOID_MIN"));
        // Labels are right-aligned so each sits next to its field in the grid.
        for (JLabel label : new JLabel[]{voidDateLabel, voidHourLabel, voidMinLabel}) {
            label.setHorizontalAlignment(SwingConstants.TRAILING);
        }
        fieldPanel.add(voidDateLabel);
        fieldPanel.add(voidDatePicker);
        fieldPanel.add(voidHourLabel);
        fieldPanel.add(voidHourField);
        fieldPanel.add(voidMinLabel);
        fieldPanel.add(voidMinField);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(new JButton(okAction));
        buttonPanel.add(new JButton(cancelAction));
        this.setLayout(new BorderLayout());
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        this.add(fieldPanel, BorderLayout.CENTER);
        this.add(buttonPanel, BorderLayout.SOUTH);
        // Enter confirms and Escape cancels whenever the window holding the view has focus.
        this.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ENTER, ACTION_MAP_KEY_ENTER);
        this.getActionMap().put(ACTION_MAP_KEY_ENTER, okAction);
        this.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ESCAPE, ACTION_MAP_KEY_ESCAPE);
        this.getActionMap().put(ACTION_MAP_KEY_ESCAPE, cancelAction);
    }
}
