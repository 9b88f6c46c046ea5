/*
 * A JAXB binding for the addDashBoard request: thirteen strings marshalled in propOrder order. The
 * session fields come first, then the target and sending users, the type, subject and message, and
 * finally five src fields. JAXB uses the fields, so the getters and setters serve only Java
 * callers, and none of them checks or trims its value.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for addDashBoard complex type:
 * the request of the addDashBoard operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addDashBoard", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "userID",
    "fromUserID",
    "dashBoardType",
    "subject",
    "message",
    "srcOrgID",
    "srcLocID",
    "srcAppCode",
    "srcRecKey",
    "srcDocID"
})
public class AddDashBoard {

    // Sent as db_id, but its propOrder entry stays dbId because that entry names the field.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    // userID and fromUserID keep their exact capitalisation as element names, so userId would not
    // match either of them.
    protected String userID;
    protected String fromUserID;
    protected String dashBoardType;
    protected String subject;
    protected String message;
    // The five src fields are written together at the end, in this order. Any one left null is
    // omitted rather than sent empty.
    protected String srcOrgID;
    protected String srcLocID;
    protected String srcAppCode;
    protected String srcRecKey;
    protected String srcDocID;

    // Each accessor only reads or writes its field, so a getter returns null for anything never
    // set.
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

    public String getUserID() {
        return userID;
    }

    public void setUserID(String value) {
        this.userID = value;
    }

    public String getFromUserID() {
        return fromUserID;
    }

    public void setFromUserID(String value) {
        this.fromUserID = value;
    }

    public String getDashBoardType() {
        return dashBoardType;
    }

    public void setDashBoardType(String value) {
        this.dashBoardType = value;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        this.subject = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public String getSrcOrgID() {
        return srcOrgID;
    }

    public void setSrcOrgID(String value) {
        this.srcOrgID = value;
    }

    public String getSrcLocID() {
        return srcLocID;
    }

    public void setSrcLocID(String value) {
        this.srcLocID = value;
    }

    public String getSrcAppCode() {
        return srcAppCode;
    }

    public void setSrcAppCode(String value) {
        this.srcAppCode = value;
    }

    public String getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(String value) {
        this.srcRecKey = value;
    }

    public String getSrcDocID() {
        return srcDocID;
    }

    public void setSrcDocID(String value) {
        this.srcDocID = value;
    }

}
