package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for sendChatResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="sendChatResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="ReturnValueManager" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sendChatResponse", propOrder = {
    "_return"
})
public class SendChatResponse {

    // Named _return because return is reserved in Java. The annotation keeps the element name
    // "return", and propOrder refers to the Java name.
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
        // Null if the reply omitted the element; check before use.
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
        // Stores the reference as given.
        this._return = value;
    }

}
