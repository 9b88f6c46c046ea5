/*
 * Carries the nine text fields of a woGenWpo request to and from XML through JAXB. The fields are
 * bound directly, so the accessors only serve Java callers. The propOrder list sets the order of
 * the elements. No value is checked, and a null field is omitted when marshalled.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for woGenWpo complex type:
 * the request of the woGenWpo operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "woGenWpo", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "orgId",
    "locId",
    "userId",
    "empId",
    "woRecKey",
    "optRecKey"
})
public class WoGenWpo {

    // dbId becomes the element db_id. The other eight elements use their field names unchanged, so
    // a field rename is also a change to the XML.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String orgId;
    protected String locId;
    protected String userId;
    protected String empId;
    // woRecKey and optRecKey are two separate keys sent side by side. Neither is derived from the
    // other here, so each must be set on its own.
    protected String woRecKey;
    protected String optRecKey;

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

    public String getLocId() {
        return locId;
    }

    public void setLocId(String value) {
        this.locId = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String value) {
        this.empId = value;
    }

    public String getWoRecKey() {
        return woRecKey;
    }

    public void setWoRecKey(String value) {
        this.woRecKey = value;
    }

    public String getOptRecKey() {
        return optRecKey;
    }

    public void setOptRecKey(String value) {
        this.optRecKey = value;
    }

}
