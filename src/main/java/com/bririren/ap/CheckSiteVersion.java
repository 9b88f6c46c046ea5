/*
 * Carries the five string arguments of the checkSiteVersion request. JAXB marshals them from the
 * fields in propOrder sequence, and the accessors are direct pass-throughs, so no value is
 * validated before it is sent.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for checkSiteVersion complex type:
 * the request of the checkSiteVersion operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkSiteVersion", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "macKey",
    "versionNo"
})
public class CheckSiteVersion {

    // The element db_id maps onto the camel-case field dbId. The other fields use their own names
    // as elements.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String macKey;
    // versionNo is held as text, so any comparison or ordering of versions has to happen outside
    // this class.
    protected String versionNo;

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

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String value) {
        this.versionNo = value;
    }

}
