/*
 * Builds the updateMasterDetail request from seven strings plus a list of TreeUploadData blocks,
 * each holding one table's rows. JAXB binds everything through the fields in propOrder order. Here
 * recKey and timeStamp come before recTable, which is a different order from Update and
 * UpdateTree. The list has no setter. It is created empty on the first call to getTreeUploadData
 * and filled by adding to it.
 */
package com.bririren.ap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for updateMasterDetail complex type:
 * the request of the updateMasterDetail operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateMasterDetail", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "userID",
    "recKey",
    "timeStamp",
    "recTable",
    "treeUploadData"
})
public class UpdateMasterDetail {

    // Serialized as db_id. Every other field uses its own name.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String userID;
    protected String recKey;
    // A String, so any timestamp text passes through as given; nothing here parses or compares it.
    protected String timeStamp;
    protected String recTable;
    // A null entry in the list is written as an xsi:nil element rather than skipped.
    @XmlElement(nillable = true)
    protected List<TreeUploadData> treeUploadData;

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

    public String getRecKey() {
        return recKey;
    }

    public void setRecKey(String value) {
        this.recKey = value;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String value) {
        this.timeStamp = value;
    }

    public String getRecTable() {
        return recTable;
    }

    public void setRecTable(String value) {
        this.recTable = value;
    }

    /**
     * Gets the live list of the treeUploadData elements; add to it to set them.
     */
    public List<TreeUploadData> getTreeUploadData() {
        // This getter never returns null. An empty list produces no treeUploadData elements, the
        // same as a null field.
        if (treeUploadData == null) {
            treeUploadData = new ArrayList<TreeUploadData>();
        }
        return this.treeUploadData;
    }

}
