/*
 * Holds the six string parameters of a deleteOrg request for JAXB, which reads and writes the
 * fields directly and emits them in propOrder order. orgId, timeStamp and userId are sent exactly
 * as set, and a null field is left out of the element.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for deleteOrg complex type:
 * the request of the deleteOrg operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteOrg", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "orgId",
    "timeStamp",
    "userId"
})
public class DeleteOrg {

    // The only renamed element, db_id rather than dbId.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String orgId;
    protected String timeStamp;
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

    // No format is imposed on timeStamp here; to this class it is an opaque string.
    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String value) {
        this.timeStamp = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

}
