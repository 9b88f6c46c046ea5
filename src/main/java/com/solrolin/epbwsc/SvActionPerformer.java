/*
 * Invokes the remote svAction operation with nineteen caller strings, preceded by the database id
 * from EpbSharedObjects. The work sits in a Callable registered with a WebServiceProgressDialog.
 * That Callable fetches a port from the shared EpbWebServiceConsumer.epbWebService, makes the
 * call, prints the formatted reply and finally disposes the dialog. The method then shows the
 * dialog and returns its stored return value.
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

class SvActionPerformer {

    ReturnValueManager consumeSvAction(final String charSet, final String siteNum, final String recKey,
            final String userId, final String orgId, final String actionType, final String svPrefix,
            final String svId, final String svNum, final String svType, final String svDate,
            final String svAmt, final String shopId, final String remark, final String csFlg,
            final String csId, final String csName, final String expDate, final String svIdTo) {
        // Without a shared web service the method returns null immediately, skipping the dialog
        // entirely.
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
                    webServiceProgressDialog.getLabel().setText("Processing stored value card");
                    // Every argument is a String, and they are forwarded in exactly the order of
                    // this method's parameters after the database id. Any reordering of the
                    // parameters must be mirrored here, because the compiler cannot detect two
                    // swapped strings.
                    ReturnValueManager returnValueManager = port.svAction(
                            EpbSharedObjects.getDbId(),
                            charSet, siteNum, recKey, userId, orgId, actionType, svPrefix, svId, svNum,
                            svType, svDate, svAmt, shopId, remark, csFlg, csId, csName, expDate, svIdTo);
                    System.out.println(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    return returnValueManager;
                } catch (Throwable throwable) {
                    // Errors of any kind are logged at EpbGlobalSetting's level and turned into a
                    // null result rather than propagated.
                    Logger.getLogger(EpbWebServiceConsumer.class.getName()).log(EpbGlobalSetting.getLoggingLevel(),
                            throwable.getMessage(), throwable);
                    return null;
                } finally {
                    webServiceProgressDialog.dispose();
                }
            }
        });
        // The Callable is registered before the dialog is shown, and the return value is fetched
        // only after this call completes.
        webServiceProgressDialog.setVisible(true);
        return webServiceProgressDialog.getReturnValue();
    }
}
