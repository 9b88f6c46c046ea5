/*
 * Takes a zone id and a document id for linking tables; both are stored trimmed and may be empty,
 * since OK never refuses.
 */
package com.solrolin.app.posn.ui;

import javax.swing.JTextField;

/**
 * Asks for the zone and the open document of the table to link to.
 */
public class PosPickTable2Dialog extends PosDialog {

    public final JTextField linkZoneIdTextField;
    public String linkZoneId;
    public final JTextField linkDocIdTextField;
    public String linkDocId;

    public PosPickTable2Dialog() {
        super("Linked Table");
        linkZoneIdTextField = addFormTextField("Zone Id");
        linkDocIdTextField = addFormTextField("Doc Id");
        finishForm();
    }

    /**
     * True after Exit or the window close button, and also before the dialog has been closed with
     * OK.
     */
    public boolean isCancelled() {
        return !success;
    }

    @Override
    public boolean doCheckForOK() {
        linkZoneId = linkZoneIdTextField.getText().trim();
        linkDocId = linkDocIdTextField.getText().trim();
        return true;
    }
}
