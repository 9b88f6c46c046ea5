package com.solrolin.epbrui;

public class OutputTaxComboBox extends javax.swing.JComboBox {
}
