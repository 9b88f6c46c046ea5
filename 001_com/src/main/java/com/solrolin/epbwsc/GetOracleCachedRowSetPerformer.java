package com.solrolin.epbwsc;

import com.bririren.ap.EPBAP;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.TimeZone;
import java.util.logging.Logger;
import java.util.zip.InflaterInputStream;

import oracle.jdbc.rowset.OracleCachedRowSet;

class GetOracleCachedRowSetPerformer {

    OracleCachedRowSet consumeGetOracleCachedRowSet(final String sql, final int maxRows, final int absolute) {
        // Called page by page in loops, so no progress dialog; a failure gives null.
        try {
            EPBAP port = EpbWebServiceConsumer.getPort();
            if (port == null) {
                return null;
            }
            byte[] byteArray = port.getOracleCachedRowSetByteArray(EpbSharedObjects.getDbId(),
                    TimeZone.getDefault().getID(), sql, maxRows, absolute);
            if (byteArray == null || byteArray.length == 0) {
                return null;
            }
            // The page comes back as one deflated Java-serialized OracleCachedRowSet.
            try (ObjectInputStream objectInputStream = new ObjectInputStream(
                    new InflaterInputStream(new ByteArrayInputStream(byteArray)))) {
                return (OracleCachedRowSet) objectInputStream.readObject();
            }
        } catch (Throwable throwable) {
            Logger.getLogger(EpbWebServiceConsumer.class.getName()).log(EpbGlobalSetting.getLoggingLevel(),
                    throwable.getMessage(), throwable);
            return null;
        }
    }
}
