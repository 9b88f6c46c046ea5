/*
 * Maps rows of the QCBATCH table onto a mutable bean of quantities, unit fields and several key
 * columns, persisted through its fields. The quantity and ratio values are stored independently,
 * and no method derives one from another. Callers that change one quantity must set any related
 * one themselves.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "QCBATCH")
public class Qcbatch implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Arithmetic on these BigDecimal values needs an explicit MathContext or rounding mode for
     * division. BigDecimal.divide throws ArithmeticException when the quotient does not terminate,
     * for example 1 divided by 3.
     */
    @Column(name = "UOM_RATIO")
    private BigDecimal uomRatio;

    @Column(name = "ACCEPT_STK_QTY")
    private BigDecimal acceptStkQty;

    @Column(name = "ACCEPT_UOM_QTY")
    private BigDecimal acceptUomQty;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    /**
     * Unlike the BigDecimal keys beside it, this column is held as BigInteger, and
     * BigInteger.equals with a BigDecimal argument is always false. Convert one side before
     * comparing it with a recKey value.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    /**
     * Another key-like column stored as a bare number; no association is mapped, so no related row
     * is loaded with it.
     */
    @Column(name = "SRC_LINE_BATCH_REC_KEY")
    private BigDecimal srcLineBatchRecKey;

    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "UOM_QTY")
    private BigDecimal uomQty;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getUomRatio() {
        return uomRatio;
    }

    public void setUomRatio(BigDecimal uomRatio) {
        this.uomRatio = uomRatio;
    }

    public BigDecimal getAcceptStkQty() {
        return acceptStkQty;
    }

    public void setAcceptStkQty(BigDecimal acceptStkQty) {
        this.acceptStkQty = acceptStkQty;
    }

    public BigDecimal getAcceptUomQty() {
        return acceptUomQty;
    }

    public void setAcceptUomQty(BigDecimal acceptUomQty) {
        this.acceptUomQty = acceptUomQty;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigDecimal getSrcLineBatchRecKey() {
        return srcLineBatchRecKey;
    }

    public void setSrcLineBatchRecKey(BigDecimal srcLineBatchRecKey) {
        this.srcLineBatchRecKey = srcLineBatchRecKey;
    }

    public BigDecimal getStkQty() {
        return stkQty;
    }

    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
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
}
