/*
 * Wraps the smsQueryBalance reply, which is plain text rather than a ReturnValueManager like most
 * replies in this package.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for smsQueryBalanceResponse complex type:
 * the response of the smsQueryBalance operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "smsQueryBalanceResponse", propOrder = {
    "_return"
})
public class SmsQueryBalanceResponse {

    // The reply is kept as a raw string; any parsing is left to callers, and a null value omits
    // the element when marshalled.
    @XmlElement(name = "return")
    protected String _return;

    public String getReturn() {
        return _return;
    }

    public void setReturn(String value) {
        this._return = value;
    }

}
