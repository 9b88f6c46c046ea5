package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for posGenInvtakeResponse complex type:
 * the response of the posGenInvtake operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "posGenInvtakeResponse", propOrder = {
    "_return"
})
public class PosGenInvtakeResponse {

    // The field cannot be called return, a Java keyword, so it is _return and @XmlElement maps it
    // back to "return".
    @XmlElement(name = "return")
    protected ReturnValueManager _return;

    public ReturnValueManager getReturn() {
        return _return;
    }

    public void setReturn(ReturnValueManager value) {
        this._return = value;
    }

}
