/*
 * Holds the reply of the documentLogic operation. Like the other ReturnValueManager responses, it
 * has one return element, which is unmarshalled into the _return field.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for documentLogicResponse complex type:
 * the response of the documentLogic operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "documentLogicResponse", propOrder = {
    "_return"
})
public class DocumentLogicResponse {

    // Renaming this field also means changing propOrder, which lists field names. If the two don't
    // match, JAXB rejects the class when its context is built.
    @XmlElement(name = "return")
    protected ReturnValueManager _return;

    public ReturnValueManager getReturn() {
        return _return;
    }

    public void setReturn(ReturnValueManager value) {
        this._return = value;
    }

}
