/*
 * Carries the eleven parameters of a setDocNumSetting request, all held as strings and written by
 * JAXB as elements in propOrder order. Besides shared fields such as db_id, charSet and userId, it
 * holds type, prefix, length and seqNo, which travel as text with no conversion. Nothing here
 * checks that length or seqNo contain digits. The service's answer comes back in
 * SetDocNumSettingResponse.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for setDocNumSetting complex type:
 * the request of the setDocNumSetting operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "setDocNumSetting", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "orgId",
    "locId",
    "appCode",
    "userId",
    "type",
    "prefix",
    "length",
    "seqNo"
})
public class SetDocNumSetting {

    // This is the only field renamed in XML, to db_id.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String orgId;
    protected String locId;
    protected String appCode;
    protected String userId;
    // The name type does not clash with anything in Java, so it is used as is and becomes the
    // element type.
    protected String type;
    protected String prefix;
    // Held as a string, so a value such as 6 is sent as the text 6. Any numeric meaning is left to
    // the service that reads the request.
    protected String length;
    // Also text, so leading zeros such as 0001 survive because the value is never parsed here.
    protected String seqNo;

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

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String value) {
        this.prefix = value;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String value) {
        this.length = value;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String value) {
        this.seqNo = value;
    }

}
