package com.bririren.ap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper with 14 elements in the order propOrder gives; a new field must be added there
 * as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "importDocument", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "userID",
    "masterTableName",
    "itemTableName",
    "docDate",
    "docType",
    "appCode",
    "interval",
    "orgID",
    "locID",
    "masRecKeys",
    "byteArray"
})
public class ImportDocument {

    // Maps to the element db_id.
    @XmlElement(name = "db_id")
    protected String dbId;
    // The String fields go out under their own names; a null field is omitted.
    protected String charSet;
    protected String siteNum;
    protected String userID;
    // The table names are sent as given; nothing here checks them.
    protected String masterTableName;
    protected String itemTableName;
    protected String docDate;
    protected String docType;
    protected String appCode;
    protected String interval;
    protected String orgID;
    protected String locID;
    // Null keys in the list are sent as nil elements, not dropped.
    @XmlElement(nillable = true)
    protected List<String> masRecKeys;
    // JAXBElement keeps the element name and lets a nil payload be told apart from an absent one.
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
     * Gets the value of the masterTableName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMasterTableName() {
        return masterTableName;
    }

    /**
     * Sets the value of the masterTableName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMasterTableName(String value) {
        this.masterTableName = value;
    }

    /**
     * Gets the value of the itemTableName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItemTableName() {
        return itemTableName;
    }

    /**
     * Sets the value of the itemTableName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItemTableName(String value) {
        this.itemTableName = value;
    }

    /**
     * Gets the value of the docDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocDate() {
        return docDate;
    }

    /**
     * Sets the value of the docDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocDate(String value) {
        this.docDate = value;
    }

    /**
     * Gets the value of the docType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocType() {
        return docType;
    }

    /**
     * Sets the value of the docType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocType(String value) {
        this.docType = value;
    }

    /**
     * Gets the value of the appCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAppCode() {
        return appCode;
    }

    /**
     * Sets the value of the appCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAppCode(String value) {
        this.appCode = value;
    }

    /**
     * Gets the value of the interval property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInterval() {
        return interval;
    }

    /**
     * Sets the value of the interval property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInterval(String value) {
        this.interval = value;
    }

    /**
     * Gets the value of the orgID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrgID() {
        return orgID;
    }

    /**
     * Sets the value of the orgID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrgID(String value) {
        this.orgID = value;
    }

    /**
     * Gets the value of the locID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocID() {
        return locID;
    }

    /**
     * Sets the value of the locID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocID(String value) {
        this.locID = value;
    }

    /**
     * Gets the value of the masRecKeys property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the masRecKeys property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMasRecKeys().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getMasRecKeys() {
        // Created on first call and never null; an empty list sends no masRecKeys elements.
        if (masRecKeys == null) {
            masRecKeys = new ArrayList<>();
        }
        return this.masRecKeys;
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
        // Assign a JAXBElement named byteArray; a plain byte array cannot be set here.
        this.byteArray = value;
    }

}
