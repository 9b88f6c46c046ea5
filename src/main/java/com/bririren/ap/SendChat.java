package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for sendChat complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="sendChat">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="db_id" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="charSet" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="siteNum" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="userID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="chatRecKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="chatTxt" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sendChat", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "userID",
    "chatRecKey",
    "chatTxt"
})
public class SendChat {

    // The wire element is db_id, while dbId is the Java name used in propOrder, so both must be
    // changed together.
    @XmlElement(name = "db_id")
    protected String dbId;
    // Field names double as element names for every unannotated field, so renames here break the
    // XML contract.
    protected String charSet;
    // All six elements are optional, so an absent one arrives here as null.
    protected String siteNum;
    // The element order in the sequence is set by propOrder, which must list each field exactly
    // once.
    protected String userID;
    protected String chatRecKey;
    // chatTxt is a plain xs:string with no length or content rule in this binding. Any text is
    // accepted and passed through.
    protected String chatTxt;

    /**
     * Gets the value of the dbId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDbId() {
        // Under FIELD access, binding reads and writes fields directly. These accessors exist for
        // code that builds or reads the object.
        return dbId;
    }

    /**
     * Sets the value of the dbId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDbId(String value) {
        // Accepts null. A null field is left out when marshalled, as minOccurs="0" allows.
        this.dbId = value;
    }

    /**
     * Gets the value of the charSet property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCharSet() {
        return charSet;
    }

    /**
     * Sets the value of the charSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCharSet(String value) {
        this.charSet = value;
    }

    /**
     * Gets the value of the siteNum property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSiteNum() {
        return siteNum;
    }

    /**
     * Sets the value of the siteNum property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSiteNum(String value) {
        this.siteNum = value;
    }

    /**
     * Gets the value of the userID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserID() {
        return userID;
    }

    /**
     * Sets the value of the userID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserID(String value) {
        this.userID = value;
    }

    /**
     * Gets the value of the chatRecKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChatRecKey() {
        return chatRecKey;
    }

    /**
     * Sets the value of the chatRecKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChatRecKey(String value) {
        this.chatRecKey = value;
    }

    /**
     * Gets the value of the chatTxt property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChatTxt() {
        return chatTxt;
    }

    /**
     * Sets the value of the chatTxt property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChatTxt(String value) {
        this.chatTxt = value;
    }

}
