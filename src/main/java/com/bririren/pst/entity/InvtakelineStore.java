/*
 * Maps one INVTAKELINE_STORE row to an object keyed by recKey, carrying a store id, quantities,
 * two prices and link keys. The JPA provider accesses the fields directly, and the accessors only
 * copy values in and out.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "INVTAKELINE_STORE")
public class InvtakelineStore implements Serializable {

    /**
     * No generator is declared, so the caller must supply a unique recKey before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ACT_STK_QTY, INTRANSIT_QTY and STK_QTY are stored side by side. Nothing here computes one
     * from the others, and each may be null.
     */
    @Column(name = "ACT_STK_QTY")
    private BigDecimal actStkQty;

    /**
     * Compare prices with compareTo. equals also checks scale, so 1.0 and 1.00 differ by equals
     * while compareTo returns 0.
     */
    @Column(name = "COST_PRICE")
    private BigDecimal costPrice;

    @Column(name = "INTRANSIT_QTY")
    private BigDecimal intransitQty;

    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * The *_REC_KEY columns are bare numbers, not associations, so no cascade or join happens
     * through them.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "REF_REC_KEY")
    private BigDecimal refRecKey;

    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "TRN_COST_PRICE")
    private BigDecimal trnCostPrice;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getActStkQty() {
        return actStkQty;
    }

    public void setActStkQty(BigDecimal actStkQty) {
        this.actStkQty = actStkQty;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public BigDecimal getIntransitQty() {
        return intransitQty;
    }

    public void setIntransitQty(BigDecimal intransitQty) {
        this.intransitQty = intransitQty;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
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

    public BigDecimal getRefRecKey() {
        return refRecKey;
    }

    public void setRefRecKey(BigDecimal refRecKey) {
        this.refRecKey = refRecKey;
    }

    public BigDecimal getStkQty() {
        return stkQty;
    }

    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * Only STORE_ID changes. No lookup or format check runs on the value.
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public BigDecimal getTrnCostPrice() {
        return trnCostPrice;
    }

    /**
     * Stores the value as passed, without rounding. COST_PRICE is left unchanged.
     */
    public void setTrnCostPrice(BigDecimal trnCostPrice) {
        this.trnCostPrice = trnCostPrice;
    }
}
