/*
 * Maps each row of table PKLLINE to one object through JPA, with a field per column and accessors
 * that only read or assign it. With @Id on a field the provider uses field access, so accessor
 * code is not run on load or save. Measurements, weights, volume and totals are stored exactly as
 * set. The TRUCKNOTE_ and key columns are plain values rather than mapped relationships.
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

@Entity
@Table(name = "PKLLINE")
public class Pklline implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CARTON")
    private String carton;

    @Column(name = "CHARGE_AMT")
    private BigDecimal chargeAmt;

    /**
     * Each measure is stored on its own. No code here combines measureH, measureL and measureW
     * into volumn or any other field.
     */
    @Column(name = "MEASURE_H")
    private BigDecimal measureH;

    @Column(name = "MEASURE_L")
    private BigDecimal measureL;

    @Column(name = "MEASURE_W")
    private BigDecimal measureW;

    @Column(name = "NET_WT")
    private BigDecimal netWt;

    @Column(name = "VOLUMN")
    private BigDecimal volumn;

    /**
     * wtUom and unitWeightUom are separate unit columns, and neither setter touches the other.
     */
    @Column(name = "WT_UOM")
    private String wtUom;

    /**
     * The Date is kept by reference, so a caller mutating the object passed to setCreateDate, or
     * returned by getCreateDate, changes this field.
     */
    @Column(name = "CREATE_DATE")
    private Date createDate;

    /**
     * Held as a String while netWt is a BigDecimal, so numeric use needs parsing. For example, new
     * BigDecimal(grossWt) throws NumberFormatException on non-numeric text.
     */
    @Column(name = "GROSS_WT")
    private String grossWt;

    /**
     * Stored as set, and this class does not sum anything into it.
     */
    @Column(name = "LINE_TOTAL_QTY")
    private BigDecimal lineTotalQty;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    /**
     * BigInteger, unlike mainRecKey and oriRecKey. Comparing it with a BigDecimal key needs
     * conversion, for example new BigDecimal(masRecKey).compareTo(other) == 0.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "ORI_REC_KEY")
    private BigDecimal oriRecKey;

    /**
     * A String column despite the name, and no time value is generated or parsed here.
     */
    @Column(name = "TIME_STAMP")
    private String timeStamp;

    /**
     * trucknoteDocId, trucknoteLineRecKey, trucknoteLocId and trucknoteRecKey are four independent
     * columns, so clearing one leaves the others as they were.
     */
    @Column(name = "TRUCKNOTE_DOC_ID")
    private String trucknoteDocId;

    @Column(name = "TRUCKNOTE_LINE_REC_KEY")
    private BigDecimal trucknoteLineRecKey;

    @Column(name = "TRUCKNOTE_LOC_ID")
    private String trucknoteLocId;

    @Column(name = "TRUCKNOTE_REC_KEY")
    private BigDecimal trucknoteRecKey;

    @Column(name = "UNIT_WEIGHT_UOM")
    private String unitWeightUom;

    /**
     * lineNo is not generated or checked for uniqueness here, so callers assign it.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCarton() {
        return carton;
    }

    public void setCarton(String carton) {
        this.carton = carton;
    }

    public BigDecimal getChargeAmt() {
        return chargeAmt;
    }

    public void setChargeAmt(BigDecimal chargeAmt) {
        this.chargeAmt = chargeAmt;
    }

    public BigDecimal getMeasureH() {
        return measureH;
    }

    public void setMeasureH(BigDecimal measureH) {
        this.measureH = measureH;
    }

    public BigDecimal getMeasureL() {
        return measureL;
    }

    public void setMeasureL(BigDecimal measureL) {
        this.measureL = measureL;
    }

    public BigDecimal getMeasureW() {
        return measureW;
    }

    public void setMeasureW(BigDecimal measureW) {
        this.measureW = measureW;
    }

    public BigDecimal getNetWt() {
        return netWt;
    }

    public void setNetWt(BigDecimal netWt) {
        this.netWt = netWt;
    }

    public BigDecimal getVolumn() {
        return volumn;
    }

    public void setVolumn(BigDecimal volumn) {
        this.volumn = volumn;
    }

    public String getWtUom() {
        return wtUom;
    }

    public void setWtUom(String wtUom) {
        this.wtUom = wtUom;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getGrossWt() {
        return grossWt;
    }

    public void setGrossWt(String grossWt) {
        this.grossWt = grossWt;
    }

    public BigDecimal getLineTotalQty() {
        return lineTotalQty;
    }

    public void setLineTotalQty(BigDecimal lineTotalQty) {
        this.lineTotalQty = lineTotalQty;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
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

    public BigDecimal getOriRecKey() {
        return oriRecKey;
    }

    public void setOriRecKey(BigDecimal oriRecKey) {
        this.oriRecKey = oriRecKey;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTrucknoteDocId() {
        return trucknoteDocId;
    }

    public void setTrucknoteDocId(String trucknoteDocId) {
        this.trucknoteDocId = trucknoteDocId;
    }

    public BigDecimal getTrucknoteLineRecKey() {
        return trucknoteLineRecKey;
    }

    public void setTrucknoteLineRecKey(BigDecimal trucknoteLineRecKey) {
        this.trucknoteLineRecKey = trucknoteLineRecKey;
    }

    public String getTrucknoteLocId() {
        return trucknoteLocId;
    }

    public void setTrucknoteLocId(String trucknoteLocId) {
        this.trucknoteLocId = trucknoteLocId;
    }

    public BigDecimal getTrucknoteRecKey() {
        return trucknoteRecKey;
    }

    public void setTrucknoteRecKey(BigDecimal trucknoteRecKey) {
        this.trucknoteRecKey = trucknoteRecKey;
    }

    public String getUnitWeightUom() {
        return unitWeightUom;
    }

    public void setUnitWeightUom(String unitWeightUom) {
        this.unitWeightUom = unitWeightUom;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    /**
     * Like every setter here, this stores the value unchecked. Null is allowed and becomes SQL
     * NULL when a managed instance is flushed.
     */
    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }
}
