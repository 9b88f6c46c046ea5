/*
 * Maps rows of table WOCHGOPT to mutable objects for a JPA provider, using field access because
 * @Id is on a field, so the getters and setters are for application code only. Besides its own
 * REC_KEY it carries MAIN_REC_KEY, MAS_REC_KEY, MPS_REC_KEY, SRC_REC_KEY, SRC_LINE_REC_KEY and
 * WPO_REC_KEY as plain numbers, never as mapped associations, so related rows are loaded by
 * separate queries. Accessors only store and return references.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Relies on the implicit public no-argument constructor that JPA needs. Equality is Object
 * identity, so instances for the same row loaded in different persistence contexts are not equal.
 */
@Entity
@Table(name = "WOCHGOPT")
public class Wochgopt implements Serializable {

    /**
     * The application assigns this key before persist, since no generation annotation is present.
     * Compare keys with compareTo because BigDecimal.equals also compares scale, so 7 and 7.00
     * differ under equals.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * BAD_QTY, COMP_QTY, HOLD_QTY, OPEN_QTY and REWORK_QTY are independent columns. Nothing here
     * derives one from another, so code that changes one quantity updates any related quantity
     * itself. A null column loads as null and must be checked before arithmetic.
     */
    @Column(name = "BAD_QTY")
    private BigDecimal badQty;

    @Column(name = "COMP_QTY")
    private BigDecimal compQty;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "HOLD_QTY")
    private BigDecimal holdQty;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "MPS_REC_KEY")
    private BigDecimal mpsRecKey;

    @Column(name = "OPEN_QTY")
    private BigDecimal openQty;

    @Column(name = "OPT_ID")
    private String optId;

    /**
     * A number, so ordering by it in Java uses compareTo, which puts 9 before 10. Ordering the
     * same values as strings would put "10" before "9".
     */
    @Column(name = "OPT_NO")
    private BigDecimal optNo;

    /**
     * A Character wrapper that is null when the column is NULL. Unboxing it through == with a char
     * literal throws NullPointerException, so compare with equals on a non-null value instead.
     */
    @Column(name = "OPT_TYPE")
    private Character optType;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REWORK_QTY")
    private BigDecimal reworkQty;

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

    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "UOM_ID")
    private String uomId;

    /**
     * The getter returns this same Date object, so changing the returned instance changes the
     * entity's field.
     */
    @Column(name = "WPO_DOC_DATE")
    private Date wpoDocDate;

    @Column(name = "WPO_DOC_ID")
    private String wpoDocId;

    @Column(name = "WPO_LOC_ID")
    private String wpoLocId;

    @Column(name = "WPO_REC_KEY")
    private BigDecimal wpoRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getBadQty() {
        return badQty;
    }

    public void setBadQty(BigDecimal badQty) {
        this.badQty = badQty;
    }

    public BigDecimal getCompQty() {
        return compQty;
    }

    public void setCompQty(BigDecimal compQty) {
        this.compQty = compQty;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public BigDecimal getHoldQty() {
        return holdQty;
    }

    public void setHoldQty(BigDecimal holdQty) {
        this.holdQty = holdQty;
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

    public BigDecimal getMpsRecKey() {
        return mpsRecKey;
    }

    public void setMpsRecKey(BigDecimal mpsRecKey) {
        this.mpsRecKey = mpsRecKey;
    }

    public BigDecimal getOpenQty() {
        return openQty;
    }

    public void setOpenQty(BigDecimal openQty) {
        this.openQty = openQty;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public BigDecimal getOptNo() {
        return optNo;
    }

    public void setOptNo(BigDecimal optNo) {
        this.optNo = optNo;
    }

    public Character getOptType() {
        return optType;
    }

    public void setOptType(Character optType) {
        this.optType = optType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getReworkQty() {
        return reworkQty;
    }

    public void setReworkQty(BigDecimal reworkQty) {
        this.reworkQty = reworkQty;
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

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public Date getWpoDocDate() {
        return wpoDocDate;
    }

    public void setWpoDocDate(Date wpoDocDate) {
        this.wpoDocDate = wpoDocDate;
    }

    public String getWpoDocId() {
        return wpoDocId;
    }

    public void setWpoDocId(String wpoDocId) {
        this.wpoDocId = wpoDocId;
    }

    public String getWpoLocId() {
        return wpoLocId;
    }

    public void setWpoLocId(String wpoLocId) {
        this.wpoLocId = wpoLocId;
    }

    public BigDecimal getWpoRecKey() {
        return wpoRecKey;
    }

    /**
     * Stores only the number. It neither loads nor validates the row it refers to, and a wrong
     * value is written as is unless a database constraint rejects it at flush.
     */
    public void setWpoRecKey(BigDecimal wpoRecKey) {
        this.wpoRecKey = wpoRecKey;
    }
}
