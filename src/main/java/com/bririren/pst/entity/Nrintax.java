/*
 * Maps each row of table NRINTAX onto a mutable JPA entity keyed by recKey, holding several
 * BigDecimal amounts with a currency id and rate, three further record keys, a reference date and
 * a sign flag. Accessors only return or assign one field each, and no amount is computed from
 * another here.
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
@Table(name = "NRINTAX")
public class Nrintax implements Serializable {

    /**
     * Assigned by the caller, since no generator is declared.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    /**
     * Amounts keep the scale they were loaded or set with, and setting amt leaves currAmt, srcAmt
     * and srcCurrAmt as they were. Test for zero with signum, since BigDecimal.ZERO.equals(new
     * BigDecimal("0.00")) is false.
     */
    @Column(name = "AMT")
    private BigDecimal amt;

    @Column(name = "CURR_AMT")
    private BigDecimal currAmt;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    /**
     * BigInteger while the neighbouring keys are BigDecimal, so it holds whole numbers only and
     * must be wrapped in new BigDecimal(masRecKey) before a compareTo against them.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "OINV_REC_KEY")
    private BigDecimal oinvRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * Mutable java.util.Date passed through by reference in both the getter and the setter, so a
     * caller's later setTime on that object alters this entity.
     */
    @Column(name = "REF_DATE")
    private Date refDate;

    @Column(name = "SRC_AMT")
    private BigDecimal srcAmt;

    @Column(name = "SRC_CURR_AMT")
    private BigDecimal srcCurrAmt;

    @Column(name = "TAX_ID")
    private String taxId;

    /**
     * Character wrapper that is null when the column is NULL; unboxing that null throws
     * NullPointerException.
     */
    @Column(name = "TAX_SIGN")
    private Character taxSign;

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

    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public BigDecimal getCurrAmt() {
        return currAmt;
    }

    public void setCurrAmt(BigDecimal currAmt) {
        this.currAmt = currAmt;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public BigDecimal getCurrRate() {
        return currRate;
    }

    public void setCurrRate(BigDecimal currRate) {
        this.currRate = currRate;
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

    public BigDecimal getOinvRecKey() {
        return oinvRecKey;
    }

    public void setOinvRecKey(BigDecimal oinvRecKey) {
        this.oinvRecKey = oinvRecKey;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Date getRefDate() {
        return refDate;
    }

    public void setRefDate(Date refDate) {
        this.refDate = refDate;
    }

    public BigDecimal getSrcAmt() {
        return srcAmt;
    }

    public void setSrcAmt(BigDecimal srcAmt) {
        this.srcAmt = srcAmt;
    }

    public BigDecimal getSrcCurrAmt() {
        return srcCurrAmt;
    }

    public void setSrcCurrAmt(BigDecimal srcCurrAmt) {
        this.srcCurrAmt = srcCurrAmt;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public Character getTaxSign() {
        return taxSign;
    }

    public void setTaxSign(Character taxSign) {
        this.taxSign = taxSign;
    }
}
