/*
 * Wraps the single ReturnValueManager result of the updateMasterDetailCheckOut2 operation.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for updateMasterDetailCheckOut2Response complex type:
 * the response of the updateMasterDetailCheckOut2 operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateMasterDetailCheckOut2Response", propOrder = {
    "_return"
})
public class UpdateMasterDetailCheckOut2Response {

    // Java forbids a field named return, hence _return. The annotation keeps the element name
    // return.
    @XmlElement(name = "return")
    protected ReturnValueManager _return;

    // Null when the reply carried no return element.
    public ReturnValueManager getReturn() {
        return _return;
    }

    public void setReturn(ReturnValueManager value) {
        this._return = value;
    }

}
