/*
 * Looks up the lines of one goods receipt of the home organisation, lists them in a read-only
 * table and turns the listed or selected lines into label rows. Query fills the table, and OK
 * marks the dialog as accepted only when the table has rows. The caller then calls getPlumassales,
 * which reads the table model by column index and sets each label's print count from the line's
 * quantity.
 */
package com.solrolin.app.barcodeprn.ui;

import com.solrolin.app.barcodeprn.internal.PluMasSale;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Brings in the lines of a goods receipt (GR) as labels: one label per unit received of each
 * line.
 */
public class TransFromGrDialog extends JDialog {

    public TransFromGrDialog(ApplicationHomeVariable applicationHomeVariable) {
        super(EpbSharedObjects.getShellFrame(), "Transfer From GR", true);
        this.applicationHomeVariable = applicationHomeVariable;
        final JPanel queryPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        queryPanel.add(new JLabel("GR No:"));
        docIdTextField.setColumns(16);
        queryPanel.add(docIdTextField);
        queryPanel.add(queryButton);
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        queryButton.addActionListener(e -> doQuery());
        okButton.addActionListener(e -> {
            // An empty table counts as cancelled even on OK, so pressing OK before a query has
            // found lines reads as cancelled.
            cancelled = lineTableModel.getRowCount() == 0;
            dispose();
        });
        cancelButton.addActionListener(e -> dispose());
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().add(queryPanel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(lineTable), BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        setSize(700, 400);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * The labels of the lines listed (all of them, or the ones selected).
     */
    public ArrayList<PluMasSale> getPlumassales() {
        final ArrayList<PluMasSale> plumassales = new ArrayList<PluMasSale>();
        // With no selection every row is taken in model order; with a selection only those rows
        // are taken, converted from view to model indexes because the model is what gets read.
        final int[] selectedRows = lineTable.getSelectedRowCount() == 0 ? null : lineTable.getSelectedRows();
        final int count = selectedRows == null ? lineTableModel.getRowCount() : selectedRows.length;
        for (int i = 0; i < count; i++) {
            final int row = selectedRows == null ? i : lineTable.convertRowIndexToModel(selectedRows[i]);
            final PluMasSale plumassale = new PluMasSale();
            plumassale.setStkId(text(row, 1));
            plumassale.setPluId(text(row, 2));
            plumassale.setName(text(row, 3));
            plumassale.setStkattr1(text(row, 4));
            plumassale.setUomId(text(row, 5));
            // Column 0, the GR number, is not carried over; the organisation comes from the
            // session instead.
            plumassale.setOrgId(applicationHomeVariable.getHomeOrgId());
            final Object stkQty = lineTableModel.getValueAt(row, 6);
            // The quantity becomes a whole number of prints, at least one: 3 gives 3, 2.7 gives 2
            // because intValue drops the fraction, 0 or -1 gives 1, and an empty cell gives 1. A
            // value that is not a number makes the BigDecimal constructor throw.
            plumassale.setPrintTimes(stkQty == null ? 1 : Math.max(1, new BigDecimal(stkQty.toString()).intValue()));
            plumassales.add(plumassale);
        }
        return plumassales;
    }

    private String text(int row, int column) {
        final Object value = lineTableModel.getValueAt(row, column);
        // Empty cells become empty strings.
        return value == null ? "" : value.toString();
    }

    private void doQuery() {
        // Clears the rows of any earlier query, so a query that finds nothing leaves the table
        // empty.
        lineTableModel.setRowCount(0);
        // The bound parameters are the home organisation and the trimmed GR number, and the lines
        // come back in record key order.
        final List<Vector> results = EpbApplicationUtility.getResultList(
                "SELECT M.DOC_ID, L.STK_ID, L.PLU_ID, L.NAME, L.STKATTR1, L.UOM_ID, L.STK_QTY FROM GRLINE L, GRMAS M"
                + " WHERE L.MAS_REC_KEY = M.REC_KEY AND M.ORG_ID = ? AND M.DOC_ID = ? ORDER BY L.REC_KEY",
                Arrays.asList(applicationHomeVariable.getHomeOrgId(), docIdTextField.getText().trim()));
        for (Vector result : results) {
            // Each result vector is added as a row as it stands, so the order of the selected
            // columns must match the table's columns, which getPlumassales reads by index 1 to 6.
            lineTableModel.addRow(result);
        }
    }

    private final ApplicationHomeVariable applicationHomeVariable;
    private boolean cancelled = true;
    /**
     * Cells cannot be edited, so the quantities printed are the ones read from the receipt.
     */
    private final DefaultTableModel lineTableModel = new DefaultTableModel(
            new Object[]{"GR No", "Stock Id", "PLU Id", "Name", "Attribute 1", "UOM", "Quantity"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    public final JTextField docIdTextField = new JTextField();
    public final JButton queryButton = new JButton("Query");
    public final JTable lineTable = new JTable(lineTableModel);
    public final JButton okButton = new JButton("OK");
    public final JButton cancelButton = new JButton("Cancel");
}
