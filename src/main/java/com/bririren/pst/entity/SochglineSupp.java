/*
 * Maps each row of the SOCHGLINE_SUPP table to one SochglineSupp object through JPA, with one
 * field per column and a plain getter and setter for each. The @Id is on a field, so the provider
 * uses field access and never calls these accessors itself. Every field is nullable, and no setter
 * derives, checks or updates any other field, so keeping related columns consistent is up to the
 * calling code.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The implicit no-argument constructor is what JPA uses to instantiate rows. Any added constructor
 * must come with an explicit no-argument one.
 */
@Entity
@Table(name = "SOCHGLINE_SUPP")
public class SochglineSupp implements Serializable {

    /**
     * The key has no generator annotation, so callers assign it before persisting. Because
     * BigDecimal.equals counts scale, compare keys with compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * MAIN_REC_KEY and MAS_REC_KEY are bare numbers, not mapped relationships. JPA fetches,
     * cascades and validates nothing through them.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PUR_ACC_ID")
    private String purAccId;

    @Column(name = "PUR_ACC_NAME")
    private String purAccName;

    @Column(name = "PUR_CURR_ID")
    private String purCurrId;

    @Column(name = "PUR_CURR_RATE")
    private BigDecimal purCurrRate;

    /**
     * PUR_DISC_CHR and PUR_DISC_NUM are separate columns of different types. Setting one leaves
     * the other unchanged.
     */
    @Column(name = "PUR_DISC_CHR")
    private String purDiscChr;

    @Column(name = "PUR_DISC_NUM")
    private BigDecimal purDiscNum;

    /**
     * None of PUR_PRICE, PUR_NET_PRICE, the discount columns or PUR_CURR_RATE is computed from the
     * others here. Each holds whatever was last set or loaded.
     */
    @Column(name = "PUR_NET_PRICE")
    private BigDecimal purNetPrice;

    @Column(name = "PUR_PRICE")
    private BigDecimal purPrice;

    /**
     * PUR_STK_QTY, PUR_UOM_QTY and PUR_UOM_RATIO are independent fields. Changing one does not
     * recompute the other two, so callers must update all three together.
     */
    @Column(name = "PUR_STK_QTY")
    private BigDecimal purStkQty;

    /**
     * PUR_UOM and PUR_UOM_ID are two distinct String columns, so writing one does not fill the
     * other.
     */
    @Column(name = "PUR_UOM")
    private String purUom;

    @Column(name = "PUR_UOM_ID")
    private String purUomId;

    @Column(name = "PUR_UOM_QTY")
    private BigDecimal purUomQty;

    @Column(name = "PUR_UOM_RATIO")
    private BigDecimal purUomRatio;

    /**
     * The SRC_ columns are plain values with no relationship mapping. The row they identify is
     * neither loaded nor checked by JPA.
     */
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

    @Column(name = "UNIT_WEIGHT_UOM")
    private String unitWeightUom;

    /**
     * Accessors pass values straight through. BigDecimal and String are immutable, so returned
     * values can be shared without affecting the entity.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPurAccId() {
        return purAccId;
    }

    public void setPurAccId(String purAccId) {
        this.purAccId = purAccId;
    }

    public String getPurAccName() {
        return purAccName;
    }

    public void setPurAccName(String purAccName) {
        this.purAccName = purAccName;
    }

    public String getPurCurrId() {
        return purCurrId;
    }

    public void setPurCurrId(String purCurrId) {
        this.purCurrId = purCurrId;
    }

    public BigDecimal getPurCurrRate() {
        return purCurrRate;
    }

    public void setPurCurrRate(BigDecimal purCurrRate) {
        this.purCurrRate = purCurrRate;
    }

    public String getPurDiscChr() {
        return purDiscChr;
    }

    public void setPurDiscChr(String purDiscChr) {
        this.purDiscChr = purDiscChr;
    }

    public BigDecimal getPurDiscNum() {
        return purDiscNum;
    }

    public void setPurDiscNum(BigDecimal purDiscNum) {
        this.purDiscNum = purDiscNum;
    }

    public BigDecimal getPurNetPrice() {
        return purNetPrice;
    }

    public void setPurNetPrice(BigDecimal purNetPrice) {
        this.purNetPrice = purNetPrice;
    }

    public BigDecimal getPurPrice() {
        return purPrice;
    }

    public void setPurPrice(BigDecimal purPrice) {
        this.purPrice = purPrice;
    }

    public BigDecimal getPurStkQty() {
        return purStkQty;
    }

    public void setPurStkQty(BigDecimal purStkQty) {
        this.purStkQty = purStkQty;
    }

    public String getPurUom() {
        return purUom;
    }

    public void setPurUom(String purUom) {
        this.purUom = purUom;
    }

    public String getPurUomId() {
        return purUomId;
    }

    public void setPurUomId(String purUomId) {
        this.purUomId = purUomId;
    }

    public BigDecimal getPurUomQty() {
        return purUomQty;
    }

    public void setPurUomQty(BigDecimal purUomQty) {
        this.purUomQty = purUomQty;
    }

    public BigDecimal getPurUomRatio() {
        return purUomRatio;
    }

    public void setPurUomRatio(BigDecimal purUomRatio) {
        this.purUomRatio = purUomRatio;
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

    public String getUnitWeightUom() {
        return unitWeightUom;
    }

    /**
     * Accepts null like every setter here; null becomes a NULL column when a managed instance is
     * flushed.
     */
    public void setUnitWeightUom(String unitWeightUom) {
        this.unitWeightUom = unitWeightUom;
    }
}
