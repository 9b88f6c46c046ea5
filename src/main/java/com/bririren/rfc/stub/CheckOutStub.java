package com.bririren.rfc.stub;

import com.bririren.ap.EPBAP;
import com.bririren.ap.ReturnValueManager;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.util.Properties;

/**
 * This is a class that provide the check-out service: it locks a record for editing by the user,
 * provided its time stamp is still the one the client read.
 */
public class CheckOutStub {

    /**
     * Checks the record out and returns the response properties, or null when the service is
     * unavailable.
     */
    public Properties checkOut(String charset, String userId, String recTable, String recKey, String timeStamp) {
        // Null means the service is unavailable, and no check-out is tried.
        EPBAP port = EpbWebServiceConsumer.getPort();
        if (port == null) {
            return null;
        }
        ReturnValueManager returnValueManager = port.checkOut(EpbSharedObjects.getDbId(), charset,
                EpbSharedObjects.getSiteNum(), userId, recTable, recKey, timeStamp);
        // Reuses the check-in mapping, so both services report success and failure in the same
        // form.
        return CheckInStub.toProperties(returnValueManager);
    }
}
