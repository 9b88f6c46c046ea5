/*
 * Maps each row of table RFQLINE_DIST to one mutable object keyed by REC_KEY, with field access
 * since @Id is on a field. It carries DIST_QTY and STK_QTY beside the same MAIN_, MAS_, ORI_, SRC_
 * and LINE_NO columns and Java types used in Rfqline, plus SRC_DISC_REC_KEY; none of these keys is
 * mapped as a relationship, so matching rows across tables is left to callers.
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
@Table(name = "RFQLINE_DIST")
public class RfqlineDist implements Serializable {

    /**
     * Primary key; it must not be changed once the instance is managed, and it should be compared
     * with compareTo, since BigDecimal equals() treats 3 and 3.0 as different.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * DIST_QTY and STK_QTY are stored independently; nothing here sums them or checks them against
     * any quantity in another table.
     */
    @Column(name = "DIST_QTY")
    private BigDecimal distQty;

    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    /**
     * BigInteger, as in Rfqline and RfqlineKit, while every other key column here is BigDecimal;
     * convert before comparing, e.g. new BigDecimal(masRecKey).
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "ORI_REC_KEY")
    private BigDecimal oriRecKey;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_DISC_REC_KEY")
    private BigDecimal srcDiscRecKey;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_LINE_REC_KEY")
    private BigDecimal srcLineRecKey;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getDistQty() {
        return distQty;
    }

    public void setDistQty(BigDecimal distQty) {
        this.distQty = distQty;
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

    public void setStoreId(String storeId) {
        this.storeId = storeId;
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

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    /**
     * SRC_DISC_REC_KEY appears only in this class among these entities; it is a plain value, not a
     * link the provider follows.
     */
    public BigDecimal getSrcDiscRecKey() {
        return srcDiscRecKey;
    }

    public void setSrcDiscRecKey(BigDecimal srcDiscRecKey) {
        this.srcDiscRecKey = srcDiscRecKey;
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

    public BigDecimal getLineNo() {
        return lineNo;
    }

    /**
     * LINE_NO is stored as given; ordering by it with compareTo puts 2 before 10, and nothing
     * checks for repeated values.
     */
    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }
}
