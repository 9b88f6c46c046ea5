package com.solrolin.epbaba;

public abstract class AbstractDetailEpbApplication extends javax.swing.JDialog implements com.solrolin.epbfrw.EpbApplication {
}
