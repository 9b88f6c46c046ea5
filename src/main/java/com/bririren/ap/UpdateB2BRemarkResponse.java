/*
 * Wraps the single ReturnValueManager result of the updateB2BRemark operation. Its schema type is
 * spelled updateB2bRemarkResponse.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for updateB2bRemarkResponse complex type:
 * the response of the updateB2BRemark operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateB2bRemarkResponse", propOrder = {
    "_return"
})
public class UpdateB2BRemarkResponse {

    // Java forbids a field named return, hence _return. The annotation maps it back to the element
    // return.
    @XmlElement(name = "return")
    protected ReturnValueManager _return;

    public ReturnValueManager getReturn() {
        return _return;
    }

    public void setReturn(ReturnValueManager value) {
        this._return = value;
    }

}
