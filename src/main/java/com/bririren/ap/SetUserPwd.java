/*
 * Holds the five string parameters of a setUserPwd request and lets JAXB write them in propOrder
 * order. The password travels as a plain string field like the others, and this class applies no
 * encoding to it.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for setUserPwd complex type:
 * the request of the setUserPwd operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "setUserPwd", propOrder = {
    "dbId",
    "charSet",
    "userID",
    "userPwd",
    "setUserID"
})
public class SetUserPwd {

    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    // userID and setUserID are separate elements. Their element names keep the capital ID exactly
    // as the fields spell it.
    protected String userID;
    protected String userPwd;
    protected String setUserID;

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

    public String getUserID() {
        return userID;
    }

    public void setUserID(String value) {
        this.userID = value;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String value) {
        this.userPwd = value;
    }

    public String getSetUserID() {
        return setUserID;
    }

    // Named setSetUserID because the bean rule puts set in front of the field name setUserID,
    // which already starts with set.
    public void setSetUserID(String value) {
        this.setUserID = value;
    }

}
