/*
 * Request body for the epbDocExport operation. Its nine string fields, among them appCode, expType
 * and recKey, are written as child elements in propOrder order, with dbId sent as db_id. Callers
 * set the fields and send the object. The class keeps the values as given, and any field left null
 * is left out of the XML.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for epbDocExport complex type:
 * the request of the epbDocExport operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "epbDocExport", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "appCode",
    "expType",
    "recKey",
    "orgId",
    "locId",
    "userId"
})
public class EpbDocExport {

    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String appCode;
    // expType is an open string, so this binding does not enforce any set of allowed values.
    protected String expType;
    // recKey sits between expType and orgId in propOrder. Moving a field in propOrder changes the
    // element order the receiver gets.
    protected String recKey;
    protected String orgId;
    protected String locId;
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

    public String getExpType() {
        return expType;
    }

    public void setExpType(String value) {
        this.expType = value;
    }

    public String getRecKey() {
        return recKey;
    }

    public void setRecKey(String value) {
        this.recKey = value;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

}
