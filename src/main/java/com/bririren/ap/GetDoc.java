/*
 * Carries the getDoc request fields dbId, charSet, siteNum, tableName and recKey, all strings
 * bound field-by-field to XML elements in propOrder sequence.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getDoc complex type:
 * the request of the getDoc operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDoc", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "tableName",
    "recKey"
})
public class GetDoc {

    // Serialized as db_id; the other four fields use their Java names unchanged as element names.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    // The table name is passed through as an opaque string; nothing in this class checks or
    // restricts its content.
    protected String tableName;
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

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String value) {
        this.tableName = value;
    }

    public String getRecKey() {
        return recKey;
    }

    public void setRecKey(String value) {
        this.recKey = value;
    }

}
