package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper; the single field is read directly by JAXB because access is by field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "generateMasterHeaderCheckOutResponse", propOrder = {
    "_return"
})
public class GenerateMasterHeaderCheckOutResponse {

    // The Java name carries a leading underscore because return is a reserved word; the element
    // name is still return.
    @XmlElement(name = "return")
    protected ReturnValueManager _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link ReturnValueManager }
     *     
     */
    public ReturnValueManager getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReturnValueManager }
     *     
     */
    public void setReturn(ReturnValueManager value) {
        this._return = value;
    }

}
