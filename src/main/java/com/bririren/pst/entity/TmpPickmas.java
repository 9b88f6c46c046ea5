/*
 * Maps each row of the TMP_PICKMAS table to one mutable JPA entity, with one private field per
 * column and a plain getter and setter for each. Because @Id sits on a field, the persistence
 * provider reads and writes the fields directly, so the accessors serve application code only and
 * add no checks or derived values.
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
@Table(name = "TMP_PICKMAS")
public class TmpPickmas implements Serializable {

    /**
     * REC_KEY is the primary key; BigDecimal.equals also compares scale, so keys such as 5 and 5.0
     * are unequal there, and keys should be compared with compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Wrapper Character rather than char, so a NULL column value stays null instead of failing to
     * load.
     */
    @Column(name = "BY_DOC_FLG")
    private Character byDocFlg;

    @Column(name = "IMP_USER_ID")
    private String impUserId;

    @Column(name = "PICK_QTY")
    private BigDecimal pickQty;

    /**
     * Typed BigInteger while REC_KEY and SRC_REC_KEY are BigDecimal; BigDecimal.equals is false
     * for any BigInteger argument, so matching these values needs an explicit conversion first.
     */
    @Column(name = "REC_KEY_REF")
    private BigInteger recKeyRef;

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

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getByDocFlg() {
        return byDocFlg;
    }

    public void setByDocFlg(Character byDocFlg) {
        this.byDocFlg = byDocFlg;
    }

    public String getImpUserId() {
        return impUserId;
    }

    public void setImpUserId(String impUserId) {
        this.impUserId = impUserId;
    }

    public BigDecimal getPickQty() {
        return pickQty;
    }

    public void setPickQty(BigDecimal pickQty) {
        this.pickQty = pickQty;
    }

    public BigInteger getRecKeyRef() {
        return recKeyRef;
    }

    public void setRecKeyRef(BigInteger recKeyRef) {
        this.recKeyRef = recKeyRef;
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
}
