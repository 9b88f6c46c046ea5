package com.bririren.rfc.stub;

import com.bririren.ap.EPBAP;
import com.bririren.ap.XProperties;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.bririren.rfc.util.XPropertiesAdapter;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.util.Map;
import java.util.Properties;

import javax.activation.DataHandler;

/**
 * This is a class that provide the document entities pushing service: the server gives the new
 * document its number from the document type and interval, then writes its entities.
 */
public class PushDocumentEntitiesStub {

    /**
     * Pushes a stream in the form PushEntitiesStub.toDataHandler writes, and the server numbers it
     * from docType and docInterval. Returns null when the service is unavailable or the server
     * answers nothing.
     */
    public Properties pushDocumentEntitiesStream(String charset, String appCode, String orgId, String locId,
            String userId, String docType, String docInterval, DataHandler clientDataHandler) {
        EPBAP port = EpbWebServiceConsumer.getPort();
        if (port == null) {
            return null;
        }
        Map<String, Object> propertyMap = PushEntitiesStub.toPropertyMap(charset, appCode, orgId, locId, userId);
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_DOC_TYPE, docType);
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_DOC_INTERVAL, docInterval);
        XProperties xProperties = port.pushDocumentEntitiesStream(XPropertiesAdapter.toXProperties(propertyMap), clientDataHandler);
        return xProperties == null ? null : XPropertiesAdapter.toProperties(xProperties);
    }
}
