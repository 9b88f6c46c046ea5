/*
 * Maps each row of table INVPAY to one object: the same key and line columns as INVOUTRREF, plus
 * text codes and three payment figures. Since @Id is on a field, JPA uses field access and
 * bypasses the accessors. Values set through them reach the table only when a managed instance is
 * flushed or a detached one is merged.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "INVPAY")
public class Invpay implements Serializable {

    /**
     * REC_KEY has no generator, so callers must set it before persist. As a BigDecimal, equals
     * treats 7 and 7.00 as different, while compareTo finds them equal.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * These keys are held as plain values with no relation mapping, so loading a payment row
     * fetches nothing they name.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PAY_AMT")
    private BigDecimal payAmt;

    /**
     * PAY_AMT, PAY_CURR_AMT and PAY_CURR_RATE are stored independently. Nothing here derives one
     * from the others, so whoever sets them must keep them consistent.
     */
    @Column(name = "PAY_CURR_AMT")
    private BigDecimal payCurrAmt;

    @Column(name = "PAY_CURR_ID")
    private String payCurrId;

    @Column(name = "PAY_CURR_RATE")
    private BigDecimal payCurrRate;

    @Column(name = "PM_ID")
    private String pmId;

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

    public BigDecimal getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(BigDecimal payAmt) {
        this.payAmt = payAmt;
    }

    public BigDecimal getPayCurrAmt() {
        return payCurrAmt;
    }

    public void setPayCurrAmt(BigDecimal payCurrAmt) {
        this.payCurrAmt = payCurrAmt;
    }

    public String getPayCurrId() {
        return payCurrId;
    }

    public void setPayCurrId(String payCurrId) {
        this.payCurrId = payCurrId;
    }

    public BigDecimal getPayCurrRate() {
        return payCurrRate;
    }

    public void setPayCurrRate(BigDecimal payCurrRate) {
        this.payCurrRate = payCurrRate;
    }

    public String getPmId() {
        return pmId;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }
}
