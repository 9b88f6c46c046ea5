/*
 * Carries the ten string parameters of a copyDoc request as a JAXB-bound bean. The runtime reads
 * and writes the fields directly, so the getters and setters serve only Java callers and hold no
 * logic. The propOrder list, not the order of the field declarations, fixes the order of the
 * elements in the XML. Renaming a field without updating propOrder makes JAXB context creation
 * fail.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for copyDoc complex type:
 * the request of the copyDoc operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "copyDoc", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "srcRecKey",
    "srcAppCode",
    "userId",
    "locId",
    "appCode",
    "docDate",
    "empId"
})
public class CopyDoc {

    // Only this field is renamed on the wire, to db_id; the other nine use their Java field names
    // as element names.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String srcRecKey;
    protected String srcAppCode;
    protected String userId;
    protected String locId;
    protected String appCode;
    protected String docDate;
    protected String empId;

    // Returns the stored reference as is, with no default applied, so an unset value comes back
    // null.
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

    public String getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(String value) {
        this.srcRecKey = value;
    }

    public String getSrcAppCode() {
        return srcAppCode;
    }

    public void setSrcAppCode(String value) {
        this.srcAppCode = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String value) {
        this.locId = value;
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

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String value) {
        this.empId = value;
    }

}
