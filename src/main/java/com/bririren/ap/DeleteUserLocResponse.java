package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for deleteUserLocResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="deleteUserLocResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="returnValueManager" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteUserLocResponse", propOrder = {
    "_return"
})
public class DeleteUserLocResponse {

    // "return" cannot name a Java field, so _return is used. The annotation and propOrder keep the
    // XML unchanged.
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
        // Null when the response carried no return element.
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
