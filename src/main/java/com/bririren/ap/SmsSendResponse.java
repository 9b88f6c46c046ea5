package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for smsSendResponse complex type:
 * the response of the smsSend operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "smsSendResponse", propOrder = {
    "_return"
})
public class SmsSendResponse {

    // return is a Java keyword, hence _return. The result comes back as plain text, not as a
    // ReturnValueManager.
    @XmlElement(name = "return")
    protected String _return;

    public String getReturn() {
        return _return;
    }

    public void setReturn(String value) {
        this._return = value;
    }

}
