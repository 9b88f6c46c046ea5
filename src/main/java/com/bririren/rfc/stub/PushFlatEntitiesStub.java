/*
 * Pushes entities to the web service port for the flat push. pushFlatEntities serializes a list
 * with PushEntitiesStub.toDataHandler and passes that stream to pushFlatEntitiesStream.
 * pushFlatEntitiesStream adds the deleting table and where clause to the shared push properties
 * and calls the port. Null comes back when serialization fails, when no port is available, or when
 * the server answers with nothing.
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
 * This is a class that provide the flat entities pushing service: the rows of the deleting table
 * that match the where clause are deleted, then the entities are written, in one transaction.
 */
public class PushFlatEntitiesStub {

    public Properties pushFlatEntitiesStream(String charset, String appCode, String orgId, String locId,
            String userId, String deletingTable, String deletingSqlWhereClause, DataHandler clientDataHandler) {
        EPBAP port = EpbWebServiceConsumer.getPort();
        // Without a port nothing is sent, and the caller gets null, the same as for a missing
        // response.
        if (port == null) {
            return null;
        }
        Map<String, Object> propertyMap = PushEntitiesStub.toPropertyMap(charset, appCode, orgId, locId, userId);
        // These two keys are put after the properties from toPropertyMap, so they travel beside
        // the session's database, site, time zone and caller details.
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_TABLE_NAME, deletingTable);
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_WHERE_CLAUSE, deletingSqlWhereClause);
        XProperties xProperties = port.pushFlatEntitiesStream(XPropertiesAdapter.toXProperties(propertyMap), clientDataHandler);
        return xProperties == null ? null : XPropertiesAdapter.toProperties(xProperties);
    }

    public Properties pushFlatEntities(String charset, String appCode, String orgId, String locId,
            String userId, List<Object> entities, String deletingTable, String deletingSqlWhereClause) {
        // Null only when writing the stream failed; a null or empty list still yields a stream
        // holding just the end mark.
        DataHandler dataHandler = PushEntitiesStub.toDataHandler(entities);
        if (dataHandler == null) {
            return null;
        }
        return pushFlatEntitiesStream(charset, appCode, orgId, locId, userId, deletingTable, deletingSqlWhereClause, dataHandler);
    }
}
