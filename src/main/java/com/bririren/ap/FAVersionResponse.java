package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for fAVersionResponse complex type:
 * the response of the fAVersion operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fAVersionResponse", propOrder = {
    "_return"
})
public class FAVersionResponse {

    // Same shape as FATestDBResponse: a text "return" element, which is null if the response
    // carries none.
    @XmlElement(name = "return")
    protected String _return;

    public String getReturn() {
        return _return;
    }

    public void setReturn(String value) {
        this._return = value;
    }

}
