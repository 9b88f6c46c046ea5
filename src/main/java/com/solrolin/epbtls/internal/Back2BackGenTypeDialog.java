/*
 * Modal dialog with three grouped radio buttons, preselected from the two flags in the parameter
 * map, plus OK/Cancel. After it closes, the caller checks isCancelled and reads getLineType. Only
 * OK clears the cancelled flag.
 */
package com.solrolin.epbtls.internal;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;

/**
 * Asks which lines of a document a back-to-back generation takes: stock lines ("S"), non-stock
 * lines ("N") or both ("%"). The parameters STKITEM and NONSTKITEM ("Y"/"N") give the first choice.
 */
public class Back2BackGenTypeDialog extends JDialog {

    private final JRadioButton stockRadioButton = new JRadioButton("Stock items");
    private final JRadioButton nonStockRadioButton = new JRadioButton("Non-stock items");
    private final JRadioButton allRadioButton = new JRadioButton("All items");
    /**
     * True until OK is pressed, so Cancel and the window's close box both read as cancelled.
     */
    private boolean cancelled = true;

    public Back2BackGenTypeDialog(ApplicationHomeVariable applicationHomeVariable, Map<String, Object> parameters) {
        super(EpbSharedObjects.getShellFrame(), "Line Type", true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        ButtonGroup buttonGroup = new ButtonGroup();
        JPanel choicePanel = new JPanel(new GridLayout(0, 1));
        choicePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Each button is added to the group and to the panel in the same pass, so the panel order
        // matches the array and at most one can be selected.
        for (JRadioButton radioButton : new JRadioButton[]{stockRadioButton, nonStockRadioButton, allRadioButton}) {
            buttonGroup.add(radioButton);
            choicePanel.add(radioButton);
        }
        // A null map counts as stock-only. With a map, each flag is on only when its value equals
        // the String "Y", so a missing key or a non-String value reads as off.
        boolean stockItems = parameters == null || "Y".equals(parameters.get("STKITEM"));
        boolean nonStockItems = parameters != null && "Y".equals(parameters.get("NONSTKITEM"));
        // Example: STKITEM "Y" and NONSTKITEM "Y" selects All; "N" and "Y" selects Non-stock; "N"
        // and "N" falls through to Stock, as does any case where the non-stock flag is off.
        if (stockItems && nonStockItems) {
            allRadioButton.setSelected(true);
        } else if (nonStockItems) {
            nonStockRadioButton.setSelected(true);
        } else {
            stockRadioButton.setSelected(true);
        }
        JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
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
        getContentPane().add(choicePanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * All is checked first. Otherwise anything but Non-stock maps to "S", and given the
     * preselection that can only be Stock.
     */
    public String getLineType() {
        if (allRadioButton.isSelected()) {
            return "%";
        }
        return nonStockRadioButton.isSelected() ? "N" : "S";
    }
}
