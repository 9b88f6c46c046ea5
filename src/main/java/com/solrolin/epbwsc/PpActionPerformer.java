/*
 * Sends one ppAction request built from thirteen caller strings, among them an actionType,
 * document, card number and amount, to the remote service behind a progress dialog, and returns
 * the ReturnValueManager. A null epbWebService returns null before any dialog exists. Otherwise a
 * Callable registered on the dialog fetches the port, makes the call, prints the formatted result
 * and disposes the dialog. The method reads the result from the dialog after setVisible(true)
 * returns.
 */
package com.solrolin.epbwsc;

import com.bririren.ap.EPBAP;
import com.bririren.ap.ReturnValueManager;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbwsc.internal.WebServiceProgressDialog;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.util.concurrent.Callable;
import java.util.logging.Logger;

class PpActionPerformer {

    ReturnValueManager consumePpAction(final String charSet, final String siteNum, final String userId,
            final String orgId, final String ppId, final String actionType, final String locId,
            final String shopId, final String empId, final String docId, final String vipId,
            final String cardNo, final String amt) {
        // The service object is checked here, so a missing service never reaches the dialog.
        if (EpbWebServiceConsumer.epbWebService == null) {
            return null;
        }

        final WebServiceProgressDialog<ReturnValueManager> webServiceProgressDialog =
                new WebServiceProgressDialog<ReturnValueManager>("Web Service");
        webServiceProgressDialog.registerCallable(new Callable() {

            @Override
            public Object call() throws Exception {
                try {
                    webServiceProgressDialog.getLabel().setText("Establishing connection");
                    EPBAP port = EpbWebServiceConsumer.epbWebService.getEPBAPPort();
                    webServiceProgressDialog.getLabel().setText("Processing prepaid card");
                    // Every argument, amt included, is passed as a string in the same order as the
                    // parameters after the database id, so the amount is not parsed or validated
                    // in this method.
                    ReturnValueManager returnValueManager = port.ppAction(
                            EpbSharedObjects.getDbId(),
                            charSet, siteNum, userId, orgId, ppId, actionType, locId, shopId, empId, docId,
                            vipId, cardNo, amt);
                    System.out.println(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    return returnValueManager;
                } catch (Throwable throwable) {
                    // On any failure, the log entry and a null result are all the caller receives.
                    Logger.getLogger(EpbWebServiceConsumer.class.getName()).log(EpbGlobalSetting.getLoggingLevel(),
                            throwable.getMessage(), throwable);
                    return null;
                } finally {
                    webServiceProgressDialog.dispose();
                }
            }
        });
        webServiceProgressDialog.setVisible(true);
        return webServiceProgressDialog.getReturnValue();
    }
}
