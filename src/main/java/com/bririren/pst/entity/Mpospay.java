/*
 * Maps each row of the MPOSPAY table to a mutable JPA entity whose fields hold the columns as
 * wrapper types, so an SQL NULL reads back as a Java null. The persistence provider fills and
 * flushes the private fields directly, because the @Id annotation sits on a field. The public
 * getters and setters serve application code and do no checking or conversion. Links to other rows
 * are plain BigDecimal columns, not declared relationships.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Serializable lets instances be copied by Java serialization, and every field is a Serializable
 * type (BigDecimal, String, Character), so the whole object serializes.
 */
@Entity
@Table(name = "MPOSPAY")
public class Mpospay implements Serializable {

    /**
     * REC_KEY is the only identifier. BigDecimal.equals compares scale, so 5 and 5.0 differ under
     * equals while compareTo returns 0, which matters when keys are matched in maps or sets.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PAY_CHANGE")
    private BigDecimal payChange;

    @Column(name = "PAY_CURR_ID")
    private String payCurrId;

    @Column(name = "PAY_CURR_MONEY")
    private BigDecimal payCurrMoney;

    @Column(name = "PAY_CURR_RATE")
    private BigDecimal payCurrRate;

    @Column(name = "PAY_MONEY")
    private BigDecimal payMoney;

    @Column(name = "PAY_RECEIVE")
    private BigDecimal payReceive;

    @Column(name = "PM_ID")
    private String pmId;

    /**
     * Single-character flag columns use Character rather than char, so an unset column stays null
     * instead of becoming the zero character.
     */
    @Column(name = "PTS_FLG")
    private Character ptsFlg;

    @Column(name = "REF_FLG")
    private Character refFlg;

    @Column(name = "ROUND_AMT")
    private BigDecimal roundAmt;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getPayChange() {
        return payChange;
    }

    public void setPayChange(BigDecimal payChange) {
        this.payChange = payChange;
    }

    public String getPayCurrId() {
        return payCurrId;
    }

    public void setPayCurrId(String payCurrId) {
        this.payCurrId = payCurrId;
    }

    public BigDecimal getPayCurrMoney() {
        return payCurrMoney;
    }

    public void setPayCurrMoney(BigDecimal payCurrMoney) {
        this.payCurrMoney = payCurrMoney;
    }

    public BigDecimal getPayCurrRate() {
        return payCurrRate;
    }

    public void setPayCurrRate(BigDecimal payCurrRate) {
        this.payCurrRate = payCurrRate;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(BigDecimal payMoney) {
        this.payMoney = payMoney;
    }

    public BigDecimal getPayReceive() {
        return payReceive;
    }

    public void setPayReceive(BigDecimal payReceive) {
        this.payReceive = payReceive;
    }

    public String getPmId() {
        return pmId;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public Character getPtsFlg() {
        return ptsFlg;
    }

    public void setPtsFlg(Character ptsFlg) {
        this.ptsFlg = ptsFlg;
    }

    public Character getRefFlg() {
        return refFlg;
    }

    public void setRefFlg(Character refFlg) {
        this.refFlg = refFlg;
    }

    public BigDecimal getRoundAmt() {
        return roundAmt;
    }

    public void setRoundAmt(BigDecimal roundAmt) {
        this.roundAmt = roundAmt;
    }
}
