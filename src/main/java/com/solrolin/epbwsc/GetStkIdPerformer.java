/*
 * Asks the web service for stock ids matching an organisation, location, brand and eight category
 * ids. The call runs as a progress-dialog task, and the method returns the ReturnValueManager, or
 * null when no service exists or the call throws.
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

class GetStkIdPerformer {

    ReturnValueManager consumeGetStkId(final String charSet, final String orgId, final String locId,
            final String brandId, final String cat1Id, final String cat2Id, final String cat3Id,
            final String cat4Id, final String cat5Id, final String cat6Id, final String cat7Id,
            final String cat8Id) {
        // When no service object is set, null is returned and no dialog appears.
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
                    webServiceProgressDialog.getLabel().setText("Getting stock id");
                    // The charset and eleven filter strings follow the database id in parameter
                    // order. Every one is a String, so a swapped category pair would still
                    // compile.
                    ReturnValueManager returnValueManager = port.getStkId(
                            EpbSharedObjects.getDbId(),
                            charSet, orgId, locId, brandId, cat1Id, cat2Id, cat3Id, cat4Id, cat5Id, cat6Id,
                            cat7Id, cat8Id);
                    System.out.println(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    return returnValueManager;
                } catch (Throwable throwable) {
                    // Any failure, from port creation to the remote call, is logged at the global
                    // level and becomes null.
                    Logger.getLogger(EpbWebServiceConsumer.class.getName()).log(EpbGlobalSetting.getLoggingLevel(),
                            throwable.getMessage(), throwable);
                    return null;
                } finally {
                    webServiceProgressDialog.dispose();
                }
            }
        });
        // The task is in place before the dialog is shown, and the method's result is what the
        // dialog reports afterwards.
        webServiceProgressDialog.setVisible(true);
        return webServiceProgressDialog.getReturnValue();
    }
}
