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
 * This is a class that provide the custom entities pushing service: like the plain push, but the
 * columns named in the skips ("TABLE.COLUMN") are left out of the written rows.
 */
public class CustomPushEntitiesStub {

    /**
     * Pushes the entities without the skipped columns. Returns the response properties, or null
     * when the service is unavailable, the entities cannot be written, or the server answers
     * nothing.
     */
    public Properties customPushEntities(String charset, String appCode, String orgId, String locId,
            String userId, List<Object> entities, String[] skipsArray) {
        EPBAP port = EpbWebServiceConsumer.getPort();
        if (port == null) {
            return null;
        }
        DataHandler dataHandler = PushEntitiesStub.toDataHandler(entities);
        if (dataHandler == null) {
            return null;
        }
        Map<String, Object> propertyMap = PushEntitiesStub.toPropertyMap(charset, appCode, orgId, locId, userId);
        // Only this key differs from a plain push. A null skips array is put as it is.
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_SKIPS, skipsArray);
        XProperties xProperties = port.customPushEntitiesStream(XPropertiesAdapter.toXProperties(propertyMap), dataHandler);
        return xProperties == null ? null : XPropertiesAdapter.toProperties(xProperties);
    }
}
