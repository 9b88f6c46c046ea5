/*
 * Holds the eight string parameters of a docAllocateSupp request for JAXB, which binds the fields
 * and writes them in the propOrder sequence. Every value, including timeStamp and allocateType, is
 * carried as an uninterpreted string, and nothing here restricts allocateType to particular
 * values.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for docAllocateSupp complex type:
 * the request of the docAllocateSupp operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "docAllocateSupp", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "quotRecKey",
    "timeStamp",
    "userId",
    "appCode",
    "allocateType"
})
public class DocAllocateSupp {

    // Only this element is renamed, to db_id.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    // Named quotRecKey here, unlike the recKey of several other requests, and sent under that
    // exact element name.
    protected String quotRecKey;
    protected String timeStamp;
    protected String userId;
    protected String appCode;
    protected String allocateType;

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

    public String getQuotRecKey() {
        return quotRecKey;
    }

    public void setQuotRecKey(String value) {
        this.quotRecKey = value;
    }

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

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String value) {
        this.appCode = value;
    }

    // Accepts any string, including null, which leaves the element out of the XML.
    public String getAllocateType() {
        return allocateType;
    }

    public void setAllocateType(String value) {
        this.allocateType = value;
    }

}
