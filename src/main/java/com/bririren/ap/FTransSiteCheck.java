/*
 * Request body for the fTransSiteCheck operation. Its five string fields, db_id, charSet, siteNum,
 * epVer and macKey, are written as child elements in propOrder order.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for fTrans_Site_Check complex type:
 * the request of the fTransSiteCheck operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fTrans_Site_Check", propOrder = {
    "db_id",
    "charSet",
    "siteNum",
    "epVer",
    "macKey"
})
public class FTransSiteCheck {

    // Named db_id in Java with no @XmlElement, so the element is db_id by default. That is the
    // same element name other requests produce from a dbId field. propOrder must list db_id to
    // match.
    protected String db_id;
    protected String charSet;
    protected String siteNum;
    protected String epVer;
    protected String macKey;

    public String getDb_id() {
        return db_id;
    }

    public void setDb_id(String value) {
        this.db_id = value;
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

    public String getEpVer() {
        return epVer;
    }

    public void setEpVer(String value) {
        this.epVer = value;
    }

    public String getMacKey() {
        return macKey;
    }

    public void setMacKey(String value) {
        this.macKey = value;
    }

}
