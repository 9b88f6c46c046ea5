/*
 * Commits the imported beans in two steps. First it counts the beans whose recKey property is null
 * or a BigDecimal not above zero, asks the web service for that many keys in one call, and writes
 * them into those beans in list order. Then it pushes all beans to the server, under the
 * application home found in the value contexts or, without one, the session's charset,
 * organisation, location and user with an empty application code. A null result means success; any
 * other result is a message for the caller, taken from the key service, the server's business
 * reply or a thrown exception.
 */
package com.solrolin.epbtls.framework.action;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.CommittingThread;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.math.BigDecimal;
import java.util.List;
import java.util.Properties;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Committing thread of the line import of a document: gives every imported line that has no
 * record key yet a new one from the server, then pushes the lines as new records, in the name of
 * the block's application home (or of the session).
 */
public class PushImportCommittingThread implements CommittingThread {

    private static final String PROPERTY_REC_KEY = "recKey";

    @Override
    public String commit(Class templateClass, List<Object> beans, ValueContext[] valueContexts) {
        try {
            final ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
            // The charset used for both the key request and the push comes from the application
            // home when there is one.
            final String charset = applicationHome == null ? EpbSharedObjects.getCharset() : applicationHome.getCharset();
            // Counting first lets all missing keys be fetched in a single request.
            int missing = 0;
            for (Object bean : beans) {
                if (needsRecKey(bean)) {
                    missing++;
                }
            }
            if (missing > 0) {
                // The count is sent as text, e.g. 3 beans without keys request "3".
                final ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeGetManyRecKey(charset, String.valueOf(missing));
                if (!EpbWebServiceConsumer.isResponsive(returnValueManager) || !EpbWebServiceConsumer.isPositiveResponse(returnValueManager)) {
                    // Returns before any bean is changed, so nothing is pushed without keys.
                    return "No record key";
                }
                final List<String> recKeys = returnValueManager.getManyRecKey();
                // The second pass applies the same test as the count, so the n-th bean lacking a
                // key gets the n-th key; with keys null, 5 and 0, the first and third beans get
                // keys at index 0 and 1.
                int index = 0;
                for (Object bean : beans) {
                    if (needsRecKey(bean)) {
                        // Each key must parse as a number; one that does not throws, and its
                        // message is returned below.
                        PropertyUtils.setProperty(bean, PROPERTY_REC_KEY, new BigDecimal(recKeys.get(index++)));
                    }
                }
            }
            final Properties response = EPBRemoteFunctionCall.pushEntities(charset,
                    applicationHome == null ? "" : applicationHome.getAppCode(),
                    applicationHome == null ? EpbSharedObjects.getOrgId() : applicationHome.getOrgId(),
                    applicationHome == null ? EpbSharedObjects.getLocId() : applicationHome.getLocId(),
                    applicationHome == null ? EpbSharedObjects.getUserId() : applicationHome.getUserId(),
                    beans);
            if (EPBRemoteFunctionCall.isResponsive(response) && EPBRemoteFunctionCall.isPositiveResponse(response)) {
                return null;
            }
            final String message = response == null ? null : response.getProperty(EPBRemoteFunctionCall.PROPERTY_BUSINESS_RESPONSE_MESSAGE);
            // A failed push with no business message still returns a non-null text, so the caller
            // never mistakes it for success.
            return message == null || message.length() == 0 ? "Failed" : message;
        } catch (Throwable throwable) {
            // Exceptions become the returned message, falling back to the exception's own text
            // when it has no message.
            return throwable.getMessage() == null ? throwable.toString() : throwable.getMessage();
        }
    }

    private static boolean needsRecKey(Object bean) throws Exception {
        // Beans without a recKey property are left alone, both in the count and in the assignment.
        if (PropertyUtils.getPropertyDescriptor(bean, PROPERTY_REC_KEY) == null) {
            return false;
        }
        final Object recKey = PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
        // A non-null key of a type other than BigDecimal counts as present.
        return recKey == null || (recKey instanceof BigDecimal && ((BigDecimal) recKey).signum() <= 0);
    }
}
