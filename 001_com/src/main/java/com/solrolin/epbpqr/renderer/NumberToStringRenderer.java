package com.solrolin.epbpqr.renderer;

public class NumberToStringRenderer extends javax.swing.table.DefaultTableCellRenderer {
}
