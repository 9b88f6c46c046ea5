/*
 * Maps one NPOUTLINE row to a JPA entity holding currency, account, debit and credit text, open
 * and cleared amounts, dates and several reference keys. REC_KEY is the identity, and the
 * field-level @Id makes the provider use the fields directly. The getter and setter pairs are
 * pass-throughs with no validation, and no field is computed from another. As a result, amounts
 * such as OPEN_AMT and CURR_OPEN_AMT stay consistent only if the caller sets both.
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
@Table(name = "NPOUTLINE")
public class Npoutline implements Serializable {

    /**
     * No generation strategy is declared, so REC_KEY must be assigned before persist. The
     * application must not change it once the entity is managed.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CURR_ID")
    private String currId;

    /**
     * CURR_RATE is a BigDecimal, so any conversion using it should stay in BigDecimal arithmetic.
     * For example, dividing 1 by 3 without a MathContext or rounding mode throws
     * ArithmeticException.
     */
    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "CLR_CURR_OPEN_AMT")
    private BigDecimal clrCurrOpenAmt;

    @Column(name = "CLR_OPEN_AMT")
    private BigDecimal clrOpenAmt;

    @Column(name = "CONT_ACC")
    private String contAcc;

    /**
     * CR, DR, CURR_CR and CURR_DR are Strings while the other amounts are BigDecimal, so they must
     * be parsed before they can be added to or compared with those amounts.
     */
    @Column(name = "CR")
    private String cr;

    @Column(name = "CURR_CR")
    private String currCr;

    @Column(name = "CURR_DR")
    private String currDr;

    @Column(name = "CURR_OPEN_AMT")
    private BigDecimal currOpenAmt;

    @Column(name = "DR")
    private String dr;

    @Column(name = "DTL_REC_KEY")
    private BigDecimal dtlRecKey;

    @Column(name = "GAINLOSS_AMT")
    private BigDecimal gainlossAmt;

    /**
     * ITEM_DATE is a mutable Date, and the getter returns this same object, so edits made through
     * it change the entity.
     */
    @Column(name = "ITEM_DATE")
    private Date itemDate;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    /**
     * MAS_REC_KEY is a BigInteger, while MAIN_REC_KEY, DTL_REC_KEY and SRC_REC_KEY are BigDecimal.
     * BigDecimal.equals returns false for any non-BigDecimal, so new
     * BigDecimal("5").equals(BigInteger.valueOf(5)) is false. Convert with new BigDecimal(value)
     * before comparing.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "OPEN_AMT")
    private BigDecimal openAmt;

    @Column(name = "SRC_CLR_AMT")
    private BigDecimal srcClrAmt;

    @Column(name = "SRC_CLR_CURR_AMT")
    private BigDecimal srcClrCurrAmt;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    /**
     * LINE_NO is a BigDecimal, so ordering lines needs compareTo. The equals method would treat 2
     * and 2.0 as different line numbers.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * Like MAS_REC_KEY, REF_REC_KEY is a BigInteger, so comparing it with the BigDecimal keys
     * needs the same conversion.
     */
    @Column(name = "REF_REC_KEY")
    private BigInteger refRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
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

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public BigDecimal getClrCurrOpenAmt() {
        return clrCurrOpenAmt;
    }

    public void setClrCurrOpenAmt(BigDecimal clrCurrOpenAmt) {
        this.clrCurrOpenAmt = clrCurrOpenAmt;
    }

    public BigDecimal getClrOpenAmt() {
        return clrOpenAmt;
    }

    public void setClrOpenAmt(BigDecimal clrOpenAmt) {
        this.clrOpenAmt = clrOpenAmt;
    }

    public String getContAcc() {
        return contAcc;
    }

    public void setContAcc(String contAcc) {
        this.contAcc = contAcc;
    }

    public String getCr() {
        return cr;
    }

    public void setCr(String cr) {
        this.cr = cr;
    }

    public String getCurrCr() {
        return currCr;
    }

    public void setCurrCr(String currCr) {
        this.currCr = currCr;
    }

    public String getCurrDr() {
        return currDr;
    }

    public void setCurrDr(String currDr) {
        this.currDr = currDr;
    }

    public BigDecimal getCurrOpenAmt() {
        return currOpenAmt;
    }

    public void setCurrOpenAmt(BigDecimal currOpenAmt) {
        this.currOpenAmt = currOpenAmt;
    }

    public String getDr() {
        return dr;
    }

    public void setDr(String dr) {
        this.dr = dr;
    }

    public BigDecimal getDtlRecKey() {
        return dtlRecKey;
    }

    public void setDtlRecKey(BigDecimal dtlRecKey) {
        this.dtlRecKey = dtlRecKey;
    }

    public BigDecimal getGainlossAmt() {
        return gainlossAmt;
    }

    public void setGainlossAmt(BigDecimal gainlossAmt) {
        this.gainlossAmt = gainlossAmt;
    }

    public Date getItemDate() {
        return itemDate;
    }

    public void setItemDate(Date itemDate) {
        this.itemDate = itemDate;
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

    public BigDecimal getOpenAmt() {
        return openAmt;
    }

    public void setOpenAmt(BigDecimal openAmt) {
        this.openAmt = openAmt;
    }

    public BigDecimal getSrcClrAmt() {
        return srcClrAmt;
    }

    public void setSrcClrAmt(BigDecimal srcClrAmt) {
        this.srcClrAmt = srcClrAmt;
    }

    public BigDecimal getSrcClrCurrAmt() {
        return srcClrCurrAmt;
    }

    public void setSrcClrCurrAmt(BigDecimal srcClrCurrAmt) {
        this.srcClrCurrAmt = srcClrCurrAmt;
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

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public BigInteger getRefRecKey() {
        return refRecKey;
    }

    public void setRefRecKey(BigInteger refRecKey) {
        this.refRecKey = refRecKey;
    }
}
