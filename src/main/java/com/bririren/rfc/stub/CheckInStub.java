package com.bririren.rfc.stub;

import com.bririren.ap.EPBAP;
import com.bririren.ap.ReturnValueManager;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.util.Properties;

/**
 * This is a class that provide the check-in service: it releases a record checked out for
 * editing.
 */
public class CheckInStub {

    /**
     * Checks the record in and returns the response properties, or null when the service is
     * unavailable.
     */
    public Properties checkIn(String charset, String userId, String recTable, String recKey, String timeStamp) {
        // A null port means the service cannot be reached. Returning null here, before any call,
        // is the caller's only sign of it.
        EPBAP port = EpbWebServiceConsumer.getPort();
        if (port == null) {
            return null;
        }
        // The database id and site number come from the shared session objects, not from the
        // caller.
        ReturnValueManager returnValueManager = port.checkIn(EpbSharedObjects.getDbId(), charset,
                EpbSharedObjects.getSiteNum(), userId, recTable, recKey, timeStamp);
        return toProperties(returnValueManager);
    }

    /**
     * Puts a business answer in the facade's response form: "response" is "ok" when its message
     * id is "OK", and the id and message go under the business response keys.
     */
    static Properties toProperties(ReturnValueManager returnValueManager) {
        // A null answer also gives null, so callers cannot tell it from an unavailable service.
        // CheckOutStub shares this mapping.
        if (returnValueManager == null) {
            return null;
        }
        Properties properties = new Properties();
        String msgId = returnValueManager.getMsgID();
        // Only a message id equal to CONSTANT_BUSINESS_RESPONSE_OK gives ok. The match is
        // case-sensitive, and a null id gives error.
        properties.setProperty(EPBRemoteFunctionCall.PROPERTY_RESPONSE,
                EPBRemoteFunctionCall.CONSTANT_BUSINESS_RESPONSE_OK.equals(msgId) ? EPBRemoteFunctionCall.CONSTANT_RESPONSE_OK : "error");
        // Keys are left out, not set, when a value is null, since Properties.setProperty throws on
        // a null value.
        if (msgId != null) {
            properties.setProperty(EPBRemoteFunctionCall.PROPERTY_BUSINESS_RESPONSE_CODE, msgId);
        }
        if (returnValueManager.getMsg() != null) {
            properties.setProperty(EPBRemoteFunctionCall.PROPERTY_BUSINESS_RESPONSE_MESSAGE, returnValueManager.getMsg());
        }
        return properties;
    }
}
