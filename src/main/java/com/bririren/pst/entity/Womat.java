/*
 * Maps each WOMAT table row to one instance keyed by a BigDecimal REC_KEY. Each instance holds
 * several quantity columns, an over-issue rate, single-character flag columns, three stock id
 * columns, STKATTR1–5 text/ID pairs, and store and UOM ids. Field-level @Id means the JPA provider
 * fills and reads the private fields directly. Other code uses the getters and setters, each of
 * which only returns or assigns its field without validation. No field has a relationship
 * annotation, so keys such as MAT_REC_KEY are stored only as values.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The implicit public no-argument constructor, present because none is declared, is what JPA uses
 * to create instances.
 */
@Entity
@Table(name = "WOMAT")
public class Womat implements Serializable {

    /**
     * No generator annotation is present, so recKey must be assigned before persist. No equals or
     * hashCode is declared, so two instances with the same key compare equal only by reference.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ADJ_QTY, ISSUE_QTY, MAT_QTY, MATIR_QTY, RETURN_QTY and SHRINK_QTY are independent columns,
     * and no net figure is derived from them. An issueQty of 10 with a returnQty of 3 is stored as
     * 10 and 3, and 7 is kept nowhere.
     */
    @Column(name = "ADJ_QTY")
    private BigDecimal adjQty;

    /**
     * ALT_FLG, BULK_FLG, CHK_FLG and LINE_TYPE use the Character wrapper, so a null column gives
     * null. Auto-unboxing such a value to char throws NullPointerException.
     */
    @Column(name = "ALT_FLG")
    private Character altFlg;

    @Column(name = "BULK_FLG")
    private Character bulkFlg;

    @Column(name = "CHK_FLG")
    private Character chkFlg;

    /**
     * DUE_DATE is a mutable java.util.Date that is returned and stored by reference, so outside
     * changes to that object change this entity's value.
     */
    @Column(name = "DUE_DATE")
    private Date dueDate;

    @Column(name = "ISSUE_QTY")
    private BigDecimal issueQty;

    /**
     * LAST_GR_COST is stored as given, with its scale unchanged; no rounding is applied here.
     */
    @Column(name = "LAST_GR_COST")
    private BigDecimal lastGrCost;

    @Column(name = "LINE_TYPE")
    private Character lineType;

    /**
     * mainRecKey and masRecKey are BigInteger, while matRecKey and recKey are BigDecimal.
     * Comparing across the two types with equals is always false, so convert first: new
     * BigDecimal(BigInteger.valueOf(4)).compareTo(new BigDecimal("4.0")) returns 0.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigInteger mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    /**
     * MAT_NO is a BigDecimal, so ordering by it should use compareTo. equals treats 1 and 1.0 as
     * different.
     */
    @Column(name = "MAT_NO")
    private BigDecimal matNo;

    @Column(name = "MAT_QTY")
    private BigDecimal matQty;

    @Column(name = "MAT_REC_KEY")
    private BigDecimal matRecKey;

    @Column(name = "MATIR_QTY")
    private BigDecimal matirQty;

    @Column(name = "MODEL")
    private String model;

    @Column(name = "NAME")
    private String name;

    @Column(name = "OPT_ID")
    private String optId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * STK_ID, STK_ID_MAT and ORI_STK_ID_MAT are three separate columns; setting STK_ID_MAT leaves
     * ORI_STK_ID_MAT as it was.
     */
    @Column(name = "ORI_STK_ID_MAT")
    private String oriStkIdMat;

    /**
     * OVER_ISSUE_RATE is only stored; nothing here applies it to MAT_QTY or ISSUE_QTY, and a null
     * or negative rate is kept as given.
     */
    @Column(name = "OVER_ISSUE_RATE")
    private BigDecimal overIssueRate;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "RETURN_QTY")
    private BigDecimal returnQty;

    @Column(name = "SHRINK_QTY")
    private BigDecimal shrinkQty;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STK_ID_MAT")
    private String stkIdMat;

    /**
     * Each STKATTRn text column is paired with a STKATTRn_ID column for n from 1 to 5. Each half
     * has its own setter, so keeping a pair consistent is left to the code that sets them.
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

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getAdjQty() {
        return adjQty;
    }

    public void setAdjQty(BigDecimal adjQty) {
        this.adjQty = adjQty;
    }

    /**
     * Returns null when ALT_FLG is null, so a comparison like getAltFlg() == 'Y' throws
     * NullPointerException on unboxing.
     */
    public Character getAltFlg() {
        return altFlg;
    }

    public void setAltFlg(Character altFlg) {
        this.altFlg = altFlg;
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

    /**
     * Returns the same Date object the entity holds, not a copy.
     */
    public Date getDueDate() {
        return dueDate;
    }

    /**
     * Stores the caller's Date reference, so the caller's later changes to that object carry into
     * this field.
     */
    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public BigDecimal getIssueQty() {
        return issueQty;
    }

    public void setIssueQty(BigDecimal issueQty) {
        this.issueQty = issueQty;
    }

    public BigDecimal getLastGrCost() {
        return lastGrCost;
    }

    public void setLastGrCost(BigDecimal lastGrCost) {
        this.lastGrCost = lastGrCost;
    }

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
    }

    public BigInteger getMainRecKey() {
        return mainRecKey;
    }

    /**
     * Requires a BigInteger, so a BigDecimal value must be converted first; toBigInteger() drops
     * any fraction, turning 8.5 into 8.
     */
    public void setMainRecKey(BigInteger mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getOriStkIdMat() {
        return oriStkIdMat;
    }

    public void setOriStkIdMat(String oriStkIdMat) {
        this.oriStkIdMat = oriStkIdMat;
    }

    public BigDecimal getOverIssueRate() {
        return overIssueRate;
    }

    /**
     * Accepts any BigDecimal, including null, and stores it unchanged with no range check.
     */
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

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }
}
