/*
 * Forwards a generic request to the EPBAP web service's common interface: a type code plus sixteen
 * positional string parameters. The call runs in a callable on a progress dialog, and the
 * ReturnValueManager is read from the dialog after it is shown. Null is returned if the service
 * reference is unset.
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

class CommonWsInterfacePerformer {

    /**
     * Every parameter is a String, so the compiler cannot catch two of them being swapped; their
     * order must match what the service expects for the given wsType.
     */
    ReturnValueManager consumeCommonWsInterface(final String charSet, final String wsType,
            final String parameter1, final String parameter2, final String parameter3,
            final String parameter4, final String parameter5, final String parameter6,
            final String parameter7, final String parameter8, final String parameter9,
            final String parameter10, final String parameter11, final String parameter12,
            final String parameter13, final String parameter14, final String parameter15,
            final String parameter16) {
        // This check comes first so that no dialog appears when there is no service.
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
                    webServiceProgressDialog.getLabel().setText("Calling web service interface");
                    // The database id comes before charSet and wsType, and parameter1 through
                    // parameter16 follow in numeric order.
                    ReturnValueManager returnValueManager = port.commonWsInterface(
                            EpbSharedObjects.getDbId(),
                            charSet, wsType, parameter1, parameter2, parameter3, parameter4, parameter5,
                            parameter6, parameter7, parameter8, parameter9, parameter10, parameter11,
                            parameter12, parameter13, parameter14, parameter15, parameter16);
                    System.out.println(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    return returnValueManager;
                } catch (Throwable throwable) {
                    // Any Throwable from the port lookup or from the call is logged at the global
                    // level and converted to a null return.
                    Logger.getLogger(EpbWebServiceConsumer.class.getName()).log(EpbGlobalSetting.getLoggingLevel(),
                            throwable.getMessage(), throwable);
                    return null;
                } finally {
                    // finally makes sure the dialog is disposed whatever the outcome.
                    webServiceProgressDialog.dispose();
                }
            }
        });
        webServiceProgressDialog.setVisible(true);
        return webServiceProgressDialog.getReturnValue();
    }
}
