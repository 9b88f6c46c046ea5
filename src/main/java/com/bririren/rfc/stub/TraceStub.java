package com.bririren.rfc.stub;

import com.bririren.ap.EPBAP;
import com.bririren.ap.ReturnValueManager;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.util.Properties;

/**
 * This is a class that provide the quantity trace service: the server prepares the quantity
 * details traced from a document for the app.
 */
public class TraceStub {

    /**
     * Returns null when no web service port is available. The database id and site number come
     * from the shared objects, not from the caller.
     */
    public Properties traceQtydtl(String charset, String userId, String appCode, String recKey) {
        EPBAP port = EpbWebServiceConsumer.getPort();
        if (port == null) {
            return null;
        }
        ReturnValueManager returnValueManager = port.traceQtydtl(EpbSharedObjects.getDbId(), charset,
                EpbSharedObjects.getSiteNum(), userId, appCode, recKey);
        return CheckInStub.toProperties(returnValueManager);
    }
}
