/*
 * Maps one row of table DOLINE_BATCH to a JPA entity with nine nullable fields, each with a getter
 * and a setter that only read or assign it. The @Id annotation is on a field, so the provider
 * reads and writes the fields directly and never calls these accessors. The class derives no value
 * from another.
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
@Table(name = "DOLINE_BATCH")
public class DolineBatch implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * MAIN_REC_KEY and MAS_REC_KEY are plain BigInteger columns with no mapped association, so JPA
     * loads nothing through them. To compare one with a BigDecimal REC_KEY, convert it first: new
     * BigDecimal(BigInteger.valueOf(12)) equals a key of 12 but not a key of 12.0.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigInteger mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    /**
     * STK_QTY, UOM_QTY and UOM_RATIO are stored side by side with no arithmetic between them, so
     * changing one leaves the other two as they were.
     */
    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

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

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public BigInteger getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigInteger mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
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

    public BigDecimal getUomRatio() {
        return uomRatio;
    }

    /**
     * Accepts zero or null. Nothing in this class divides by the ratio, so a zero value is stored
     * without complaint.
     */
    public void setUomRatio(BigDecimal uomRatio) {
        this.uomRatio = uomRatio;
    }
}
