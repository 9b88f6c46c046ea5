/*
 * Carries the six string arguments of the checkLogin request. JAXB binds them through the fields
 * in propOrder sequence, so the getters and setters are plain pass-throughs with no validation,
 * and any value left null is left out of the marshalled XML.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for checkLogin complex type:
 * the request of the checkLogin operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkLogin", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "userID",
    "userPWD",
    "hwKey"
})
public class CheckLogin {

    // The annotation maps the element db_id onto a camel-case field. The remaining fields keep
    // their Java names on the wire.
    @XmlElement(name = "db_id")
    protected String dbId;
    // charSet is an ordinary string value carried in the request, separate from the encoding of
    // the XML document itself.
    protected String charSet;
    protected String siteNum;
    protected String userID;
    protected String userPWD;
    protected String hwKey;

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

    public String getUserPWD() {
        return userPWD;
    }

    public void setUserPWD(String value) {
        this.userPWD = value;
    }

    public String getHwKey() {
        return hwKey;
    }

    public void setHwKey(String value) {
        this.hwKey = value;
    }

}
