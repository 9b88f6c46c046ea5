/*
 * Turns one import commit into a single remote import call and reduces its answer to null on
 * success or to a message text on failure. commit takes each session value from the application
 * home found in the value contexts, else from the shared session objects. failure picks the first
 * non-empty text among the response's properties.
 */
package com.solrolin.epbtls.framework;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.CommittingThread;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.util.List;
import java.util.Properties;

/**
 * Committing thread of the importer: sends the imported beans to the server, which imports them
 * into the table of their class (Stkmas -> STKMAS), in the name of the block's application home
 * (or of the session when the block has none).
 */
public class DefaultCommittingThread implements CommittingThread {

    @Override
    public String commit(Class templateClass, List<Object> beans, ValueContext[] valueContexts) {
        final ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        final String charset = applicationHome == null ? EpbSharedObjects.getCharset() : applicationHome.getCharset();
        // Without a home the app code is sent as an empty string, not null.
        final String appCode = applicationHome == null ? "" : applicationHome.getAppCode();
        final String orgId = applicationHome == null ? EpbSharedObjects.getOrgId() : applicationHome.getOrgId();
        final String locId = applicationHome == null ? EpbSharedObjects.getLocId() : applicationHome.getLocId();
        final String userId = applicationHome == null ? EpbSharedObjects.getUserId() : applicationHome.getUserId();
        final String tableName = StyleConvertor.toDatabaseStyle(templateClass.getSimpleName());
        // All beans go in one call, so the import succeeds or fails as a whole for the caller.
        final Properties response = EPBRemoteFunctionCall.importEntities(charset, appCode, orgId, locId, userId, tableName, null, beans);
        // Success needs both a response at all and a positive one; null is the caller's sign of
        // success.
        if (EPBRemoteFunctionCall.isResponsive(response) && EPBRemoteFunctionCall.isPositiveResponse(response)) {
            return null;
        }
        return failure(response);
    }

    /**
     * Falls back from the business message to the exception message, then to the raw response,
     * then to "Failed"; a null response gives "No response".
     */
    private static String failure(Properties response) {
        if (response == null) {
            return "No response";
        }
        String message = response.getProperty(EPBRemoteFunctionCall.PROPERTY_BUSINESS_RESPONSE_MESSAGE);
        if (message == null || message.length() == 0) {
            message = response.getProperty(EPBRemoteFunctionCall.PROPERTY_EXCEPTION_MASSAGE);
        }
        if (message == null || message.length() == 0) {
            message = response.getProperty(EPBRemoteFunctionCall.PROPERTY_RESPONSE);
        }
        return message == null || message.length() == 0 ? "Failed" : message;
    }
}
