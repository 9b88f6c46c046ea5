/*
 * Requests warehouse totals from the web service using thirty-two filter strings. These include a
 * source code, document and dlyDate ranges, whId, whonwerId and stkId ranges each with from and to
 * operators, four batch ids and more. The call runs as a task in a progress dialog, and the caller
 * gets the ReturnValueManager, or null when no service exists or anything fails.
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

class GetWhTotalPerformer {

    ReturnValueManager consumeGetWhTotal(final String charSet, final String siteNum, final String sourceCode,
            final String orgId, final String docDateFrom, final String docDateTo, final String dlyDateFrom,
            final String dlyDateTo, final String whIdFromOperator, final String whIdFrom,
            final String whIdToOperator, final String whIdTo, final String whonwerIdFromOperator,
            final String whonwerIdFrom, final String whonwerIdToOperator, final String whonwerIdTo,
            final String stkIdFromOperator, final String stkIdFrom, final String stkIdToOperator,
            final String stkIdTo, final String docId, final String deptId, final String projId,
            final String statusFlg, final String advQuiry, final String batchId1, final String batchId2,
            final String batchId3, final String batchId4, final String srnId, final String userId,
            final String locId) {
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
                    // The first label covers building the port, the second the request itself.
                    webServiceProgressDialog.getLabel().setText("Establishing connection");
                    EPBAP port = EpbWebServiceConsumer.epbWebService.getEPBAPPort();
                    webServiceProgressDialog.getLabel().setText("Getting warehouse totals");
                    // The thirty-two caller strings follow the database id in exactly this
                    // method's parameter order. Each range is sent as from-operator, from,
                    // to-operator, to, and since all are Strings a misplaced argument would still
                    // compile.
                    ReturnValueManager returnValueManager = port.getWhTotal(
                            EpbSharedObjects.getDbId(),
                            charSet, siteNum, sourceCode, orgId, docDateFrom, docDateTo, dlyDateFrom,
                            dlyDateTo, whIdFromOperator, whIdFrom, whIdToOperator, whIdTo,
                            whonwerIdFromOperator, whonwerIdFrom, whonwerIdToOperator, whonwerIdTo,
                            stkIdFromOperator, stkIdFrom, stkIdToOperator, stkIdTo, docId, deptId, projId,
                            statusFlg, advQuiry, batchId1, batchId2, batchId3, batchId4, srnId, userId, locId);
                    System.out.println(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    return returnValueManager;
                } catch (Throwable throwable) {
                    // Any Throwable, from port creation through the remote call, is logged here
                    // and becomes a null result.
                    Logger.getLogger(EpbWebServiceConsumer.class.getName()).log(EpbGlobalSetting.getLoggingLevel(),
                            throwable.getMessage(), throwable);
                    return null;
                } finally {
                    webServiceProgressDialog.dispose();
                }
            }
        });
        // The dialog is shown only after the task is registered, and the result is read from it
        // once setVisible returns.
        webServiceProgressDialog.setVisible(true);
        return webServiceProgressDialog.getReturnValue();
    }
}
