package com.bririren.ap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for updateTree2 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateTree2", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "userID",
    "recTable",
    "recKey",
    "timeStamp",
    "byteArray"
})
public class UpdateTree2 {

    // The schema element is named "db_id", so a field rename must keep this annotation or the
    // element name on the wire changes.
    @XmlElement(name = "db_id")
    protected String dbId;
    // Field order in propOrder fixes the element order in the XML; reordering fields here has no
    // effect, but editing propOrder does.
    protected String charSet;
    protected String siteNum;
    // Mapped to an element named "userID" by default, since field access uses the field name
    // unchanged.
    protected String userID;
    // Present in updateTree2 but not in updateWorkFlow2, which has no recTable element.
    protected String recTable;
    protected String recKey;
    // Kept as text, so no date parsing or time-zone conversion happens in this class; the caller's
    // format goes out as given.
    protected String timeStamp;
    // Held as a JAXBElement so that an absent element can be told apart from one sent empty or
    // marked nil; a plain byte[] would lose that distinction.
    @XmlElementRef(name = "byteArray", type = JAXBElement.class)
    protected JAXBElement<byte[]> byteArray;

    /**
     * Gets the value of the dbId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDbId() {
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
     * Gets the value of the recTable property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRecTable() {
        return recTable;
    }

    /**
     * Sets the value of the recTable property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRecTable(String value) {
        this.recTable = value;
    }

    /**
     * Gets the value of the recKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRecKey() {
        return recKey;
    }

    /**
     * Sets the value of the recKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRecKey(String value) {
        this.recKey = value;
    }

    /**
     * Gets the value of the timeStamp property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * Sets the value of the timeStamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTimeStamp(String value) {
        this.timeStamp = value;
    }

    /**
     * Gets the value of the byteArray property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getByteArray() {
        // Returns the stored wrapper itself, so a caller changing its value changes this object's
        // payload.
        return byteArray;
    }

    /**
     * Sets the value of the byteArray property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setByteArray(JAXBElement<byte[]> value) {
        // Passing null drops the element from the message entirely, which differs from passing a
        // wrapper around an empty array.
        this.byteArray = value;
    }

}
