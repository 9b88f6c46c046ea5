/*
 * Maps each MATILINE row to one mutable JPA entity keyed by REC_KEY, with cost, quantity and unit
 * columns, five numbered attribute pairs, and several numeric keys of other rows. Its columns
 * largely match Matibline, but it adds MATI_QTY and has no ORG_ID or REF_STK_ID, so code copying
 * values between the two must account for that. Keys of other rows are plain BigDecimals with no
 * relationship mapping. The provider uses field access because @Id sits on a field, so the
 * accessors carry no logic and nothing is derived.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Without equals and hashCode overrides, two instances for the same REC_KEY are equal only if they
 * are the same object.
 */
@Entity
@Table(name = "MATILINE")
public class Matiline implements Serializable {

    /**
     * Must be set before persist, since no generator is declared. Compare keys with compareTo,
     * because BigDecimal.equals sees 3 and 3.00 as different.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * COST_PRICE and TRN_COST_PRICE are independent, and nothing here converts between them.
     */
    @Column(name = "COST_PRICE")
    private BigDecimal costPrice;

    /**
     * A nullable single-character code; its allowed values are not defined here.
     */
    @Column(name = "LINE_TYPE")
    private Character lineType;

    /**
     * MAIN_REC_KEY, MAS_REC_KEY, ORI_REC_KEY and the SRC_ and WO keys below are stored as plain
     * numbers, so setting one neither loads nor checks the row it names.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    /**
     * MATI_QTY sits beside STK_QTY and UOM_QTY. No setter derives any of them from another, so
     * callers must keep them consistent.
     */
    @Column(name = "MATI_QTY")
    private BigDecimal matiQty;

    @Column(name = "NAME")
    private String name;

    @Column(name = "OPT_ID")
    private String optId;

    @Column(name = "ORI_REC_KEY")
    private BigDecimal oriRecKey;

    /**
     * PLU_ID and STK_ID are separate Strings, and this class does not check that they agree.
     */
    @Column(name = "PLU_ID")
    private String pluId;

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

    /**
     * First of five STKATTRn / STKATTRn_ID pairs. Each column is mapped on its own, with nothing
     * keeping a value in step with its _ID.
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

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "TRN_COST_PRICE")
    private BigDecimal trnCostPrice;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "UOM_QTY")
    private BigDecimal uomQty;

    /**
     * Nullable. A caller dividing by it must handle null, and a zero ratio makes BigDecimal.divide
     * throw ArithmeticException.
     */
    @Column(name = "UOM_RATIO")
    private BigDecimal uomRatio;

    /**
     * WO_DOC_ID is text and WO_REC_KEY numeric. Both are stored as given, and nothing here ties
     * them together.
     */
    @Column(name = "WO_DOC_ID")
    private String woDocId;

    @Column(name = "WOMAT_MAT_NO")
    private BigDecimal womatMatNo;

    @Column(name = "WOMAT_REC_KEY")
    private BigDecimal womatRecKey;

    @Column(name = "WO_REC_KEY")
    private BigDecimal woRecKey;

    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * Returns the stored BigDecimal, which is immutable and cannot be changed through the returned
     * reference.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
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

    public BigDecimal getMatiQty() {
        return matiQty;
    }

    public void setMatiQty(BigDecimal matiQty) {
        this.matiQty = matiQty;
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

    public BigDecimal getOriRecKey() {
        return oriRecKey;
    }

    public void setOriRecKey(BigDecimal oriRecKey) {
        this.oriRecKey = oriRecKey;
    }

    public String getPluId() {
        return pluId;
    }

    public void setPluId(String pluId) {
        this.pluId = pluId;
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

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public BigDecimal getStkQty() {
        return stkQty;
    }

    /**
     * Stores the argument as given, including null or negative values; no range check applies.
     */
    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public BigDecimal getTrnCostPrice() {
        return trnCostPrice;
    }

    public void setTrnCostPrice(BigDecimal trnCostPrice) {
        this.trnCostPrice = trnCostPrice;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public BigDecimal getUomQty() {
        return uomQty;
    }

    public void setUomQty(BigDecimal uomQty) {
        this.uomQty = uomQty;
    }

    public BigDecimal getUomRatio() {
        return uomRatio;
    }

    public void setUomRatio(BigDecimal uomRatio) {
        this.uomRatio = uomRatio;
    }

    public String getWoDocId() {
        return woDocId;
    }

    public void setWoDocId(String woDocId) {
        this.woDocId = woDocId;
    }

    public BigDecimal getWomatMatNo() {
        return womatMatNo;
    }

    public void setWomatMatNo(BigDecimal womatMatNo) {
        this.womatMatNo = womatMatNo;
    }

    public BigDecimal getWomatRecKey() {
        return womatRecKey;
    }

    public void setWomatRecKey(BigDecimal womatRecKey) {
        this.womatRecKey = womatRecKey;
    }

    public BigDecimal getWoRecKey() {
        return woRecKey;
    }

    public void setWoRecKey(BigDecimal woRecKey) {
        this.woRecKey = woRecKey;
    }

    /**
     * The provider sets lineNo by field access, so logic added to this getter or the setter below
     * would not run when rows load. JPQL queries refer to this column by the field name lineNo.
     */
    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }
}
