/*
 * Maps one row of the SOMAS_PAYMENT table to a JPA entity. The @Id annotation is on a field, so
 * the provider uses field access, and each getter and setter only returns or replaces its field.
 * Several columns hold numeric keys of the same BigDecimal type as REC_KEY, but they are plain
 * values rather than mapped associations, so nothing is joined, loaded or cascaded through them.
 * Amounts, rates and flags are stored as given, with no derivation or validation between them.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * No constructor is declared, so the implicit no-argument one serves JPA. equals and hashCode come
 * from Object, so identity is per instance, not per REC_KEY.
 */
@Entity
@Table(name = "SOMAS_PAYMENT")
public class SomasPayment implements Serializable {

    /**
     * The caller must assign this key before persisting, since no generator is declared. Keys that
     * differ only in scale, such as 7 and 7.00, are unequal under BigDecimal.equals, so compare
     * them with compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "AR_REC_KEY")
    private BigDecimal arRecKey;

    /**
     * CURR_AMT, CURR_RATE and HOME_AMT are independent columns. The entity never computes one from
     * the others, so a caller changing one must update the rest itself.
     */
    @Column(name = "CURR_AMT")
    private BigDecimal currAmt;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "HOME_AMT")
    private BigDecimal homeAmt;

    /**
     * HOMT_AMT is a separate column from HOME_AMT and is mapped to its own field, so setting
     * either leaves the other untouched.
     */
    @Column(name = "HOMT_AMT")
    private BigDecimal homtAmt;

    /**
     * Flag fields are Character wrappers that are null on a new instance. Comparing one with a
     * char literal using == unboxes it and throws NullPointerException when it is null.
     */
    @Column(name = "LINE_STATUS_FLG")
    private Character lineStatusFlg;

    /**
     * MAIN_REC_KEY, MAS_REC_KEY, AR_REC_KEY and SRC_REC_KEY are plain numbers. No existence check
     * or foreign key handling happens in this class.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PAY_ID")
    private String payId;

    @Column(name = "PAY_METHOD")
    private String payMethod;

    @Column(name = "PAY_STATUS_FLG")
    private Character payStatusFlg;

    /**
     * REC_CURR_AMT and REC_HOME_AMT are stored separately from CURR_AMT and HOME_AMT and are not
     * derived from them.
     */
    @Column(name = "REC_CURR_AMT")
    private BigDecimal recCurrAmt;

    @Column(name = "REC_HOME_AMT")
    private BigDecimal recHomeAmt;

    @Column(name = "SO_DOC_ID")
    private String soDocId;

    @Column(name = "SO_LOC_ID")
    private String soLocId;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "TERM_ID")
    private String termId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getArRecKey() {
        return arRecKey;
    }

    public void setArRecKey(BigDecimal arRecKey) {
        this.arRecKey = arRecKey;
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

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public BigDecimal getHomeAmt() {
        return homeAmt;
    }

    public void setHomeAmt(BigDecimal homeAmt) {
        this.homeAmt = homeAmt;
    }

    public BigDecimal getHomtAmt() {
        return homtAmt;
    }

    public void setHomtAmt(BigDecimal homtAmt) {
        this.homtAmt = homtAmt;
    }

    public Character getLineStatusFlg() {
        return lineStatusFlg;
    }

    public void setLineStatusFlg(Character lineStatusFlg) {
        this.lineStatusFlg = lineStatusFlg;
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

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public Character getPayStatusFlg() {
        return payStatusFlg;
    }

    public void setPayStatusFlg(Character payStatusFlg) {
        this.payStatusFlg = payStatusFlg;
    }

    public BigDecimal getRecCurrAmt() {
        return recCurrAmt;
    }

    public void setRecCurrAmt(BigDecimal recCurrAmt) {
        this.recCurrAmt = recCurrAmt;
    }

    public BigDecimal getRecHomeAmt() {
        return recHomeAmt;
    }

    public void setRecHomeAmt(BigDecimal recHomeAmt) {
        this.recHomeAmt = recHomeAmt;
    }

    public String getSoDocId() {
        return soDocId;
    }

    public void setSoDocId(String soDocId) {
        this.soDocId = soDocId;
    }

    public String getSoLocId() {
        return soLocId;
    }

    public void setSoLocId(String soLocId) {
        this.soLocId = soLocId;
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

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getTermId() {
        return termId;
    }

    /**
     * Like every setter here, it stores the argument unchanged, null included, with no lookup
     * against other tables.
     */
    public void setTermId(String termId) {
        this.termId = termId;
    }
}
