/*
 * Receives the pullJasperPrintStream result as raw bytes wrapped in a DataHandler, instead of as a
 * mapped object.
 */
package com.bririren.ap;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for pullJasperPrintStreamResponse complex type:
 * the response of the pullJasperPrintStream operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pullJasperPrintStreamResponse", propOrder = {
    "_return"
})
public class PullJasperPrintStreamResponse {

    // The octet-stream MIME type makes JAXB treat the content as binary, sent either as base64
    // text or as an MTOM attachment. Read the bytes through the handler's input stream.
    @XmlElement(name = "return")
    @XmlMimeType("application/octet-stream")
    protected DataHandler _return;

    public DataHandler getReturn() {
        return _return;
    }

    public void setReturn(DataHandler value) {
        this._return = value;
    }

}
