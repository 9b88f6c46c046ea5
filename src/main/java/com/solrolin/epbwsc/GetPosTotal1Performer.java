/*
 * Requests POS totals from the web service with a large set of filter strings. These cover dates,
 * document and stock ranges, shop ranges with their operators, VIP and zone clauses and more. The
 * call runs as a task in a progress dialog, and the method returns the ReturnValueManager, or null
 * when there is no service or the call fails.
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

class GetPosTotal1Performer {

    ReturnValueManager consumeGetPosTotal1(final String charSet, final String siteNum, final String orgId,
            final String locId, final String userId, final String docDateFrom, final String docDateTo,
            final String docIdFrom, final String docIdTo, final String stkIdFrom, final String stkIdTo,
            final String advQuiry, final String masNo, final String statusFlg,
            final String shopIdFromOperator, final String shopIdFrom, final String shopIdToOperator,
            final String shopIdTo, final String pmId, final String transType, final String appCode,
            final String vipId, final String vipInClause, final String vipClass, final String vipClassClause,
            final String lineType, final String zoneId, final String zoneIdInClause) {
        // No service means an immediate null, with no dialog shown.
        if (EpbWebServiceConsumer.epbWebService == null) {
            return null;
        }

        final WebServiceProgressDialog<ReturnValueManager> webServiceProgressDialog =
                new WebServiceProgressDialog<ReturnValueManager>("Web Service");
        webServiceProgressDialog.registerCallable(new Callable() {

            @Override
            public Object call() throws Exception {
                try {
                    // The label is set before the port is built and again before the request, so
                    // the user sees which stage a slow call is in.
                    webServiceProgressDialog.getLabel().setText("Establishing connection");
                    EPBAP port = EpbWebServiceConsumer.epbWebService.getEPBAPPort();
                    webServiceProgressDialog.getLabel().setText("Getting POS totals");
                    // The twenty-eight caller strings follow the database id in exactly the order
                    // of this method's own parameters. All are Strings, so the compiler will not
                    // catch two arguments swapped here.
                    ReturnValueManager returnValueManager = port.getPosTotal1(
                            EpbSharedObjects.getDbId(),
                            charSet, siteNum, orgId, locId, userId, docDateFrom, docDateTo, docIdFrom,
                            docIdTo, stkIdFrom, stkIdTo, advQuiry, masNo, statusFlg, shopIdFromOperator,
                            shopIdFrom, shopIdToOperator, shopIdTo, pmId, transType, appCode, vipId,
                            vipInClause, vipClass, vipClassClause, lineType, zoneId, zoneIdInClause);
                    System.out.println(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    return returnValueManager;
                } catch (Throwable throwable) {
                    Logger.getLogger(EpbWebServiceConsumer.class.getName()).log(EpbGlobalSetting.getLoggingLevel(),
                            throwable.getMessage(), throwable);
                    return null;
                } finally {
                    // Closes the dialog on every path out of the task, including the return from a
                    // caught failure.
                    webServiceProgressDialog.dispose();
                }
            }
        });
        webServiceProgressDialog.setVisible(true);
        return webServiceProgressDialog.getReturnValue();
    }
}
