package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for fATestDBResponse complex type:
 * the response of the fATestDB operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fATestDBResponse", propOrder = {
    "_return"
})
public class FATestDBResponse {

    // A plain string result under the element "return". The field uses _return because return is a
    // reserved word.
    @XmlElement(name = "return")
    protected String _return;

    public String getReturn() {
        return _return;
    }

    public void setReturn(String value) {
        this._return = value;
    }

}
