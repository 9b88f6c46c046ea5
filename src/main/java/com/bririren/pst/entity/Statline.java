/*
 * Maps each STATLINE row to one mutable object with ten fields, read and written by field access
 * because the mapping annotations sit on the fields and not on the getters. Each *_REC_KEY column
 * is a plain BigDecimal with no relationship mapping, so loading a row never loads or checks any
 * row it may point to; callers must look linked rows up themselves.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Only the implicit no-argument constructor exists, and the provider uses it before filling
 * fields; equals and hashCode are not overridden, so two instances of one row are equal only when
 * they are the same object.
 */
@Entity
@Table(name = "STATLINE")
public class Statline implements Serializable {

    /**
     * Primary key; BigDecimal.equals counts scale, so 5 and 5.0 are unequal, and code that matches
     * keys by hand should use compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ARAP_REC_KEY")
    private BigDecimal arapRecKey;

    /**
     * A Character wrapper rather than char, so a NULL column comes back as null instead of failing
     * to load.
     */
    @Column(name = "COMM_FLG")
    private Character commFlg;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "REF_REC_KEY")
    private BigDecimal refRecKey;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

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

    public BigDecimal getArapRecKey() {
        return arapRecKey;
    }

    public void setArapRecKey(BigDecimal arapRecKey) {
        this.arapRecKey = arapRecKey;
    }

    public Character getCommFlg() {
        return commFlg;
    }

    public void setCommFlg(Character commFlg) {
        this.commFlg = commFlg;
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
