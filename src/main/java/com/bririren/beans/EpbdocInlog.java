/*
 * Maps one row of EPBDOC_INLOG to a mutable object that JPA fills and flushes through its fields,
 * since @Id is placed on a field. Each column has a plain getter and setter with no checks, so any
 * value, null included, is written to its column when a managed instance is flushed. Its ten
 * fields match EPBDOC_OUTLOG column for column, but the two are separate entities with no mapped
 * link between them.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EPBDOC_INLOG")
public class EpbdocInlog implements Serializable {

    /**
     * No generator is declared, so the caller must set this key before persist. BigDecimal.equals
     * also compares scale, so 5 and 5.0 are unequal; compare keys with compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    /**
     * This is Character rather than char, so a NULL column reads back as null, and unboxing that
     * into a char throws NullPointerException.
     */
    @Column(name = "ACC_TYPE")
    private Character accType;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "FROM_EPB_ID")
    private String fromEpbId;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    /**
     * This is a BigDecimal like recKey, so the same scale rule applies when comparing it with
     * another BigDecimal: new BigDecimal("7").equals(new BigDecimal("7.00")) is false, while
     * compareTo returns 0.
     */
    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "TO_EPB_ID")
    private String toEpbId;

    public BigDecimal getRecKey() {
        return recKey;
    }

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

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getFromEpbId() {
        return fromEpbId;
    }

    public void setFromEpbId(String fromEpbId) {
        this.fromEpbId = fromEpbId;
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

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getToEpbId() {
        return toEpbId;
    }

    public void setToEpbId(String toEpbId) {
        this.toEpbId = toEpbId;
    }
}
