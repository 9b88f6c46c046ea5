package com.bririren.ap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Same field set and order as GenerateMasterHeader, but it binds a different schema type; keep
 * both propOrder lists in step with their own WSDL types.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "generateMasterHeaderCheckOut", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "userID",
    "docDate",
    "docType",
    "appCode",
    "interval",
    "orgID",
    "locID",
    "uploadData"
})
public class GenerateMasterHeaderCheckOut {

    // Mapped to the XML name db_id; the Java name alone does not decide the element.
    @XmlElement(name = "db_id")
    protected String dbId;
    // These String fields map to elements of the same name; a null field is omitted when
    // marshalled.
    protected String charSet;
    protected String siteNum;
    protected String userID;
    protected String docDate;
    protected String docType;
    protected String appCode;
    protected String interval;
    protected String orgID;
    protected String locID;
    // Null list entries are kept as nil elements rather than skipped.
    @XmlElement(nillable = true)
    protected List<UploadData> uploadData;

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
     * Gets the value of the uploadData property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the uploadData property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUploadData().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UploadData }
     * 
     * 
     */
    public List<UploadData> getUploadData() {
        // Created lazily, so callers may add items without a null check; the list returned is the
        // one that gets marshalled.
        if (uploadData == null) {
            uploadData = new ArrayList<>();
        }
        return this.uploadData;
    }

}
