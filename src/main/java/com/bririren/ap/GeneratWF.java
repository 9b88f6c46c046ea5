/*
 * Carries the request parameters of the generatWF operation as a JAXB-bound bean whose eleven
 * string fields map one-to-one onto XML child elements. Because access is by field, JAXB reads and
 * writes the fields directly during marshalling and unmarshalling, and the getters and setters
 * serve only Java callers. Elements appear in the XML in the propOrder sequence, which governs the
 * output regardless of field-declaration order.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for generatWF complex type:
 * the request of the generatWF operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "generatWF", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "orgID",
    "locID",
    "recKey",
    "docID",
    "appCode",
    "userID",
    "wfID",
    "amount"
})
public class GeneratWF {

    // Only this field is renamed: it is written and read as the element db_id, while every other
    // field uses its own Java name as the element name.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String orgID;
    protected String locID;
    protected String recKey;
    protected String docID;
    protected String appCode;
    protected String userID;
    protected String wfID;
    // The amount travels as text, so no numeric parsing or rounding happens here; any format rules
    // belong to whoever sets or reads it.
    protected String amount;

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

    public String getOrgID() {
        return orgID;
    }

    public void setOrgID(String value) {
        this.orgID = value;
    }

    public String getLocID() {
        return locID;
    }

    public void setLocID(String value) {
        this.locID = value;
    }

    public String getRecKey() {
        return recKey;
    }

    public void setRecKey(String value) {
        this.recKey = value;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String value) {
        this.docID = value;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String value) {
        this.appCode = value;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String value) {
        this.userID = value;
    }

    public String getWfID() {
        return wfID;
    }

    public void setWfID(String value) {
        this.wfID = value;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String value) {
        this.amount = value;
    }

}
