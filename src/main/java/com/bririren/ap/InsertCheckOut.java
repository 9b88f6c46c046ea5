/*
 * Binds the insertCheckOut request for JAXB with the same shape as the insert request: four String
 * fields, then zero or more uploadData elements, all accessed through the fields.
 */
package com.bririren.ap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for insertCheckOut complex type:
 * the request of the insertCheckOut operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "insertCheckOut", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "userID",
    "uploadData"
})
public class InsertCheckOut {

    // The only renamed field, sent as db_id.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String userID;
    // Every entry becomes its own uploadData element, and since nillable is set, a null entry is
    // kept as an element carrying xsi:nil="true".
    @XmlElement(nillable = true)
    protected List<UploadData> uploadData;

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

    public String getUserID() {
        return userID;
    }

    public void setUserID(String value) {
        this.userID = value;
    }

    /**
     * Gets the live list of the uploadData elements; add to it to set them.
     */
    public List<UploadData> getUploadData() {
        // Built on the first call so the getter never returns null; entries are added to this list
        // directly, since no setter exists.
        if (uploadData == null) {
            uploadData = new ArrayList<UploadData>();
        }
        return this.uploadData;
    }

}
