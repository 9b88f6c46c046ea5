/*
 * Carries the twenty string inputs of the svAction request, the widest request in this group. JAXB
 * binds the fields directly and writes them in propOrder order; the getters and setters only store
 * and return values, so nothing here checks that fields are present or consistent with each other,
 * whatever actionType holds.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for svAction complex type:
 * the request of the svAction operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "svAction", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "recKey",
    "userId",
    "orgId",
    "actionType",
    "svPrefix",
    "svId",
    "svNum",
    "svType",
    "svDate",
    "svAmt",
    "shopId",
    "remark",
    "csFlg",
    "csId",
    "csName",
    "expDate",
    "svIdTo"
})
public class SvAction {

    // db_id is named explicitly; every other element takes its field name.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String recKey;
    protected String userId;
    protected String orgId;
    // actionType is an open string, not an enum, so any value is accepted and sent as is.
    protected String actionType;
    protected String svPrefix;
    // svId and svIdTo are independent fields; the class sets no ordering or range rule between
    // them.
    protected String svId;
    protected String svNum;
    protected String svType;
    // svDate and expDate are strings, not date types, so their format is whatever the caller
    // gives.
    protected String svDate;
    // svAmt is text: "50" and "50.00" go out unchanged, and no numeric check or rounding happens
    // here.
    protected String svAmt;
    protected String shopId;
    protected String remark;
    // csFlg, csId and csName are separate fields with no link enforced between the flag and the
    // other two.
    protected String csFlg;
    protected String csId;
    protected String csName;
    protected String expDate;
    // Last in propOrder, so svIdTo is the final element written; moving it changes the element
    // order the service receives.
    protected String svIdTo;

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

    public String getSvPrefix() {
        return svPrefix;
    }

    public void setSvPrefix(String value) {
        this.svPrefix = value;
    }

    public String getSvId() {
        return svId;
    }

    public void setSvId(String value) {
        this.svId = value;
    }

    public String getSvNum() {
        return svNum;
    }

    public void setSvNum(String value) {
        this.svNum = value;
    }

    public String getSvType() {
        return svType;
    }

    public void setSvType(String value) {
        this.svType = value;
    }

    public String getSvDate() {
        return svDate;
    }

    public void setSvDate(String value) {
        this.svDate = value;
    }

    public String getSvAmt() {
        return svAmt;
    }

    public void setSvAmt(String value) {
        this.svAmt = value;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String value) {
        this.shopId = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String value) {
        this.remark = value;
    }

    public String getCsFlg() {
        return csFlg;
    }

    public void setCsFlg(String value) {
        this.csFlg = value;
    }

    public String getCsId() {
        return csId;
    }

    public void setCsId(String value) {
        this.csId = value;
    }

    public String getCsName() {
        return csName;
    }

    public void setCsName(String value) {
        this.csName = value;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String value) {
        this.expDate = value;
    }

    public String getSvIdTo() {
        return svIdTo;
    }

    public void setSvIdTo(String value) {
        this.svIdTo = value;
    }

}
