/*
 * Request body for the genDoc operation. Its nine string fields are written as child elements in
 * propOrder order, with dbId sent as db_id. The caller supplies orgId, locId, recKey, userId and
 * billId plus genType, then sends the object. The class keeps values as given and leaves null ones
 * out of the XML.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for genDoc complex type:
 * the request of the genDoc operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "genDoc", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "orgId",
    "locId",
    "recKey",
    "userId",
    "billId",
    "genType"
})
public class GenDoc {

    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String orgId;
    protected String locId;
    protected String recKey;
    protected String userId;
    // billId and genType come last in propOrder, after userId, so they are written last.
    protected String billId;
    // genType is free text, and this class does not restrict it to any fixed set of values.
    protected String genType;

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

    public String getLocId() {
        return locId;
    }

    public void setLocId(String value) {
        this.locId = value;
    }

    public String getRecKey() {
        return recKey;
    }

    public void setRecKey(String value) {
        this.recKey = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String value) {
        this.billId = value;
    }

    public String getGenType() {
        return genType;
    }

    public void setGenType(String value) {
        this.genType = value;
    }

}
