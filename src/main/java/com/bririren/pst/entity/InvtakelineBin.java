/*
 * Maps one INVTAKELINE_BIN row to an object of keys, bin and warehouse ids and two quantities. JPA
 * reads and writes it through its fields, and the class has no logic of its own.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "INVTAKELINE_BIN")
public class InvtakelineBin implements Serializable {

    /**
     * recKey is assigned by the caller, not generated. The numeric link columns below are plain
     * values, so no related row is loaded or checked through them.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ACT_BIN_QTY and BIN_QTY are separate nullable columns. Neither is derived from the other, so
     * each must be set on its own.
     */
    @Column(name = "ACT_BIN_QTY")
    private BigDecimal actBinQty;

    /**
     * BIN_ID, WHBIN_ID and WH_ID are three independent strings. Changing one leaves the other two
     * as they were.
     */
    @Column(name = "BIN_ID")
    private String binId;

    @Column(name = "BIN_QTY")
    private BigDecimal binQty;

    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "REF_REC_KEY")
    private BigDecimal refRecKey;

    @Column(name = "WHBIN_ID")
    private String whbinId;

    @Column(name = "WH_ID")
    private String whId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getActBinQty() {
        return actBinQty;
    }

    public void setActBinQty(BigDecimal actBinQty) {
        this.actBinQty = actBinQty;
    }

    public String getBinId() {
        return binId;
    }

    public void setBinId(String binId) {
        this.binId = binId;
    }

    public BigDecimal getBinQty() {
        return binQty;
    }

    public void setBinQty(BigDecimal binQty) {
        this.binQty = binQty;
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

    public String getWhbinId() {
        return whbinId;
    }

    public void setWhbinId(String whbinId) {
        this.whbinId = whbinId;
    }

    public String getWhId() {
        return whId;
    }

    /**
     * Stores the value without validation. On a managed entity it is flushed as is, null included.
     */
    public void setWhId(String whId) {
        this.whId = whId;
    }
}
