/*
 * Fetches one page of query results from the web service as a byte array and rebuilds it into an
 * OracleCachedRowSet, without any dialog. The bytes are inflated, then deserialized through a
 * stream whose resolveClass checks each class name with isAllowedClass. Any failure is logged and
 * gives null.
 */
package com.solrolin.epbwsc;

import com.bririren.ap.EPBAP;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.TimeZone;
import java.util.logging.Logger;
import java.util.zip.InflaterInputStream;

import oracle.jdbc.rowset.OracleCachedRowSet;

class GetOracleCachedRowSetPerformer {

    OracleCachedRowSet consumeGetOracleCachedRowSet(final String sql, final int maxRows, final int absolute) {
        // Called page by page in loops, so no progress dialog; a failure gives null.
        try {
            // A null port from getPort means there is no service, so nothing is sent.
            EPBAP port = EpbWebServiceConsumer.getPort();
            if (port == null) {
                return null;
            }
            // The client's default time zone id is sent along with the SQL, the row limit and the
            // starting row.
            byte[] byteArray = port.getOracleCachedRowSetByteArray(EpbSharedObjects.getDbId(),
                    TimeZone.getDefault().getID(), sql, maxRows, absolute);
            if (byteArray == null || byteArray.length == 0) {
                return null;
            }
            // The page comes back as one deflated Java-serialized OracleCachedRowSet.
            try (ObjectInputStream objectInputStream = new ObjectInputStream(
                    new InflaterInputStream(new ByteArrayInputStream(byteArray))) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // This runs for each class descriptor read from the stream, before the class
                    // is loaded. A rejected name throws here, and the outer catch logs it and
                    // turns it into null.
                    if (!isAllowedClass(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in row set data");
                    }
                    return super.resolveClass(desc);
                }
            }) {
                return (OracleCachedRowSet) objectInputStream.readObject();
            }
        } catch (Throwable throwable) {
            Logger.getLogger(EpbWebServiceConsumer.class.getName()).log(EpbGlobalSetting.getLoggingLevel(),
                    throwable.getMessage(), throwable);
            return null;
        }
    }

    /**
     * The classes a page holds: the row set with its rows and metadata (oracle.jdbc, oracle.sql),
     * their values (java, javax.sql) and the JDK sync provider, reader and writer it keeps
     * (com.sun.rowset); arrays of these.
     */
    private static boolean isAllowedClass(final String name) {
        String elementName = name;
        boolean isArray = false;
        // Each leading bracket is one array dimension; for example, "[[Loracle.sql.TIMESTAMP;"
        // loses both brackets here.
        while (elementName.startsWith("[")) {
            elementName = elementName.substring(1);
            isArray = true;
        }
        if (isArray) {
            // A one-character element is a primitive type code, as in "[I" for int[], and is
            // always allowed.
            if (elementName.length() == 1) {
                return true;
            }
            // Object arrays wrap the class name in L and ;, so "Loracle.sql.TIMESTAMP;" becomes
            // "oracle.sql.TIMESTAMP" before the prefix test.
            if (elementName.startsWith("L") && elementName.endsWith(";")) {
                elementName = elementName.substring(1, elementName.length() - 1);
            }
        }
        return elementName.startsWith("java.")
                || elementName.startsWith("javax.sql.")
                || elementName.startsWith("com.sun.rowset.")
                || elementName.startsWith("oracle.jdbc.")
                || elementName.startsWith("oracle.sql.");
    }
}
