/*
 * Maps each WOFGR table row to one instance keyed by a BigDecimal REC_KEY. Each instance holds
 * quantity columns, source-reference columns, a stock id, STKATTR1–5 text/ID pairs, and store and
 * UOM columns. With field-level @Id, the JPA provider accesses the private fields directly, while
 * other code uses the public getters and setters. None of those accessors checks or converts its
 * argument. No field carries a relationship annotation, so referenced rows are reached only by
 * looking up the stored key values.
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
 * Serializable lets instances be serialized as objects, and every field type used here
 * (BigDecimal, BigInteger, Date, String) is itself serializable. With no declared constructor, the
 * implicit public no-argument one serves JPA.
 */
@Entity
@Table(name = "WOFGR")
public class Wofgr implements Serializable {

    /**
     * No generator is declared, so recKey must be set before persist. No equals or hashCode is
     * declared either, so two instances holding the same recKey compare equal only if they are the
     * same object.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * BAD_QTY, FINISH_QTY and STK_QTY are independent columns, so setting one leaves the others
     * untouched and nothing here keeps them in step.
     */
    @Column(name = "BAD_QTY")
    private BigDecimal badQty;

    @Column(name = "COST_DIST")
    private BigDecimal costDist;

    /**
     * createDate is a mutable java.util.Date, and the getter returns the stored instance itself.
     * Changing that object through the returned reference therefore changes the value this entity
     * holds for CREATE_DATE.
     */
    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "FGRTYPE_ID")
    private String fgrtypeId;

    @Column(name = "FINISH_QTY")
    private BigDecimal finishQty;

    /**
     * LINE_NO is a BigDecimal like the quantities, so a value such as 1.0 keeps its scale;
     * intValue() on it drops any fraction, for example 2.7 gives 2.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * mainRecKey and masRecKey are BigInteger, while recKey, srcRecKey and srcItemRecKey are
     * BigDecimal. Calling equals between a BigInteger and a BigDecimal is always false, so convert
     * first: new BigDecimal(BigInteger.valueOf(7)).compareTo(new BigDecimal("7.00")) returns 0.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigInteger mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "MODEL")
    private String model;

    @Column(name = "NAME")
    private String name;

    /**
     * SRC_APP_CODE, SRC_CODE and SRC_LOC_ID are free strings, stored exactly as set, with no
     * trimming or case change.
     */
    @Column(name = "SRC_APP_CODE")
    private String srcAppCode;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_ITEM_REC_KEY")
    private BigDecimal srcItemRecKey;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    /**
     * Each STKATTRn text column has a matching STKATTRn_ID column, for n from 1 to 5. The two
     * halves of a pair are set by separate setters, so code changing one must set the other too if
     * they are to agree.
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

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    /**
     * UOM_QTY and UOM_RATIO are stored as given; the entity computes neither from the other or
     * from STK_QTY.
     */
    @Column(name = "UOM_QTY")
    private BigDecimal uomQty;

    @Column(name = "UOM_RATIO")
    private BigDecimal uomRatio;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getBadQty() {
        return badQty;
    }

    public void setBadQty(BigDecimal badQty) {
        this.badQty = badQty;
    }

    public BigDecimal getCostDist() {
        return costDist;
    }

    public void setCostDist(BigDecimal costDist) {
        this.costDist = costDist;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Keeps the passed Date reference rather than a copy, so later changes the caller makes to
     * that object show up in this entity.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getFgrtypeId() {
        return fgrtypeId;
    }

    public void setFgrtypeId(String fgrtypeId) {
        this.fgrtypeId = fgrtypeId;
    }

    public BigDecimal getFinishQty() {
        return finishQty;
    }

    public void setFinishQty(BigDecimal finishQty) {
        this.finishQty = finishQty;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public BigInteger getMainRecKey() {
        return mainRecKey;
    }

    /**
     * Takes a BigInteger, so a BigDecimal key must be converted first, for example with
     * toBigInteger(), which turns 12.9 into 12 by dropping the fraction.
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

    public String getSrcAppCode() {
        return srcAppCode;
    }

    public void setSrcAppCode(String srcAppCode) {
        this.srcAppCode = srcAppCode;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public BigDecimal getSrcItemRecKey() {
        return srcItemRecKey;
    }

    public void setSrcItemRecKey(BigDecimal srcItemRecKey) {
        this.srcItemRecKey = srcItemRecKey;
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

    public BigDecimal getStkQty() {
        return stkQty;
    }

    /**
     * Accepts null, zero or negative values unchanged; no check ties STK_QTY to FINISH_QTY or
     * BAD_QTY.
     */
    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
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

    /**
     * Stores the ratio with whatever scale it arrives in; no rounding or division is done here, so
     * a ratio of zero is kept as zero.
     */
    public void setUomRatio(BigDecimal uomRatio) {
        this.uomRatio = uomRatio;
    }
}
