package com.solrolin.epbsct.ui;

public class GeneralSystemConstantComboBox extends javax.swing.JComboBox {
}
