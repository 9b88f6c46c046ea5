/*
 * Maps each row of table TRN_SCRN_FROM_PROTECT to one JPA entity, with one field per column and a
 * plain getter and setter for each, and no other logic. As in TrnScrnFromGr, the annotations are
 * on the fields, so the provider accesses the fields directly, and recKey has no generator, so
 * callers must assign it before persisting. Several column names match those of TrnScrnFromGr, but
 * some Java types differ, so values copied between the two may need converting.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TRN_SCRN_FROM_PROTECT")
public class TrnScrnFromProtect implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * BigInteger holds whole numbers only, whereas TrnScrnFromGr maps BAL_QTY as BigDecimal;
     * copying 2.5 from there needs a conversion such as toBigInteger(), which gives 2, or
     * toBigIntegerExact(), which throws ArithmeticException.
     */
    @Column(name = "BAL_QTY")
    private BigInteger balQty;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * java.util.Date is mutable, and the getter and setter pass the same object in and out, so
     * calling setTime on the returned Date also changes this entity's field.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * Held as BigDecimal, so line numbers 1 and 1.0 are unequal under equals; use compareTo when
     * matching or sorting lines.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * Wrapper Character so that a NULL column maps to null; unboxing without a null check throws
     * NullPointerException.
     */
    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "OUR_REF")
    private String ourRef;

    @Column(name = "PLU_ID")
    private String pluId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "STKATTR2")
    private String stkattr2;

    @Column(name = "STKATTR3")
    private String stkattr3;

    @Column(name = "STKATTR3_ID")
    private String stkattr3Id;

    @Column(name = "STKATTR4")
    private String stkattr4;

    @Column(name = "STKATTR4_ID")
    private String stkattr4Id;

    @Column(name = "STKATTR5")
    private String stkattr5;

    @Column(name = "STKATTR5_ID")
    private String stkattr5Id;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "USER_ID")
    private String userId;

    /**
     * Returns the stored key; BigDecimal is immutable, so the key cannot be altered through the
     * returned object.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * Changing the key of an instance the provider already manages is not supported by JPA; set it
     * only on a new instance.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigInteger getBalQty() {
        return balQty;
    }

    public void setBalQty(BigInteger balQty) {
        this.balQty = balQty;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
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
     * Stores the caller's Date object itself, not a copy, so later changes the caller makes to
     * that object show up in this entity.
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

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOurRef() {
        return ourRef;
    }

    public void setOurRef(String ourRef) {
        this.ourRef = ourRef;
    }

    public String getPluId() {
        return pluId;
    }

    public void setPluId(String pluId) {
        this.pluId = pluId;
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

    /**
     * May be null when STATUS_FLG is NULL in the table.
     */
    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getStkattr1() {
        return stkattr1;
    }

    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String stkattr2) {
        this.stkattr2 = stkattr2;
    }

    public String getStkattr3() {
        return stkattr3;
    }

    public void setStkattr3(String stkattr3) {
        this.stkattr3 = stkattr3;
    }

    public String getStkattr3Id() {
        return stkattr3Id;
    }

    public void setStkattr3Id(String stkattr3Id) {
        this.stkattr3Id = stkattr3Id;
    }

    public String getStkattr4() {
        return stkattr4;
    }

    public void setStkattr4(String stkattr4) {
        this.stkattr4 = stkattr4;
    }

    public String getStkattr4Id() {
        return stkattr4Id;
    }

    public void setStkattr4Id(String stkattr4Id) {
        this.stkattr4Id = stkattr4Id;
    }

    public String getStkattr5() {
        return stkattr5;
    }

    public void setStkattr5(String stkattr5) {
        this.stkattr5 = stkattr5;
    }

    public String getStkattr5Id() {
        return stkattr5Id;
    }

    public void setStkattr5Id(String stkattr5Id) {
        this.stkattr5Id = stkattr5Id;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * No validation or side effect; on a managed instance the new value is written at the next
     * flush or commit.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
