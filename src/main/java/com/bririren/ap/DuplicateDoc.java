/*
 * Request body for the duplicateDoc operation. It has ten string fields, each written as a child
 * element in propOrder sequence, with dbId renamed to db_id. The caller sets srcOrgId, srcDocId
 * and locId together with the user, app and date values, then sends the object. This class stores
 * the values as given and does not validate or format them.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for duplicateDoc complex type:
 * the request of the duplicateDoc operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "duplicateDoc", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "srcOrgId",
    "locId",
    "srcDocId",
    "recKey",
    "userId",
    "appCode",
    "docDate"
})
public class DuplicateDoc {

    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    // Only the org and doc ids carry the src prefix; locId has none, so its element name is plain
    // locId.
    protected String srcOrgId;
    protected String locId;
    protected String srcDocId;
    protected String recKey;
    protected String userId;
    protected String appCode;
    // docDate is text, not a date type, so no format is enforced here and the caller must supply
    // it already formatted.
    protected String docDate;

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

    public String getSrcOrgId() {
        return srcOrgId;
    }

    public void setSrcOrgId(String value) {
        this.srcOrgId = value;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String value) {
        this.locId = value;
    }

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String value) {
        this.srcDocId = value;
    }

    public String getRecKey() {
        return recKey;
    }

    public void setRecKey(String value) {
        this.recKey = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String value) {
        this.appCode = value;
    }

    public String getDocDate() {
        return docDate;
    }

    public void setDocDate(String value) {
        this.docDate = value;
    }

}
