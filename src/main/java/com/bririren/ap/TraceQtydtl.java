/*
 * Carries the six string parameters of the traceQtydtl request. JAXB binds them straight through
 * the fields and writes them in propOrder order, with no conversion or validation.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for traceQtydtl complex type:
 * the request of the traceQtydtl operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "traceQtydtl", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "userId",
    "appCode",
    "recKey"
})
public class TraceQtydtl {

    // Read and written as the element db_id. Every other field keeps its own name as its element
    // name.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String userId;
    protected String appCode;
    // Stays null unless it is set or present in the incoming XML. The getter returns that null
    // unchanged.
    protected String recKey;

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

}
