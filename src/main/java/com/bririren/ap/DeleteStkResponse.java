/*
 * Wraps the single return element of a deleteStk call, a ReturnValueManager reference that the
 * accessors pass through unchanged.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for deleteStkResponse complex type:
 * the response of the deleteStk operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteStkResponse", propOrder = {
    "_return"
})
public class DeleteStkResponse {

    // Underscored to dodge the Java keyword return, which this annotation restores as the element
    // name.
    @XmlElement(name = "return")
    protected ReturnValueManager _return;

    public ReturnValueManager getReturn() {
        return _return;
    }

    public void setReturn(ReturnValueManager value) {
        this._return = value;
    }

}
