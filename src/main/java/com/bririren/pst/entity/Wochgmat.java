/*
 * Maps each row of table WOCHGMAT to one mutable Java object for a JPA provider, with one private
 * field per column. Because @Id sits on a field, the provider reads and writes the fields
 * directly, so the public getters and setters serve application code and are bypassed when rows
 * are loaded or flushed. Keys of other rows, such as MAIN_REC_KEY, MAS_REC_KEY, MAT_REC_KEY,
 * SRC_REC_KEY and SRC_LINE_REC_KEY, are held as plain numbers rather than mapped associations, so
 * the provider neither joins nor checks them and callers look up related rows themselves. Every
 * accessor stores or returns the reference it is given, with no checks or conversion.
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
 * JPA needs a no-argument constructor; none is declared, so the compiler's implicit public one
 * serves. Serializable holds for the state because BigDecimal, Character, String and Date all
 * implement it. Equality is inherited from Object, so two instances carrying the same REC_KEY are
 * equal only when they are the same object; within one persistence context the provider hands out
 * one instance per key, but detached copies from different contexts compare unequal.
 */
@Entity
@Table(name = "WOCHGMAT")
public class Wochgmat implements Serializable {

    /**
     * The primary key. There is no generation annotation, so the application assigns it before
     * persist. When comparing keys in Java use compareTo rather than equals: new
     * BigDecimal("5").equals(new BigDecimal("5.0")) is false because the scales differ, while
     * compareTo returns 0.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Numeric columns use BigDecimal, which keeps the stored scale and avoids binary rounding. A
     * SQL NULL loads as a null field, so code such as adjQty.add(issueQty) throws
     * NullPointerException unless both are checked first.
     */
    @Column(name = "ADJ_QTY")
    private BigDecimal adjQty;

    /**
     * Single-character columns map to the Character wrapper so a SQL NULL loads as null. Comparing
     * with a char literal through == unboxes the field and throws NullPointerException when it is
     * null; Character.valueOf(c).equals(bulkFlg) returns false instead. The same holds for chkFlg
     * and lineType.
     */
    @Column(name = "BULK_FLG")
    private Character bulkFlg;

    @Column(name = "CHK_FLG")
    private Character chkFlg;

    @Column(name = "ISSUE_QTY")
    private BigDecimal issueQty;

    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "MAT_NO")
    private BigDecimal matNo;

    @Column(name = "MAT_QTY")
    private BigDecimal matQty;

    @Column(name = "MAT_REC_KEY")
    private BigDecimal matRecKey;

    @Column(name = "MATIR_QTY")
    private BigDecimal matirQty;

    @Column(name = "OPT_ID")
    private String optId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "ORI_DUE_DATE")
    private Date oriDueDate;

    /**
     * The ORI_* columns (ORI_MAT_QTY, ORI_OVER_ISSUE_RATE, ORI_SHRINK_QTY, ORI_STORE_ID,
     * ORI_DUE_DATE) sit beside MAT_QTY, OVER_ISSUE_RATE, SHRINK_QTY and STORE_ID as separate
     * columns. Nothing in this class copies one into the other, so code that keeps such a pair
     * related has to set both itself.
     */
    @Column(name = "ORI_MAT_QTY")
    private BigDecimal oriMatQty;

    @Column(name = "ORI_OVER_ISSUE_RATE")
    private BigDecimal oriOverIssueRate;

    @Column(name = "ORI_SHRINK_QTY")
    private BigDecimal oriShrinkQty;

    @Column(name = "ORI_STORE_ID")
    private String oriStoreId;

    @Column(name = "OVER_ISSUE_RATE")
    private BigDecimal overIssueRate;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "RETURN_QTY")
    private BigDecimal returnQty;

    @Column(name = "SHRINK_QTY")
    private BigDecimal shrinkQty;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_LINE_REC_KEY")
    private BigDecimal srcLineRecKey;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STK_ID_MAT")
    private String stkIdMat;

    /**
     * STKATTR1 to STKATTR5 and their *_ID partners are ten independent strings. No accessor ties a
     * value to its *_ID partner, so changing one leaves the other as it was unless the caller sets
     * both.
     */
    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "STKATTR1_ID")
    private String stkattr1Id;

    @Column(name = "STKATTR2")
    private String stkattr2;

    @Column(name = "STKATTR2_ID")
    private String stkattr2Id;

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

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "UOM_ID")
    private String uomId;

    /**
     * Returns null on a new instance until the key is set by the caller or the row is loaded.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * JPA does not allow the primary key of a managed entity to change, so call this only on a new
     * instance before persist.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getAdjQty() {
        return adjQty;
    }

    public void setAdjQty(BigDecimal adjQty) {
        this.adjQty = adjQty;
    }

    public Character getBulkFlg() {
        return bulkFlg;
    }

    public void setBulkFlg(Character bulkFlg) {
        this.bulkFlg = bulkFlg;
    }

    public Character getChkFlg() {
        return chkFlg;
    }

    public void setChkFlg(Character chkFlg) {
        this.chkFlg = chkFlg;
    }

    public BigDecimal getIssueQty() {
        return issueQty;
    }

    public void setIssueQty(BigDecimal issueQty) {
        this.issueQty = issueQty;
    }

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigDecimal getMatNo() {
        return matNo;
    }

    public void setMatNo(BigDecimal matNo) {
        this.matNo = matNo;
    }

    public BigDecimal getMatQty() {
        return matQty;
    }

    public void setMatQty(BigDecimal matQty) {
        this.matQty = matQty;
    }

    public BigDecimal getMatRecKey() {
        return matRecKey;
    }

    public void setMatRecKey(BigDecimal matRecKey) {
        this.matRecKey = matRecKey;
    }

    public BigDecimal getMatirQty() {
        return matirQty;
    }

    public void setMatirQty(BigDecimal matirQty) {
        this.matirQty = matirQty;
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

    /**
     * Returns the stored Date object itself, not a copy. Calling setTime on the result changes
     * this entity's field and therefore the value the provider reads from it at the next flush.
     */
    public Date getOriDueDate() {
        return oriDueDate;
    }

    /**
     * Keeps a reference to the caller's Date, so later changes the caller makes to that object
     * also change this field.
     */
    public void setOriDueDate(Date oriDueDate) {
        this.oriDueDate = oriDueDate;
    }

    public BigDecimal getOriMatQty() {
        return oriMatQty;
    }

    public void setOriMatQty(BigDecimal oriMatQty) {
        this.oriMatQty = oriMatQty;
    }

    public BigDecimal getOriOverIssueRate() {
        return oriOverIssueRate;
    }

    public void setOriOverIssueRate(BigDecimal oriOverIssueRate) {
        this.oriOverIssueRate = oriOverIssueRate;
    }

    public BigDecimal getOriShrinkQty() {
        return oriShrinkQty;
    }

    public void setOriShrinkQty(BigDecimal oriShrinkQty) {
        this.oriShrinkQty = oriShrinkQty;
    }

    public String getOriStoreId() {
        return oriStoreId;
    }

    public void setOriStoreId(String oriStoreId) {
        this.oriStoreId = oriStoreId;
    }

    public BigDecimal getOverIssueRate() {
        return overIssueRate;
    }

    public void setOverIssueRate(BigDecimal overIssueRate) {
        this.overIssueRate = overIssueRate;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public BigDecimal getReturnQty() {
        return returnQty;
    }

    public void setReturnQty(BigDecimal returnQty) {
        this.returnQty = returnQty;
    }

    public BigDecimal getShrinkQty() {
        return shrinkQty;
    }

    public void setShrinkQty(BigDecimal shrinkQty) {
        this.shrinkQty = shrinkQty;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String srcDocId) {
        this.srcDocId = srcDocId;
    }

    public BigDecimal getSrcLineRecKey() {
        return srcLineRecKey;
    }

    public void setSrcLineRecKey(BigDecimal srcLineRecKey) {
        this.srcLineRecKey = srcLineRecKey;
    }

    public String getSrcLocId() {
        return srcLocId;
    }

    public void setSrcLocId(String srcLocId) {
        this.srcLocId = srcLocId;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStkIdMat() {
        return stkIdMat;
    }

    public void setStkIdMat(String stkIdMat) {
        this.stkIdMat = stkIdMat;
    }

    public String getStkattr1() {
        return stkattr1;
    }

    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }

    public String getStkattr1Id() {
        return stkattr1Id;
    }

    public void setStkattr1Id(String stkattr1Id) {
        this.stkattr1Id = stkattr1Id;
    }

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String stkattr2) {
        this.stkattr2 = stkattr2;
    }

    public String getStkattr2Id() {
        return stkattr2Id;
    }

    public void setStkattr2Id(String stkattr2Id) {
        this.stkattr2Id = stkattr2Id;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUomId() {
        return uomId;
    }

    /**
     * Like the other setters, this stores the string without trimming or a length check. A value
     * longer than the column allows is rejected only by the database when the row is written, and
     * passing null clears the column at the next flush of a managed instance.
     */
    public void setUomId(String uomId) {
        this.uomId = uomId;
    }
}
