/*
 * Maps one MALLSETLINE row to a field-access JPA entity. It carries amounts and rates as
 * BigDecimal, a BILL_DATE, one-character LINE_SIGN and LINE_TYPE flags, MAIN_REC_KEY and
 * MAS_REC_KEY numbers, and several id strings. Every accessor only stores or returns its field: no
 * amount is derived from a rate and no sign is applied to AMT. How AMT, MALL_RATE, REV_AMT and
 * REV_RATE relate is decided by the code that fills and reads these rows.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MALLSETLINE")
public class Mallsetline implements Serializable {

    /**
     * REC_KEY has no generation strategy, so assign it before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    /**
     * BigDecimal keeps AMT exact. Because equals compares scale as well as value, use compareTo to
     * test amounts for equality.
     */
    @Column(name = "AMT")
    private BigDecimal amt;

    @Column(name = "BILL_DATE")
    private Date billDate;

    /**
     * LINE_SIGN and LINE_TYPE are nullable Characters, and no check is made on the stored value.
     */
    @Column(name = "LINE_SIGN")
    private Character lineSign;

    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    /**
     * MALLEXP_ID and MALLGRP_ID sit beside MALLEXP_NAME and MALLGRP_NAME as separate columns, with
     * no association to Mallexpmas or MallcamGrp. The names here are therefore not refreshed when
     * those rows change.
     */
    @Column(name = "MALLEXP_ID")
    private String mallexpId;

    @Column(name = "MALLEXP_NAME")
    private String mallexpName;

    @Column(name = "MALLGRP_ID")
    private String mallgrpId;

    @Column(name = "MALLGRP_NAME")
    private String mallgrpName;

    @Column(name = "MALL_RATE")
    private BigDecimal mallRate;

    /**
     * MAS_REC_KEY, like MAIN_REC_KEY, is a bare number rather than a mapped relation, so the
     * provider loads no related row.
     */
    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PAY_TYPE")
    private String payType;

    @Column(name = "PM_ID")
    private String pmId;

    @Column(name = "REV_AMT")
    private BigDecimal revAmt;

    @Column(name = "REV_RATE")
    private BigDecimal revRate;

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

    /**
     * The getter returns the stored Date itself, so a caller's change to it alters this line's
     * BILL_DATE.
     */
    public Date getBillDate() {
        return billDate;
    }

    public void setBillDate(Date billDate) {
        this.billDate = billDate;
    }

    public Character getLineSign() {
        return lineSign;
    }

    public void setLineSign(Character lineSign) {
        this.lineSign = lineSign;
    }

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public String getMallexpId() {
        return mallexpId;
    }

    public void setMallexpId(String mallexpId) {
        this.mallexpId = mallexpId;
    }

    public String getMallexpName() {
        return mallexpName;
    }

    public void setMallexpName(String mallexpName) {
        this.mallexpName = mallexpName;
    }

    public String getMallgrpName() {
        return mallgrpName;
    }

    public void setMallgrpName(String mallgrpName) {
        this.mallgrpName = mallgrpName;
    }

    public String getMallgrpId() {
        return mallgrpId;
    }

    public void setMallgrpId(String mallgrpId) {
        this.mallgrpId = mallgrpId;
    }

    public BigDecimal getMallRate() {
        return mallRate;
    }

    public void setMallRate(BigDecimal mallRate) {
        this.mallRate = mallRate;
    }

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPmId() {
        return pmId;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public BigDecimal getRevAmt() {
        return revAmt;
    }

    public void setRevAmt(BigDecimal revAmt) {
        this.revAmt = revAmt;
    }

    public BigDecimal getRevRate() {
        return revRate;
    }

    public void setRevRate(BigDecimal revRate) {
        this.revRate = revRate;
    }
}
