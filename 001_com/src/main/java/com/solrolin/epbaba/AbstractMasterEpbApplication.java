package com.solrolin.epbaba;

public abstract class AbstractMasterEpbApplication extends javax.swing.JInternalFrame implements com.solrolin.epbfrw.EpbApplication {
}
