package com.solrolin.epbmft.ui;

public class MasterFileToolBar extends javax.swing.JToolBar {
}
