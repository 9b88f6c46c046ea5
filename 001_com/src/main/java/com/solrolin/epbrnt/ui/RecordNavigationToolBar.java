package com.solrolin.epbrnt.ui;

public class RecordNavigationToolBar extends javax.swing.JToolBar {
}
