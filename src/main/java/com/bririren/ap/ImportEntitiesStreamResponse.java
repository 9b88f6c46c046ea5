/*
 * Wraps the importEntitiesStream result for JAXB; unlike most responses here, it returns an
 * XProperties rather than a ReturnValueManager.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for importEntitiesStreamResponse complex type:
 * the response of the importEntitiesStream operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "importEntitiesStreamResponse", propOrder = {
    "_return"
})
public class ImportEntitiesStreamResponse {

    // Named _return to avoid the Java keyword; the annotation maps it to the return element, and
    // the field is null when that element is absent.
    @XmlElement(name = "return")
    protected XProperties _return;

    public XProperties getReturn() {
        return _return;
    }

    public void setReturn(XProperties value) {
        this._return = value;
    }

}
