/*
 * Returns the outcome of pushDocumentEntitiesStream as a properties object under the element
 * return. This differs from the business operations, which answer with ReturnValueManager.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for pushDocumentEntitiesStreamResponse complex type:
 * the response of the pushDocumentEntitiesStream operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pushDocumentEntitiesStreamResponse", propOrder = {
    "_return"
})
public class PushDocumentEntitiesStreamResponse {

    // Stays null if the reply lacks a return element, so a reader must allow for that case.
    @XmlElement(name = "return")
    protected XProperties _return;

    public XProperties getReturn() {
        return _return;
    }

    public void setReturn(XProperties value) {
        this._return = value;
    }

}
