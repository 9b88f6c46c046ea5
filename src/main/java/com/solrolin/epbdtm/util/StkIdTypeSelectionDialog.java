/*
 * Lists a row's stock id columns as radio buttons, sorted by column name and labelled with their
 * value in the row, and preselects the first one. OK takes the selected column, closes the dialog
 * and opens STKQTYX with the copied row values and that column name; Cancel or closing the window
 * only disposes it. radioButtons and stkColumnNames are filled in step, so one index names the
 * same choice in both.
 */
package com.solrolin.epbdtm.util;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Asks which of a row's stock ids (the item's own, its material's ...) to show the stock quantities
 * of, then opens STKQTYX for it. Modal.
 */
public class StkIdTypeSelectionDialog extends JDialog {

    private void doOk() {
        String stkColumnName = null;
        // All buttons share one ButtonGroup, so at most one is selected; with no columns offered
        // the loop finds none.
        for (int i = 0; i < radioButtons.size(); i++) {
            if (radioButtons.get(i).isSelected()) {
                stkColumnName = stkColumnNames.get(i);
            }
        }
        // Disposed first, so the modal dialog is closed whatever STKQTYX does.
        dispose();
        // With nothing offered nothing is selected, so OK just closes the dialog.
        if (stkColumnName == null) {
            return;
        }
        try {
            Map<String, Object> parameterMap = new HashMap<String, Object>();
            parameterMap.put("COLUMN_TO_VALUE_MAPPING", columnToValueMapping);
            parameterMap.put("STK_COLUMN_NAME", stkColumnName);
            EpbApplicationUtility.callEpbApplication("STKQTYX", parameterMap, applicationHomeVariable);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * An ordered copy of the row, passed whole to STKQTYX; a null mapping leaves it empty.
     */
    private final Map<String, Object> columnToValueMapping = new LinkedHashMap<String, Object>();
    private final ApplicationHomeVariable applicationHomeVariable;
    private final List<String> stkColumnNames = new ArrayList<String>();
    private final List<JRadioButton> radioButtons = new ArrayList<JRadioButton>();

    /**
     * @param columnToValueMapping the row's values by column (copied)
     * @param registeredColumnNames the stock id columns offered, with their labels
     * @param applicationHomeVariable the home STKQTYX opens in
     */
    public StkIdTypeSelectionDialog(Map<String, Object> columnToValueMapping, Map<String, String> registeredColumnNames, ApplicationHomeVariable applicationHomeVariable) {
        // No owner frame; true makes the dialog modal.
        super((java.awt.Frame) null, "Stock Id", true);
        if (columnToValueMapping != null) {
            this.columnToValueMapping.putAll(columnToValueMapping);
        }
        this.applicationHomeVariable = applicationHomeVariable;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        JPanel choicePanel = new JPanel(new GridLayout(0, 1));
        choicePanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        ButtonGroup buttonGroup = new ButtonGroup();
        // The TreeMap orders choices by column name, not label, so keys STK_ID and MAT_STK_ID list
        // MAT_STK_ID first; a null map gives no choices.
        Map<String, String> sortedNames = new TreeMap<String, String>(registeredColumnNames == null ? new HashMap<String, String>() : registeredColumnNames);
        for (Map.Entry<String, String> entry : sortedNames.entrySet()) {
            Object value = this.columnToValueMapping.get(entry.getKey());
            // A label "Item" whose column holds "A100" reads "Item: A100"; a column absent from
            // the row shows just "Item".
            JRadioButton radioButton = new JRadioButton(entry.getValue() + (value == null ? "" : ": " + value));
            // The list is empty only before the first button is added, so only that one starts
            // selected.
            radioButton.setSelected(radioButtons.isEmpty());
            buttonGroup.add(radioButton);
            choicePanel.add(radioButton);
            radioButtons.add(radioButton);
            stkColumnNames.add(entry.getKey());
        }

        JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                doOk();
            }
        });
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(choicePanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Enter presses OK, which takes the preselected choice if the user changes nothing.
        getRootPane().setDefaultButton(okButton);
        pack();
    }
}
