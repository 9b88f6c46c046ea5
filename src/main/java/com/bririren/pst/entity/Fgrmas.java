/*
 * Maps each row of table FGRMAS to one object whose fields match its columns, with a plain getter
 * and setter for each and no other logic. A row carries a DOC_ID, DOC_DATE and STATUS_FLG, a set
 * of D-prefixed address fields, and MPS_, SRC_ and WO_ groups, each with BigDecimal keys and
 * document ID strings. None of these keys is a mapped relationship, so JPA loads only this row,
 * and related rows must be read by separate queries.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Annotations on fields select field access, so the provider fills the private fields without
 * calling the setters. equals and hashCode are inherited from Object.
 */
@Entity
@Table(name = "FGRMAS")
public class Fgrmas implements Serializable {

    /**
     * REC_KEY has no generator and must be set before persist. Matching keys with
     * BigDecimal.equals fails for values that differ only in scale, such as 7 and 7.00, so use
     * compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * DADDR_NAME, DCITY_ID, DCOUNTRY_ID, DSTATE_ID and DZONE_ID are independent strings. The class
     * does not check that they agree with each other.
     */
    @Column(name = "DADDR_NAME")
    private String daddrName;

    @Column(name = "DCITY_ID")
    private String dcityId;

    @Column(name = "DCOUNTRY_ID")
    private String dcountryId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * DOC_DATE is a mutable java.util.Date, and getDocDate returns the held object itself.
     * Changing the returned Date changes this entity's field.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "DSTATE_ID")
    private String dstateId;

    @Column(name = "DZONE_ID")
    private String dzoneId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "FGRTYPE_ID")
    private String fgrtypeId;

    @Column(name = "INV_POST_KEY")
    private BigDecimal invPostKey;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    /**
     * MPS_DOC_ID, MPS_ITEM_REC_KEY and MPS_REC_KEY are stored separately. Nothing ties the ID
     * string to the two keys, so setting one leaves the others unchanged.
     */
    @Column(name = "MPS_DOC_ID")
    private String mpsDocId;

    @Column(name = "MPS_ITEM_REC_KEY")
    private BigDecimal mpsItemRecKey;

    @Column(name = "MPS_REC_KEY")
    private BigDecimal mpsRecKey;

    @Column(name = "OPT_ID")
    private String optId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * PLAN_QTY has no scale or sign rule in this class, and null stays null.
     */
    @Column(name = "PLAN_QTY")
    private BigDecimal planQty;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "REMARK")
    private String remark;

    /**
     * The SRC_ fields hold an app code, a customer ID, a document ID and two numeric keys as
     * given. No relationship mapping leads to the row they refer to.
     */
    @Column(name = "SRC_APP_CODE")
    private String srcAppCode;

    @Column(name = "SRC_CUST_ID")
    private String srcCustId;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_ITEM_REC_KEY")
    private BigDecimal srcItemRecKey;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    /**
     * STATUS_FLG is one Character or null. The class defines no allowed codes or state changes, so
     * any code can be set at any time.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * STK_ID and STK_ID_PROD are two separate string columns, and neither is derived from the
     * other.
     */
    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STK_ID_PROD")
    private String stkIdProd;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "USER_ID")
    private String userId;

    /**
     * WO_DOC_ID, WO_REC_KEY, WO_TYPE and WOTYPE_ID are four independent columns. In particular,
     * this class does not keep WO_TYPE and WOTYPE_ID in step.
     */
    @Column(name = "WO_DOC_ID")
    private String woDocId;

    @Column(name = "WO_REC_KEY")
    private BigDecimal woRecKey;

    @Column(name = "WO_TYPE")
    private String woType;

    @Column(name = "WOTYPE_ID")
    private String wotypeId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getDaddrName() {
        return daddrName;
    }

    public void setDaddrName(String daddrName) {
        this.daddrName = daddrName;
    }

    public String getDcityId() {
        return dcityId;
    }

    public void setDcityId(String dcityId) {
        this.dcityId = dcityId;
    }

    public String getDcountryId() {
        return dcountryId;
    }

    public void setDcountryId(String dcountryId) {
        this.dcountryId = dcountryId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDocDate() {
        return docDate;
    }

    /**
     * Keeps the caller's Date object rather than a copy, so later changes the caller makes to that
     * object also change this entity.
     */
    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDstateId() {
        return dstateId;
    }

    public void setDstateId(String dstateId) {
        this.dstateId = dstateId;
    }

    public String getDzoneId() {
        return dzoneId;
    }

    public void setDzoneId(String dzoneId) {
        this.dzoneId = dzoneId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getFgrtypeId() {
        return fgrtypeId;
    }

    public void setFgrtypeId(String fgrtypeId) {
        this.fgrtypeId = fgrtypeId;
    }

    public BigDecimal getInvPostKey() {
        return invPostKey;
    }

    public void setInvPostKey(BigDecimal invPostKey) {
        this.invPostKey = invPostKey;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getMpsDocId() {
        return mpsDocId;
    }

    public void setMpsDocId(String mpsDocId) {
        this.mpsDocId = mpsDocId;
    }

    public BigDecimal getMpsItemRecKey() {
        return mpsItemRecKey;
    }

    public void setMpsItemRecKey(BigDecimal mpsItemRecKey) {
        this.mpsItemRecKey = mpsItemRecKey;
    }

    public BigDecimal getMpsRecKey() {
        return mpsRecKey;
    }

    public void setMpsRecKey(BigDecimal mpsRecKey) {
        this.mpsRecKey = mpsRecKey;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getPlanQty() {
        return planQty;
    }

    public void setPlanQty(BigDecimal planQty) {
        this.planQty = planQty;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSrcAppCode() {
        return srcAppCode;
    }

    public void setSrcAppCode(String srcAppCode) {
        this.srcAppCode = srcAppCode;
    }

    public String getSrcCustId() {
        return srcCustId;
    }

    public void setSrcCustId(String srcCustId) {
        this.srcCustId = srcCustId;
    }

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String srcDocId) {
        this.srcDocId = srcDocId;
    }

    public BigDecimal getSrcItemRecKey() {
        return srcItemRecKey;
    }

    public void setSrcItemRecKey(BigDecimal srcItemRecKey) {
        this.srcItemRecKey = srcItemRecKey;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    /**
     * The change reaches the database only when a persistence context that manages this object
     * flushes. On a detached copy it stays in memory until the object is merged.
     */
    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStkIdProd() {
        return stkIdProd;
    }

    public void setStkIdProd(String stkIdProd) {
        this.stkIdProd = stkIdProd;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWoDocId() {
        return woDocId;
    }

    public void setWoDocId(String woDocId) {
        this.woDocId = woDocId;
    }

    public BigDecimal getWoRecKey() {
        return woRecKey;
    }

    public void setWoRecKey(BigDecimal woRecKey) {
        this.woRecKey = woRecKey;
    }

    public String getWoType() {
        return woType;
    }

    public void setWoType(String woType) {
        this.woType = woType;
    }

    public String getWotypeId() {
        return wotypeId;
    }

    /**
     * Assigns the field with no check, so an empty string and null stay distinct values on the
     * Java side.
     */
    public void setWotypeId(String wotypeId) {
        this.wotypeId = wotypeId;
    }
}
