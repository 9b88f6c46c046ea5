/*
 * A JAXB binding for the allocateDefSupp request: seven strings, including appCode, recKey and
 * timeStamp, written as elements in propOrder order. timeStamp is a plain string, so JAXB applies
 * no date format and sends whatever text the caller set.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for allocateDefSupp complex type:
 * the request of the allocateDefSupp operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "allocateDefSupp", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "appCode",
    "recKey",
    "timeStamp",
    "userId"
})
public class AllocateDefSupp {

    // Renamed to db_id; propOrder still refers to it by its field name, dbId.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String appCode;
    protected String recKey;
    protected String timeStamp;
    // This one is userId with a lower-case d, unlike userID in the acknowledge and assign
    // requests. The element follows the field spelling.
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

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String value) {
        this.appCode = value;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

}
