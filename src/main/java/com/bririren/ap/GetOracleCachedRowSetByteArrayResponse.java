package com.bririren.ap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper whose payload is raw bytes, carried as base64 in XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getOracleCachedRowSetByteArrayResponse", propOrder = {
    "_return"
})
public class GetOracleCachedRowSetByteArrayResponse {

    // JAXBElement lets a nil element be told apart from one that is absent; getValue() gives the
    // bytes.
    @XmlElementRef(name = "return", type = JAXBElement.class)
    protected JAXBElement<byte[]> _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setReturn(JAXBElement<byte[]> value) {
        this._return = value;
    }

}
