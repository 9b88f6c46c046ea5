/*
 * Offers the label format ids from POS_BARCODE_MODEL in a modal drop-down and reports which one
 * was accepted. The list is loaded once in the constructor, and the caller reads isCancelled and
 * getPrintFormat after setVisible returns.
 */
package com.solrolin.app.barcodeprn.ui;

import com.bririren.pst.entity.PosBarcodeModel;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Asks for the label format (POS_BARCODE_MODEL) to print with.
 */
public class BarcodeprnSelectPrintFormatDialog extends JDialog {

    public BarcodeprnSelectPrintFormatDialog(ApplicationHomeVariable applicationHomeVariable) {
        super(EpbSharedObjects.getShellFrame(), "Select Print Format", true);
        this.applicationHomeVariable = applicationHomeVariable;
        // Every row is read with no filter and no parameters, in ascending id order, so the
        // drop-down lists the ids in that order; an empty table leaves the drop-down empty.
        final List<PosBarcodeModel> posBarcodeModels = EpbApplicationUtility.getEntityBeanResultList(PosBarcodeModel.class,
                "SELECT * FROM POS_BARCODE_MODEL ORDER BY BARCODEMODEL_ID ASC", Collections.EMPTY_LIST);
        for (PosBarcodeModel posBarcodeModel : posBarcodeModels) {
            // Only the id is kept as the item, so getPrintFormat returns that id's text.
            printFormatComboBox.addItem(posBarcodeModel.getBarcodemodelId());
        }
        final JPanel formatPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        formatPanel.add(new JLabel("Print format:"));
        formatPanel.add(printFormatComboBox);
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        okButton.addActionListener(e -> {
            // With no item selected, for example when the list is empty, OK still counts as
            // cancelled.
            cancelled = printFormatComboBox.getSelectedItem() == null;
            dispose();
        });
        cancelButton.addActionListener(e -> dispose());
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().add(formatPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public String getPrintFormat() {
        // Null when there is no selection; the first item added to an empty JComboBox becomes
        // selected, so the first id is returned unless the user changes it.
        return printFormatComboBox.getSelectedItem() == null ? null : printFormatComboBox.getSelectedItem().toString();
    }

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Stays true unless OK is pressed with a format selected.
     */
    private boolean cancelled = true;
    public final JComboBox<String> printFormatComboBox = new JComboBox<String>();
    public final JButton okButton = new JButton("OK");
    public final JButton cancelButton = new JButton("Cancel");
}
