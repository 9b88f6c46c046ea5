/*
 * Converts a CRM lead through the EPBAP web service and returns the ReturnValueManager it
 * receives; apart from charset and site, the lead is identified only by user and record key. The
 * work runs in a callable on a progress dialog, and the result is read from the dialog after it
 * has been shown.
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

class CrmConvertLeadPerformer {

    ReturnValueManager consumeCrmConvertLead(final String charset, final String siteNum, final String userId,
            final String recKey) {
        // If the service reference is null, the method stops here with null and shows no dialog.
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
                    webServiceProgressDialog.getLabel().setText("Converting lead");
                    // The port method name crmconvertLead is lower case after crm, and the
                    // database id is sent first.
                    ReturnValueManager returnValueManager = port.crmconvertLead(
                            EpbSharedObjects.getDbId(),
                            charset, siteNum, userId, recKey);
                    System.out.println(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    return returnValueManager;
                } catch (Throwable throwable) {
                    // Both exceptions and errors are logged with their stack trace, and the
                    // callable then returns null.
                    Logger.getLogger(EpbWebServiceConsumer.class.getName()).log(EpbGlobalSetting.getLoggingLevel(),
                            throwable.getMessage(), throwable);
                    return null;
                } finally {
                    // Disposal in finally closes the dialog on every outcome.
                    webServiceProgressDialog.dispose();
                }
            }
        });
        webServiceProgressDialog.setVisible(true);
        return webServiceProgressDialog.getReturnValue();
    }
}
