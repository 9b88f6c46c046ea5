/*
 * Carries the seven string parameters of the getDocNumSetting request, bound by field so JAXB
 * reads and writes them directly in propOrder sequence.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getDocNumSetting complex type:
 * the request of the getDocNumSetting operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDocNumSetting", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "orgId",
    "locId",
    "appCode",
    "userId"
})
public class GetDocNumSetting {

    // Bound to element db_id; the other fields, including orgId, locId and userId with their
    // lower-case d, keep their Java names as element names.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String orgId;
    protected String locId;
    protected String appCode;
    // Spelled userId here, whereas GetDocLocNo and GetDocOrgNo use userID; since element names
    // follow field names, the two spellings produce different XML elements. An unset field stays
    // null and is left out of the marshalled request.
    protected String userId;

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

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String value) {
        this.appCode = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

}
