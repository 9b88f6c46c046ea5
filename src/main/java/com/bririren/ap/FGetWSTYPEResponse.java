package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for fGet_WSTYPEResponse complex type:
 * the response of the fGetWSTYPE operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fGet_WSTYPEResponse", propOrder = {
    "_return"
})
public class FGetWSTYPEResponse {

    // This is a primitive int. If the "return" element is absent, it stays 0, which cannot be told
    // apart from a real 0.
    @XmlElement(name = "return")
    protected int _return;

    public int getReturn() {
        return _return;
    }

    public void setReturn(int value) {
        this._return = value;
    }

}
