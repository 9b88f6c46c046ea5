/*
 * Holds the getPosTotal2 reply as one ReturnValueManager in the element named return.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getPosTotal2Response complex type:
 * the response of the getPosTotal2 operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getPosTotal2Response", propOrder = {
    "_return"
})
public class GetPosTotal2Response {

    // The underscore sidesteps the Java keyword return; the name attribute keeps the XML element
    // as return, and the field is null until set or unmarshalled.
    @XmlElement(name = "return")
    protected ReturnValueManager _return;

    public ReturnValueManager getReturn() {
        return _return;
    }

    public void setReturn(ReturnValueManager value) {
        this._return = value;
    }

}
