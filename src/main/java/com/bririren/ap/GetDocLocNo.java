/*
 * Carries the eight string parameters of the getDocLocNo request. JAXB binds the fields directly
 * and writes them in the propOrder sequence, so reordering the fields in source changes nothing on
 * the wire while reordering propOrder does.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getDocLocNo complex type:
 * the request of the getDocLocNo operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDocLocNo", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "userID",
    "locID",
    "appCode",
    "docDate",
    "docInterval"
})
public class GetDocLocNo {

    // Only this field is renamed, to db_id; userID, locID and the rest keep their exact Java
    // spelling, including case, as element names.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String userID;
    protected String locID;
    protected String appCode;
    // docDate and docInterval are both kept as text, so their format is not checked or converted
    // here and reaches the XML exactly as the caller set it.
    protected String docDate;
    protected String docInterval;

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

    public String getLocID() {
        return locID;
    }

    public void setLocID(String value) {
        this.locID = value;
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

    public String getDocInterval() {
        return docInterval;
    }

    public void setDocInterval(String value) {
        this.docInterval = value;
    }

}
