/*
 * Carries the ten string parameters of the tracePrepare request. JAXB binds them through the
 * fields and writes them in the order propOrder lists. Nothing is converted or checked: each value
 * travels as given, and any element the XML leaves out stays null.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tracePrepare complex type:
 * the request of the tracePrepare operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tracePrepare", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "userId",
    "srcAppCode",
    "srcLocId",
    "srcDocDate",
    "srcDocId",
    "srcRecKey",
    "tableName"
})
public class TracePrepare {

    // Mapped to the element db_id rather than dbId. The remaining fields use their own names as
    // element names.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String userId;
    // The five src fields go out one after another in this order, because propOrder fixes it. A
    // new field must be added there too.
    protected String srcAppCode;
    protected String srcLocId;
    // A plain String, so the date text passes through exactly as set, with no format enforced
    // here.
    protected String srcDocDate;
    protected String srcDocId;
    protected String srcRecKey;
    protected String tableName;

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

    public String getSrcAppCode() {
        return srcAppCode;
    }

    public void setSrcAppCode(String value) {
        this.srcAppCode = value;
    }

    public String getSrcLocId() {
        return srcLocId;
    }

    public void setSrcLocId(String value) {
        this.srcLocId = value;
    }

    public String getSrcDocDate() {
        return srcDocDate;
    }

    public void setSrcDocDate(String value) {
        this.srcDocDate = value;
    }

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String value) {
        this.srcDocId = value;
    }

    public String getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(String value) {
        this.srcRecKey = value;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String value) {
        this.tableName = value;
    }

}
