/*
 * Holds the fifteen text fields of a vipcardAction request, which JAXB turns into XML and back.
 * Because access is by field, JAXB reads and writes the fields directly, so the getters and
 * setters serve only Java callers and hold no logic. The propOrder list fixes the order of the
 * child elements. Every field is a String with no checks, so any text, empty text or null can be
 * set. A null field is left out when marshalled, and a field stays null when its element is
 * missing on unmarshal.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for vipcardAction complex type:
 * the request of the vipcardAction operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vipcardAction", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "recKey",
    "userId",
    "orgId",
    "actionType",
    "classId",
    "cardPrefix",
    "cardNo",
    "cardNum",
    "remark",
    "type",
    "vipId",
    "shopId"
})
public class VipcardAction {

    // Only dbId is renamed, to the element db_id. The other fourteen elements take their field
    // names as written, so renaming any field changes the XML that is produced and expected.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String recKey;
    protected String userId;
    protected String orgId;
    // actionType, type and classId are free text. This class does not check which values they
    // hold.
    protected String actionType;
    protected String classId;
    protected String cardPrefix;
    // cardPrefix, cardNo and cardNum are three separate elements. Setting one does not fill in or
    // clear the others.
    protected String cardNo;
    protected String cardNum;
    protected String remark;
    protected String type;
    protected String vipId;
    protected String shopId;

    public String getDbId() {
        return dbId;
    }

    // Stores the value exactly as given, without trimming or checking it. The last call made
    // before marshalling decides what is sent.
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String value) {
        this.orgId = value;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String value) {
        this.actionType = value;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String value) {
        this.classId = value;
    }

    public String getCardPrefix() {
        return cardPrefix;
    }

    public void setCardPrefix(String value) {
        this.cardPrefix = value;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String value) {
        this.cardNo = value;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String value) {
        this.cardNum = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String value) {
        this.remark = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String value) {
        this.vipId = value;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String value) {
        this.shopId = value;
    }

}
