/*
 * Sends a document import to the web service. The payload is master and item table names, document
 * attributes, a list of master record keys and a byte array. It runs as a task inside a progress
 * dialog that returns the ReturnValueManager or null. No service check happens before the dialog;
 * the port is fetched inside the task, so the dialog is shown even when no service exists.
 */
package com.solrolin.epbwsc;

import com.bririren.ap.EPBAP;
import com.bririren.ap.ReturnValueManager;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbwsc.internal.WebServiceProgressDialog;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

class ImportDocumentPerformer {

    ReturnValueManager consumeImportDocument(final String charSet, final String siteNum, final String userId,
            final String masterTableName, final String itemTableName, final String docDate,
            final String docType, final String appCode, final String interval, final String orgId,
            final String locId, final List<String> masRecKeys, final byte[] byteArray) {
        final WebServiceProgressDialog<ReturnValueManager> webServiceProgressDialog =
                new WebServiceProgressDialog<ReturnValueManager>("Web Service");
        webServiceProgressDialog.registerCallable(new Callable() {

            @Override
            public Object call() throws Exception {
                try {
                    webServiceProgressDialog.getLabel().setText("Establishing connection");
                    EPBAP port = EpbWebServiceConsumer.getPort();
                    // A null port from getPort ends the task with null, and the finally block
                    // still disposes the dialog.
                    if (port == null) {
                        return null;
                    }
                    webServiceProgressDialog.getLabel().setText("Importing document");
                    // The list of master record keys and the byte array are passed as given, in
                    // the same call as the eleven strings.
                    ReturnValueManager returnValueManager = port.importDocument(
                            EpbSharedObjects.getDbId(),
                            charSet, siteNum, userId, masterTableName, itemTableName, docDate, docType,
                            appCode, interval, orgId, locId, masRecKeys, byteArray);
                    System.out.println(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    return returnValueManager;
                } catch (Throwable throwable) {
                    // The failure is logged at the global level under EpbWebServiceConsumer's
                    // logger, then the task yields null.
                    Logger.getLogger(EpbWebServiceConsumer.class.getName()).log(EpbGlobalSetting.getLoggingLevel(),
                            throwable.getMessage(), throwable);
                    return null;
                } finally {
                    webServiceProgressDialog.dispose();
                }
            }
        });
        // The task is registered first, and the result is read from the dialog once setVisible
        // returns.
        webServiceProgressDialog.setVisible(true);
        return webServiceProgressDialog.getReturnValue();
    }
}
