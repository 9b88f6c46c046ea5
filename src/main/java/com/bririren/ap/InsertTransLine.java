/*
 * Binds the insertTransLine request for JAXB: four String fields followed by a repeated uploadData
 * element whose entries are UploadDataArray objects rather than UploadData.
 */
package com.bririren.ap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for insertTransLine complex type:
 * the request of the insertTransLine operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "insertTransLine", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "userId",
    "uploadData"
})
public class InsertTransLine {

    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    // Spelled userId here, so the element is userId, whereas insert and insertCheckOut send
    // userID; element names are case-sensitive, so these are two different elements.
    protected String userId;
    // Each entry marshals as one uploadData element, and a null entry is sent as nil rather than
    // skipped.
    @XmlElement(nillable = true)
    protected List<UploadDataArray> uploadData;

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String value) {
        this.dbId = value;
    }

    public String getCharSet() {
        return charSet;
    }

    public void setCharSet(String value) {
        this.charSet = value;
    }

    public String getSiteNum() {
        return siteNum;
    }

    public void setSiteNum(String value) {
        this.siteNum = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    /**
     * Gets the live list of the uploadData elements; add to it to set them.
     */
    public List<UploadDataArray> getUploadData() {
        // Created lazily so callers always get a list to add to; if it is left empty, it produces
        // no uploadData elements.
        if (uploadData == null) {
            uploadData = new ArrayList<UploadDataArray>();
        }
        return this.uploadData;
    }

}
