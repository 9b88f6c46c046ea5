/*
 * Calls stkqtyPrepare on the shared web service port for a stkId and five stock attributes, either
 * behind a progress dialog or directly. With silent false, the call runs in a Callable registered
 * with a WebServiceProgressDialog, failures are logged and become null, and the dialog's return
 * value is returned. With silent true, the port is called straight away and its result or
 * exception goes to the caller. Both paths return null when EpbWebServiceConsumer.epbWebService is
 * unset.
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

class StkqtyPreparePerformer {

    /**
     * silent is the only non-final parameter, because only the string values are read inside the
     * Callable.
     */
    ReturnValueManager consumeStkqtyPrepare(final String charset, final String siteNum, final String orgId,
            final String locId, final String userId, final String stkId, final String stkattr1,
            final String stkattr2, final String stkattr3, final String stkattr4, final String stkattr5,
            boolean silent) {
        if (EpbWebServiceConsumer.epbWebService == null) {
            return null;
        }

        if (!silent) {
            final WebServiceProgressDialog<ReturnValueManager> webServiceProgressDialog =
                    new WebServiceProgressDialog<ReturnValueManager>("Web Service");
            webServiceProgressDialog.registerCallable(new Callable() {

                @Override
                public Object call() throws Exception {
                    try {
                        webServiceProgressDialog.getLabel().setText("Establishing connection");
                        EPBAP port = EpbWebServiceConsumer.epbWebService.getEPBAPPort();
                        webServiceProgressDialog.getLabel().setText("Preparing stock quantity");
                        ReturnValueManager returnValueManager = port.stkqtyPrepare(
                                EpbSharedObjects.getDbId(),
                                charset, siteNum, orgId, locId, userId, stkId, stkattr1, stkattr2, stkattr3,
                                stkattr4, stkattr5);
                        System.out.println(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                        return returnValueManager;
                    } catch (Throwable throwable) {
                        Logger.getLogger(EpbWebServiceConsumer.class.getName()).log(EpbGlobalSetting.getLoggingLevel(),
                                throwable.getMessage(), throwable);
                        return null;
                    } finally {
                        // Only the dialog path disposes a dialog; the silent path creates none.
                        webServiceProgressDialog.dispose();
                    }
                }
            });
            webServiceProgressDialog.setVisible(true);
            return webServiceProgressDialog.getReturnValue();
        } else {
            // The silent path runs on the calling thread with no try or catch. Any exception from
            // getEPBAPPort or stkqtyPrepare reaches the caller instead of becoming null, and
            // nothing is printed.
            EPBAP port = EpbWebServiceConsumer.epbWebService.getEPBAPPort();
            return port.stkqtyPrepare(
                    EpbSharedObjects.getDbId(),
                    charset, siteNum, orgId, locId, userId, stkId, stkattr1, stkattr2, stkattr3, stkattr4,
                    stkattr5);
        }
    }
}
