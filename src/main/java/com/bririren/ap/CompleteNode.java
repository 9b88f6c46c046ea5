/*
 * Carries the eight string arguments of the completeNode request. JAXB marshals them by field in
 * propOrder sequence, with recKey placed before userID, unlike the check-in requests. The
 * accessors only store and return values, so whatever the caller puts in a field is sent as it is,
 * and fields left null are left out.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for completeNode complex type:
 * the request of the completeNode operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "completeNode", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "recKey",
    "userID",
    "completeFlg",
    "remark",
    "locId"
})
public class CompleteNode {

    // The element db_id is mapped to the Java name dbId. The other fields share their element
    // names.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String recKey;
    protected String userID;
    // completeFlg is a string rather than a boolean, so whatever value the caller sets goes out
    // unchanged and is not checked here.
    protected String completeFlg;
    // The remark is free text with no length limit or check in this class.
    protected String remark;
    protected String locId;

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

    public String getRecKey() {
        return recKey;
    }

    public void setRecKey(String value) {
        this.recKey = value;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String value) {
        this.userID = value;
    }

    public String getCompleteFlg() {
        return completeFlg;
    }

    public void setCompleteFlg(String value) {
        this.completeFlg = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String value) {
        this.remark = value;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String value) {
        this.locId = value;
    }

}
