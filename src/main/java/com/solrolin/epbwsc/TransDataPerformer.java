/*
 * Sends a byte array with context strings to the remote transData operation and returns the bytes
 * it replies with, without any progress dialog.
 */
package com.solrolin.epbwsc;

import com.bririren.ap.EPBAP;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;

import java.util.TimeZone;
import java.util.logging.Logger;

class TransDataPerformer {

    byte[] transData(final String charSet, final String siteNum, final String userId, final String orgId,
            final String locId, final String type, final String recKey, final byte[] data) {
        // The data goes both ways as raw bytes, so the port comes from getPort (MTOM, timeouts).
        try {
            EPBAP port = EpbWebServiceConsumer.getPort();
            // A null port means no call is made, and the caller gets null.
            if (port == null) {
                return null;
            }
            // The JVM default time zone's ID is sent alongside the database id, ahead of the
            // caller's arguments.
            return port.transData(EpbSharedObjects.getDbId(), TimeZone.getDefault().getID(), charSet, siteNum,
                    userId, orgId, locId, type, recKey, data);
        } catch (Throwable throwable) {
            // Any failure is logged and reported to the caller as null.
            Logger.getLogger(EpbWebServiceConsumer.class.getName()).log(EpbGlobalSetting.getLoggingLevel(),
                    throwable.getMessage(), throwable);
            return null;
        }
    }
}
