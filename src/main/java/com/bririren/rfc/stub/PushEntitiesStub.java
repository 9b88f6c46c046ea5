package com.bririren.rfc.stub;

import com.bririren.ap.EPBAP;
import com.bririren.ap.XProperties;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.bririren.rfc.util.XPropertiesAdapter;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.zip.DeflaterOutputStream;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a class that provide the entities pushing service: the server inserts the new entities
 * and updates the existing ones (by their rec keys).
 */
public class PushEntitiesStub {

    /**
     * Pushes a stream of entities made by toDataHandler and returns the response properties, or
     * null when the service is unavailable.
     */
    public Properties pushEntitiesStream(String charset, String appCode, String orgId, String locId,
            String userId, DataHandler clientDataHandler) {
        EPBAP port = EpbWebServiceConsumer.getPort();
        if (port == null) {
            return null;
        }
        XProperties xProperties = port.pushEntitiesStream(
                XPropertiesAdapter.toXProperties(toPropertyMap(charset, appCode, orgId, locId, userId)), clientDataHandler);
        return xProperties == null ? null : XPropertiesAdapter.toProperties(xProperties);
    }

    /**
     * Null entities still push a stream holding only the end mark. Null is returned when writing
     * fails or pushEntitiesStream returns null.
     */
    public Properties pushEntities(String charset, String appCode, String orgId, String locId,
            String userId, List<Object> entities) {
        DataHandler dataHandler = toDataHandler(entities);
        if (dataHandler == null) {
            return null;
        }
        return pushEntitiesStream(charset, appCode, orgId, locId, userId, dataHandler);
    }

    /**
     * The properties every push sends: the session's database and site, the client's time zone,
     * and who pushes from where.
     */
    static Map<String, Object> toPropertyMap(String charset, String appCode, String orgId, String locId,
            String userId) {
        // A new map is built on each call, so callers may add their own keys to it.
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_DB_ID, EpbSharedObjects.getDbId());
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_TIME_ZONE_ID, TimeZone.getDefault().getID());
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_SITE_NUM, EpbSharedObjects.getSiteNum());
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_CHARSET, charset);
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_APP_CODE, appCode);
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_ORG_ID, orgId);
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_LOC_ID, locId);
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_USER_ID, userId);
        return propertyMap;
    }

    /**
     * Writes the entities as a deflated Java-serialized stream ending with the end mark, the form
     * the push operations read (the same form the pull operations answer with).
     */
    static DataHandler toDataHandler(List<Object> entities) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Try-with-resources closes the stream before toByteArray runs, so the deflater's last
        // block is in the bytes. Reading the bytes earlier would give a cut-off stream.
        try (ObjectOutputStream objectOutputStream = new ObjectOutputStream(new DeflaterOutputStream(byteArrayOutputStream))) {
            if (entities != null) {
                for (Object entity : entities) {
                    objectOutputStream.writeObject(entity);
                    // Reset drops the stream's back-references. Each entity is written in full,
                    // even objects shared with an earlier entity, and the stream keeps no
                    // reference to earlier entities.
                    objectOutputStream.reset();
                }
            }
            // The end mark is written even for an empty or null list, so the reader always finds
            // the end.
            objectOutputStream.writeObject(EPBRemoteFunctionCall.CONSTANT_END_MARK);
        } catch (IOException ex) {
            // A write failure, such as an entity that is not serializable, gives null instead of a
            // partial stream.
            LOG.error("error writing entities", ex);
            return null;
        }
        return new DataHandler(new ByteArrayDataSource(byteArrayOutputStream.toByteArray(), "application/octet-stream"));
    }

    private static final Log LOG = LogFactory.getLog(PushEntitiesStub.class);
}
