/*
 * A JAXB binding for the assignUserToTask request. It has the same seven fields as
 * AssignUserToNode but its own XmlType name, so one class can not be marshalled in place of the
 * other.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for assignUserToTask complex type:
 * the request of the assignUserToTask operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "assignUserToTask", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "recKey",
    "userID",
    "assignUserID",
    "remark"
})
public class AssignUserToTask {

    // Only this field is renamed, to db_id. Any new field must be added to propOrder as well, or
    // JAXB refuses the class.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String recKey;
    protected String userID;
    // assignUserID and userID are distinct elements, written in that order after recKey.
    protected String assignUserID;
    protected String remark;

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

    public String getAssignUserID() {
        return assignUserID;
    }

    public void setAssignUserID(String value) {
        this.assignUserID = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String value) {
        this.remark = value;
    }

}
