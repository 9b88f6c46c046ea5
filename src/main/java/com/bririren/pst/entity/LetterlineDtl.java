/*
 * Maps a LETTERLINE_DTL row to a field-access JPA entity. It holds a REC_KEY, the MAIN_REC_KEY and
 * MAS_REC_KEY numbers, currency and amount columns, and SRC_* columns that name a source record by
 * code, document id, location and key. All values are set and read exactly as given, and no amount
 * is computed from another. OPEN_AMT, CURR_OPEN_AMT and CURR_RATE therefore agree only if the
 * caller sets them together.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "LETTERLINE_DTL")
public class LetterlineDtl implements Serializable {

    /**
     * The key has no generation strategy, so assign it before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CURR_ID")
    private String currId;

    /**
     * The amount and rate columns use BigDecimal, which keeps decimal values exact, so arithmetic
     * on them must go through BigDecimal methods. Comparing with equals also compares scale: 1.0
     * and 1.00 are not equal, while compareTo returns 0.
     */
    @Column(name = "CURR_OPEN_AMT")
    private BigDecimal currOpenAmt;

    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "OPEN_AMT")
    private BigDecimal openAmt;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    /**
     * SRC_REC_KEY is a plain number with no mapped relation, so the provider never loads the
     * source row it names.
     */
    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "TERM_ID")
    private String termId;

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

    public BigDecimal getCurrOpenAmt() {
        return currOpenAmt;
    }

    public void setCurrOpenAmt(BigDecimal currOpenAmt) {
        this.currOpenAmt = currOpenAmt;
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

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigDecimal getOpenAmt() {
        return openAmt;
    }

    public void setOpenAmt(BigDecimal openAmt) {
        this.openAmt = openAmt;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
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

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }
}
