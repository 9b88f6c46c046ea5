/*
 * Builds a pushEntitiesStream request from a properties element and the bytes to upload, in that
 * order. The two fields are bound directly by JAXB.
 */
package com.bririren.ap;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for pushEntitiesStream complex type:
 * the request of the pushEntitiesStream operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pushEntitiesStream", propOrder = {
    "parameterProperties",
    "clientDataHandler"
})
public class PushEntitiesStream {

    protected XProperties parameterProperties;
    // The octet-stream type marks this as binary content, written as base64 or as an MTOM
    // attachment. The handler's data is read during marshalling, so its source must remain open
    // until the request is sent.
    @XmlMimeType("application/octet-stream")
    protected DataHandler clientDataHandler;

    public XProperties getParameterProperties() {
        return parameterProperties;
    }

    public void setParameterProperties(XProperties value) {
        this.parameterProperties = value;
    }

    public DataHandler getClientDataHandler() {
        return clientDataHandler;
    }

    public void setClientDataHandler(DataHandler value) {
        this.clientDataHandler = value;
    }

}
