/*
 * Maps rows of CLRDTL_ARAPDTL to ClrdtlArapdtl objects through JPA, with one private field for
 * each mapped column and a getter and setter pair that passes values through unchanged. The @Id
 * sits on a field, so the provider reads and writes the fields directly and the accessors hold no
 * persistence logic and no checks. Any value, null included, is stored as given. Changes to a
 * managed instance are written back when the persistence context flushes.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA builds instances through the implicit public no-argument constructor when loading rows.
 * Declaring any other constructor removes that implicit one, so a no-argument constructor would
 * then have to be written out.
 */
@Entity
@Table(name = "CLRDTL_ARAPDTL")
public class ClrdtlArapdtl implements Serializable {

    /**
     * REC_KEY is the only identifier column and is held as BigDecimal, so a numeric key keeps its
     * exact value. No generation strategy is declared, so the caller must assign the key before
     * the entity is persisted.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    /**
     * Single-character columns use Character rather than char so that a NULL column can be held as
     * null.
     */
    @Column(name = "ACC_TYPE")
    private Character accType;

    /**
     * The CLR_ columns sit beside unprefixed columns of similar name (CONT_ACC, CURR_ID, SRC_CODE,
     * SRC_LOC_ID, SRC_REC_KEY). Each field is mapped on its own, and nothing in this class keeps a
     * pair consistent.
     */
    @Column(name = "CLR_CONT_ACC")
    private String clrContAcc;

    @Column(name = "CLR_CURR_ID")
    private String clrCurrId;

    @Column(name = "CLR_LOC_ID")
    private String clrLocId;

    @Column(name = "CLR_SRC_CODE")
    private String clrSrcCode;

    @Column(name = "CLR_SRC_LOC_ID")
    private String clrSrcLocId;

    /**
     * CLR_SRC_REC_KEY and SRC_REC_KEY are plain numeric columns with no declared association, so
     * loading this entity fetches no other entity through them.
     */
    @Column(name = "CLR_SRC_REC_KEY")
    private BigDecimal clrSrcRecKey;

    @Column(name = "CONT_ACC")
    private String contAcc;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "OPEN_FLG")
    private Character openFlg;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PAY_ID")
    private String payId;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * Under JPA the identifier of a managed instance must not be changed. Call this only on new or
     * detached objects.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public Character getAccType() {
        return accType;
    }

    public void setAccType(Character accType) {
        this.accType = accType;
    }

    public String getClrContAcc() {
        return clrContAcc;
    }

    public void setClrContAcc(String clrContAcc) {
        this.clrContAcc = clrContAcc;
    }

    public String getClrCurrId() {
        return clrCurrId;
    }

    public void setClrCurrId(String clrCurrId) {
        this.clrCurrId = clrCurrId;
    }

    public String getClrLocId() {
        return clrLocId;
    }

    public void setClrLocId(String clrLocId) {
        this.clrLocId = clrLocId;
    }

    public String getClrSrcCode() {
        return clrSrcCode;
    }

    public void setClrSrcCode(String clrSrcCode) {
        this.clrSrcCode = clrSrcCode;
    }

    public String getClrSrcLocId() {
        return clrSrcLocId;
    }

    public void setClrSrcLocId(String clrSrcLocId) {
        this.clrSrcLocId = clrSrcLocId;
    }

    public BigDecimal getClrSrcRecKey() {
        return clrSrcRecKey;
    }

    public void setClrSrcRecKey(BigDecimal clrSrcRecKey) {
        this.clrSrcRecKey = clrSrcRecKey;
    }

    public String getContAcc() {
        return contAcc;
    }

    public void setContAcc(String contAcc) {
        this.contAcc = contAcc;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public Character getOpenFlg() {
        return openFlg;
    }

    public void setOpenFlg(Character openFlg) {
        this.openFlg = openFlg;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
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
