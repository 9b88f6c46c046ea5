/*
 * Writes entities into a named table on the server. importEntities serializes a list through
 * PushEntitiesStub.toDataHandler and hands the result to importEntitiesStream.
 * importEntitiesStream adds the table name and the skipped columns to the common property map and
 * sends both to the port's importEntitiesStream.
 */
package com.bririren.rfc.stub;

import com.bririren.ap.EPBAP;
import com.bririren.ap.XProperties;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.bririren.rfc.util.XPropertiesAdapter;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.activation.DataHandler;

/**
 * This is a class that provide the entities importing service: the entities are written into the
 * named table, leaving out the columns named in the skips ("TABLE.COLUMN").
 */
public class ImportEntitiesStub {

    public Properties importEntitiesStream(String charset, String appCode, String orgId, String locId,
            String userId, String tableName, String[] skipsArray, DataHandler clientDataHandler) {
        EPBAP port = EpbWebServiceConsumer.getPort();
        // Without a port nothing is sent and the result is null.
        if (port == null) {
            return null;
        }
        // Charset, app, org, location and user travel in the same shared map as the plain push,
        // with the table name and skips added on top.
        Map<String, Object> propertyMap = PushEntitiesStub.toPropertyMap(charset, appCode, orgId, locId, userId);
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_TABLE_NAME, tableName);
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_SKIPS, skipsArray);
        XProperties xProperties = port.importEntitiesStream(XPropertiesAdapter.toXProperties(propertyMap), clientDataHandler);
        return xProperties == null ? null : XPropertiesAdapter.toProperties(xProperties);
    }

    public Properties importEntities(String charset, String appCode, String orgId, String locId,
            String userId, String tableName, String[] skipsArray, List<Object> entities) {
        // A null handler from serialization ends the call with null before any port lookup.
        DataHandler dataHandler = PushEntitiesStub.toDataHandler(entities);
        if (dataHandler == null) {
            return null;
        }
        return importEntitiesStream(charset, appCode, orgId, locId, userId, tableName, skipsArray, dataHandler);
    }
}
