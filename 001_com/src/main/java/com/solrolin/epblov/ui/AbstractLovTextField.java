package com.solrolin.epblov.ui;

public abstract class AbstractLovTextField extends javax.swing.JTextField {
}
