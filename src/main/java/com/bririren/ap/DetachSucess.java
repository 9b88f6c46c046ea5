/*
 * Carries the five string parameters of a detachSucess request as a field-bound JAXB bean, emitted
 * in propOrder sequence. The XML type name is given explicitly, so renaming the class leaves the
 * wire name detachSucess unchanged.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for detachSucess complex type:
 * the request of the detachSucess operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detachSucess", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "recKey",
    "userID"
})
public class DetachSucess {

    // Sent as db_id rather than under the field name.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    // recKey and userID are plain strings, and nothing here checks that they are set before the
    // request is marshalled.
    protected String recKey;
    protected String userID;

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

    public String getRecKey() {
        return recKey;
    }

    public void setRecKey(String value) {
        this.recKey = value;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String value) {
        this.userID = value;
    }

}
