/*
 * Maps each row of SAMAS_PAYMENT to a JPA entity with one field per column and a plain
 * getter/setter pair per field. The field-level @Id makes the provider use field access. recKey
 * has no generator, so the caller assigns it before persist.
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
@Table(name = "SAMAS_PAYMENT")
public class SamasPayment implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * accRecKey, mainRecKey and masRecKey are bare numbers with no association mapping, so loading
     * a payment fetches no other row. Linking records means querying by these values and comparing
     * the BigDecimals with compareTo, because equals also checks scale.
     */
    @Column(name = "ACC_REC_KEY")
    private BigDecimal accRecKey;

    /**
     * currAmt, currRate and homeAmt are stored independently, and no code converts one into
     * another. For example, changing currRate leaves homeAmt as it was.
     */
    @Column(name = "CURR_AMT")
    private BigDecimal currAmt;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "HOME_AMT")
    private BigDecimal homeAmt;

    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * payDate holds the mutable Date passed in, with no copy, so later changes to that object
     * change this entity.
     */
    @Column(name = "PAY_DATE")
    private Date payDate;

    @Column(name = "PAY_STATUS")
    private Character payStatus;

    @Column(name = "PAY_USER_ID")
    private String payUserId;

    @Column(name = "PM_ID")
    private String pmId;

    /**
     * siteNum is an Integer, so a NULL column loads as null; writing int n = getSiteNum() then
     * throws NullPointerException.
     */
    @Column(name = "SITE_NUM")
    private Integer siteNum;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getAccRecKey() {
        return accRecKey;
    }

    public void setAccRecKey(BigDecimal accRecKey) {
        this.accRecKey = accRecKey;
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

    public BigDecimal getHomeAmt() {
        return homeAmt;
    }

    public void setHomeAmt(BigDecimal homeAmt) {
        this.homeAmt = homeAmt;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Date getPayDate() {
        return payDate;
    }

    public void setPayDate(Date payDate) {
        this.payDate = payDate;
    }

    /**
     * Returns null for a NULL column; setPayStatus accepts any character, unchecked.
     */
    public Character getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Character payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayUserId() {
        return payUserId;
    }

    public void setPayUserId(String payUserId) {
        this.payUserId = payUserId;
    }

    public String getPmId() {
        return pmId;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public Integer getSiteNum() {
        return siteNum;
    }

    public void setSiteNum(Integer siteNum) {
        this.siteNum = siteNum;
    }
}
