/*
 * Carries the synTableSiteFunction request: db_id, charSet, siteNum and a tableName, all strings
 * that JAXB binds straight to the fields and writes in propOrder order.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for synTableSiteFunction complex type:
 * the request of the synTableSiteFunction operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "synTableSiteFunction", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "tableName"
})
public class SynTableSiteFunction {

    // Only db_id differs between field name and element name.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    // tableName is passed through as given; no check is applied to its content, so any string,
    // including an empty one, reaches the XML.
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

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String value) {
        this.tableName = value;
    }

}
