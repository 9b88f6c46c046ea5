/*
 * Binds the getVoutypeSeq request for JAXB with six String fields that are accessed directly, so
 * the accessors are for Java code only. Elements go out in propOrder sequence, dbId first and date
 * last, and null fields are left out of the XML.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getVoutypeSeq complex type:
 * the request of the getVoutypeSeq operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getVoutypeSeq", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "orgId",
    "vouType",
    "date"
})
public class GetVoutypeSeq {

    // Sent as the element db_id; every other field keeps its field name as its element name.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String orgId;
    protected String vouType;
    // Held as a plain String, so no date format is parsed or checked here, and whatever text is
    // set is sent as is.
    protected String date;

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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String value) {
        this.orgId = value;
    }

    public String getVouType() {
        return vouType;
    }

    public void setVouType(String value) {
        this.vouType = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String value) {
        this.date = value;
    }

}
