/*
 * Has one method for each key of GeneralFunctionMenu. Each method takes no arguments, so an
 * implementer must find the document from its own state.
 */
package com.solrolin.epbtls.internal;

/**
 * Receives the functions picked from a GeneralFunctionMenu.
 */
public interface GeneralFunctionMenuListener {

    void applicationSetting();

    void email();

    void eventViewer();

    void generateWorkflow();

    void gotoAttachment();

    void gotoWorkflow();

    void logInformation();

    void pushToDashboard();

    void reportSetting();

    void resetNumber();

    void trace();

    void viewWorkflow();

    void viewStockVoucher();

    void viewAccountVoucher();

    void viewWarehouseVoucher();

    void viewARAgeing();

    void viewWip();

    void gotoEnquiry();

    void recurring();

    void specialNote();

    void alternativeAddress();

    /**
     * Called for the "Preview Voucher" item, key "previewVou".
     */
    void previewVou();
}
