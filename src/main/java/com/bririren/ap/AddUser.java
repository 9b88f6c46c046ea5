package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for addUser complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="addUser">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="db_id" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="charSet" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="siteNum" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="userID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="addUserID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="chatRecKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addUser", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "userID",
    "addUserID",
    "chatRecKey"
})
public class AddUser {

    // The Java field is dbId but the wire element is db_id. This annotation alone links them, and
    // the propOrder entry must name the field, not the element.
    @XmlElement(name = "db_id")
    protected String dbId;
    // Fields without an annotation take their element name exactly from the field name, so
    // renaming one changes the XML and needs a matching propOrder change.
    protected String charSet;
    protected String siteNum;
    // userID and addUserID are separate elements of the same type. Swapping them in propOrder
    // would swap their places in the XML sequence.
    protected String userID;
    protected String addUserID;
    // Every element of this type has minOccurs 0, so any field may be null after unmarshalling a
    // message that leaves it out.
    protected String chatRecKey;

    /**
     * Gets the value of the dbId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDbId() {
        // Null, not an empty string, when db_id was absent from the message.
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
        // Binding goes through the fields directly, so JAXB does not call this setter when reading
        // XML. Checks added here would not run on incoming messages.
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
     * Gets the value of the addUserID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAddUserID() {
        return addUserID;
    }

    /**
     * Sets the value of the addUserID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddUserID(String value) {
        this.addUserID = value;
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

}
