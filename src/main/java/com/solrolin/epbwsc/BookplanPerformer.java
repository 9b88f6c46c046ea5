/*
 * Runs a book plan action on the server through the EPBAP port of the shared web service. It
 * passes a long set of filters: ypFrom and ypTo, shop and book ids, two stock id operator and
 * value pairs, a brand, eight item categories, a shop type and eight shop categories, and most of
 * these come with a paired in-clause string. The verbose flag picks the path: with it set, the
 * call runs in a callable under a progress dialog; without it, the call is made directly on the
 * calling thread.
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

class BookplanPerformer {

    /**
     * verbose is the only parameter that is not final, because only the method body reads it;
     * every other parameter is final so that the anonymous callable can capture it.
     */
    ReturnValueManager consumeBookplan(boolean verbose, final String action, final String charSet,
            final String siteNum, final String orgId, final String userId, final String ypFrom,
            final String ypTo, final String shopId, final String shopIdInClause, final String bookId,
            final String stkIdOperator, final String stkId, final String stkId2Operator, final String stkId2,
            final String brandId, final String brandInClause, final String cat1Id, final String cat1InClause,
            final String cat2Id, final String cat2InClause, final String cat3Id, final String cat3InClause,
            final String cat4Id, final String cat4InClause, final String cat5Id, final String cat5InClause,
            final String cat6Id, final String cat6InClause, final String cat7Id, final String cat7InClause,
            final String cat8Id, final String cat8InClause, final String shoptypeId,
            final String shoptypeIdInClause, final String shopcat1Id, final String shopcat1IdInClause,
            final String shopcat2Id, final String shopcat2IdInClause, final String shopcat3Id,
            final String shopcat3IdInClause, final String shopcat4Id, final String shopcat4IdInClause,
            final String shopcat5Id, final String shopcat5IdInClause, final String shopcat6Id,
            final String shopcat6IdInClause, final String shopcat7Id, final String shopcat7IdInClause,
            final String shopcat8Id, final String shopcat8IdInClause) {
        // This check comes before either path, so a missing service gives null whether or not
        // verbose is set.
        if (EpbWebServiceConsumer.epbWebService == null) {
            return null;
        }

        if (verbose) {
            final WebServiceProgressDialog<ReturnValueManager> webServiceProgressDialog =
                    new WebServiceProgressDialog<ReturnValueManager>("Web Service");
            webServiceProgressDialog.registerCallable(new Callable() {

                @Override
                public Object call() throws Exception {
                    try {
                        webServiceProgressDialog.getLabel().setText("Establishing connection");
                        EPBAP port = EpbWebServiceConsumer.epbWebService.getEPBAPPort();
                        webServiceProgressDialog.getLabel().setText("Processing book plan");
                        // The database id from EpbSharedObjects goes first, then action, charSet
                        // and the filters, in the same order as the direct call below.
                        ReturnValueManager returnValueManager = port.bookplan(
                                EpbSharedObjects.getDbId(),
                                action, charSet, siteNum, orgId, userId, ypFrom, ypTo, shopId, shopIdInClause,
                                bookId, stkIdOperator, stkId, stkId2Operator, stkId2, brandId, brandInClause,
                                cat1Id, cat1InClause, cat2Id, cat2InClause, cat3Id, cat3InClause, cat4Id,
                                cat4InClause, cat5Id, cat5InClause, cat6Id, cat6InClause, cat7Id,
                                cat7InClause, cat8Id, cat8InClause, shoptypeId, shoptypeIdInClause,
                                shopcat1Id, shopcat1IdInClause, shopcat2Id, shopcat2IdInClause, shopcat3Id,
                                shopcat3IdInClause, shopcat4Id, shopcat4IdInClause, shopcat5Id,
                                shopcat5IdInClause, shopcat6Id, shopcat6IdInClause, shopcat7Id,
                                shopcat7IdInClause, shopcat8Id, shopcat8IdInClause);
                        System.out.println(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                        return returnValueManager;
                    } catch (Throwable throwable) {
                        // On the dialog path any Throwable is logged at the global level and
                        // becomes null, so failures of the remote call come back to the caller as
                        // null.
                        Logger.getLogger(EpbWebServiceConsumer.class.getName()).log(EpbGlobalSetting.getLoggingLevel(),
                                throwable.getMessage(), throwable);
                        return null;
                    } finally {
                        // Dispose sits in finally so the dialog closes on both outcomes.
                        webServiceProgressDialog.dispose();
                    }
                }
            });
            webServiceProgressDialog.setVisible(true);
            // The value the dialog holds, either the reply or null, is returned.
            return webServiceProgressDialog.getReturnValue();
        } else {
            // The quiet path has no dialog, no console print and no catch, so an exception from
            // getEPBAPPort or bookplan goes to the caller instead of becoming null. For example,
            // if bookplan throws, a caller passing verbose false receives that exception, while
            // with verbose true the same failure is logged and null is returned.
            EPBAP port = EpbWebServiceConsumer.epbWebService.getEPBAPPort();
            // The reply is returned as it is, without the formatted printout that the verbose path
            // writes.
            return port.bookplan(
                    EpbSharedObjects.getDbId(),
                    action, charSet, siteNum, orgId, userId, ypFrom, ypTo, shopId, shopIdInClause, bookId,
                    stkIdOperator, stkId, stkId2Operator, stkId2, brandId, brandInClause, cat1Id,
                    cat1InClause, cat2Id, cat2InClause, cat3Id, cat3InClause, cat4Id, cat4InClause, cat5Id,
                    cat5InClause, cat6Id, cat6InClause, cat7Id, cat7InClause, cat8Id, cat8InClause,
                    shoptypeId, shoptypeIdInClause, shopcat1Id, shopcat1IdInClause, shopcat2Id,
                    shopcat2IdInClause, shopcat3Id, shopcat3IdInClause, shopcat4Id, shopcat4IdInClause,
                    shopcat5Id, shopcat5IdInClause, shopcat6Id, shopcat6IdInClause, shopcat7Id,
                    shopcat7IdInClause, shopcat8Id, shopcat8IdInClause);
        }
    }
}
