/*
 * Carries the nine string inputs of the stktakestart request; it repeats the stktakelockmap fields
 * in the same order and appends empId and remark. JAXB binds the fields directly, and null fields
 * are omitted from the XML.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for stktakestart complex type:
 * the request of the stktakestart operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stktakestart", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "orgId",
    "takeId",
    "storeId",
    "userID",
    "empId",
    "remark"
})
public class Stktakestart {

    // db_id is the only element whose name differs from its field name.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String orgId;
    protected String takeId;
    protected String storeId;
    // userID keeps its capital ID in the element name, matching the stktakelockmap request.
    protected String userID;
    protected String empId;
    // remark is free text sent unchanged; no length or character limit is enforced here, and
    // charSet is only passed along, not applied to it.
    protected String remark;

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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String value) {
        this.orgId = value;
    }

    public String getTakeId() {
        return takeId;
    }

    public void setTakeId(String value) {
        this.takeId = value;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String value) {
        this.storeId = value;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String value) {
        this.userID = value;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String value) {
        this.empId = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String value) {
        this.remark = value;
    }

}
