/*
 * Represents one row of the MPSMAS table as a JPA entity; the provider reads and writes the
 * private fields, and the accessors only pass values through. Dates, quantities, identifiers and
 * several SRC_* values are stored side by side as separate columns with no declared relationship.
 * Any link between this row and others therefore exists only as matching values, which calling
 * code must keep consistent.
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
 * No constructor is declared, so the compiler's public no-argument constructor meets the JPA need
 * for one. Adding a constructor with parameters removes it unless a no-argument constructor is
 * written as well.
 */
@Entity
@Table(name = "MPSMAS")
public class Mpsmas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * DOC_DATE is a java.util.Date, and the setter keeps the caller's object rather than a copy,
     * so mutating that Date afterwards also changes this entity's value.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ONE_LEVEL_FLG")
    private Character oneLevelFlg;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "ORI_REC_KEY")
    private BigDecimal oriRecKey;

    /**
     * PLAN_QTY is nullable, and arithmetic such as planQty.add(x) throws NullPointerException when
     * the column was NULL, so callers need a null check first.
     */
    @Column(name = "PLAN_QTY")
    private BigDecimal planQty;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "SHIFT_ID")
    private String shiftId;

    @Column(name = "SRC_APP_CODE")
    private String srcAppCode;

    @Column(name = "SRC_CUST_ID")
    private String srcCustId;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    /**
     * SRC_ITEM_REC_KEY, SRC_REC_KEY and ORI_REC_KEY are plain numeric columns with no mapped join,
     * so looking up any related row takes a separate query.
     */
    @Column(name = "SRC_ITEM_REC_KEY")
    private BigDecimal srcItemRecKey;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    /**
     * STATUS_FLG is a nullable Character whose allowed values are not constrained here, so any
     * character, or null, is stored as given.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "DOC_ID")
    private String docId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public Date getDocDate() {
        return docDate;
    }

    /**
     * Stores the reference passed in; passing null clears the column on the next flush of a
     * managed instance.
     */
    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public Character getOneLevelFlg() {
        return oneLevelFlg;
    }

    public void setOneLevelFlg(Character oneLevelFlg) {
        this.oneLevelFlg = oneLevelFlg;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getOriRecKey() {
        return oriRecKey;
    }

    public void setOriRecKey(BigDecimal oriRecKey) {
        this.oriRecKey = oriRecKey;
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

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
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

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
}
