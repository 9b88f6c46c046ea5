/*
 * Carries the fourteen parameters of a ppAction request, all as strings, and lets JAXB marshal
 * them field by field in propOrder order. No value is checked or converted here. Ids, the action
 * type, the card number and the amount travel as text exactly as set, and a null field produces no
 * element.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ppAction complex type:
 * the request of the ppAction operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ppAction", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "userId",
    "orgId",
    "ppId",
    "actionType",
    "locId",
    "shopId",
    "empId",
    "docId",
    "vipId",
    "cardNo",
    "amt"
})
public class PpAction {

    // The element name db_id comes from the annotation. The other thirteen fields are written
    // under their own names.
    @XmlElement(name = "db_id")
    protected String dbId;
    // Any field added to this class must also be named in propOrder, because JAXB refuses a type
    // whose propOrder omits a bound field.
    protected String charSet;
    protected String siteNum;
    protected String userId;
    protected String orgId;
    protected String ppId;
    // Plain text with no fixed set of values enforced in this class, so whatever string is set is
    // what the service receives.
    protected String actionType;
    protected String locId;
    protected String shopId;
    protected String empId;
    protected String docId;
    protected String vipId;
    protected String cardNo;
    // Kept as a string rather than a number, so the caller picks the format, for example 12.50.
    // Nothing here rounds or parses the amount.
    protected String amt;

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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String value) {
        this.orgId = value;
    }

    public String getPpId() {
        return ppId;
    }

    public void setPpId(String value) {
        this.ppId = value;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String value) {
        this.actionType = value;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String value) {
        this.locId = value;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String value) {
        this.shopId = value;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String value) {
        this.empId = value;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String value) {
        this.docId = value;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String value) {
        this.vipId = value;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String value) {
        this.cardNo = value;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String value) {
        this.amt = value;
    }

}
