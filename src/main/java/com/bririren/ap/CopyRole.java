/*
 * Holds the seven string parameters of a copyRole request for JAXB, which binds the fields
 * directly rather than through the accessors. The order of elements on the wire follows propOrder,
 * not the declaration order, and each name in that list must match a field name exactly.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for copyRole complex type:
 * the request of the copyRole operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "copyRole", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "roleID",
    "newRoleID",
    "newRoleName",
    "userID"
})
public class CopyRole {

    // db_id is the one element name that differs from its field; the rest use their field names,
    // including the capitalised ID suffixes.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String roleID;
    protected String newRoleID;
    protected String newRoleName;
    protected String userID;

    // Like every accessor in this class, this only reads or writes the field, with no trimming or
    // validation before marshalling.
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

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String value) {
        this.roleID = value;
    }

    public String getNewRoleID() {
        return newRoleID;
    }

    public void setNewRoleID(String value) {
        this.newRoleID = value;
    }

    public String getNewRoleName() {
        return newRoleName;
    }

    public void setNewRoleName(String value) {
        this.newRoleName = value;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String value) {
        this.userID = value;
    }

}
