/*
 * Binds the linkSitePos request for JAXB: six String fields written and read directly, in the
 * order dbId, charSet, siteNum, macKey, posNo, locId. Null fields are omitted from the XML, and
 * the accessors are used only by Java code.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for linkSitePos complex type:
 * the request of the linkSitePos operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linkSitePos", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "macKey",
    "posNo",
    "locId"
})
public class LinkSitePos {

    // The sole renamed element, db_id; the others are named after their fields, so renaming a
    // field changes the XML and must be mirrored in propOrder.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    // Sent as plain text; nothing in this class formats or checks it.
    protected String macKey;
    protected String posNo;
    protected String locId;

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

    public String getMacKey() {
        return macKey;
    }

    public void setMacKey(String value) {
        this.macKey = value;
    }

    public String getPosNo() {
        return posNo;
    }

    public void setPosNo(String value) {
        this.posNo = value;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String value) {
        this.locId = value;
    }

}
