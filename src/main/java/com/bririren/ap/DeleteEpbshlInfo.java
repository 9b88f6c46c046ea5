/*
 * Carries the seven string parameters of a deleteEpbshlInfo request as a field-bound JAXB bean
 * whose element order comes from propOrder. Two fields are renamed on the wire, and the accessors
 * only copy references in and out.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for deleteEpbshlInfo complex type:
 * the request of the deleteEpbshlInfo operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteEpbshlInfo", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "userId",
    "recKey",
    "param1",
    "shlType"
})
public class DeleteEpbshlInfo {

    // Mapped to the element db_id instead of the field name.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String userId;
    protected String recKey;
    // The element is Param1 with a capital P, while the field, the propOrder entry and the
    // accessors use param1. propOrder must keep the field name, not the element name.
    @XmlElement(name = "Param1")
    protected String param1;
    protected String shlType;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getRecKey() {
        return recKey;
    }

    public void setRecKey(String value) {
        this.recKey = value;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String value) {
        this.param1 = value;
    }

    public String getShlType() {
        return shlType;
    }

    public void setShlType(String value) {
        this.shlType = value;
    }

}
