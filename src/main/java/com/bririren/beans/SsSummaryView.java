/*
 * Maps each row of SS_SUMMARY_VIEW to one object through JPA, with REC_KEY as its identity and the
 * other columns as plain values. Every field except currId is BigDecimal, so numeric columns keep
 * their exact decimal digits. The provider fills fields directly because @Id is on a field.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SS_SUMMARY_VIEW")
public class SsSummaryView implements Serializable {

    /**
     * Primary key; one persistence context holds at most one instance per REC_KEY.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CURR_AMT")
    private BigDecimal currAmt;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "HOME_AMT")
    private BigDecimal homeAmt;

    /**
     * A key held as a plain number: no JPA relationship is declared, so nothing is loaded or
     * joined through it, and any link to another row is up to the queries that use it.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "QTY")
    private BigDecimal qty;

    @Column(name = "SINV_CURR_AMT")
    private BigDecimal sinvCurrAmt;

    @Column(name = "SINV_HOME_AMT")
    private BigDecimal sinvHomeAmt;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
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

    public BigDecimal getHomeAmt() {
        return homeAmt;
    }

    public void setHomeAmt(BigDecimal homeAmt) {
        this.homeAmt = homeAmt;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigDecimal getQty() {
        return qty;
    }

    /**
     * Stores the value as given; scale is kept, so 2 and 2.00 are not equal under equals though
     * compareTo returns 0.
     */
    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getSinvCurrAmt() {
        return sinvCurrAmt;
    }

    public void setSinvCurrAmt(BigDecimal sinvCurrAmt) {
        this.sinvCurrAmt = sinvCurrAmt;
    }

    public BigDecimal getSinvHomeAmt() {
        return sinvHomeAmt;
    }

    public void setSinvHomeAmt(BigDecimal sinvHomeAmt) {
        this.sinvHomeAmt = sinvHomeAmt;
    }
}
