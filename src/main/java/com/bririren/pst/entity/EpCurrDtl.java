/*
 * Maps each EP_CURR_DTL row onto one JPA entity keyed by REC_KEY, pairing CURR_ID and ORG_ID with
 * a CURR_RATE, a one-character CURR_TYPE and an EFT_DATE; nothing here picks among rows by
 * EFT_DATE or applies the rate.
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
@Table(name = "EP_CURR_DTL")
public class EpCurrDtl implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    /**
     * Character wrapper: null when the column is null, and unboxing that null into a char throws
     * NullPointerException.
     */
    @Column(name = "CURR_TYPE")
    private Character currType;

    /**
     * The getter hands out the stored mutable Date itself, so changing the returned object changes
     * this entity's field.
     */
    @Column(name = "EFT_DATE")
    private Date eftDate;

    @Column(name = "ORG_ID")
    private String orgId;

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

    public Character getCurrType() {
        return currType;
    }

    public void setCurrType(Character currType) {
        this.currType = currType;
    }

    public Date getEftDate() {
        return eftDate;
    }

    public void setEftDate(Date eftDate) {
        this.eftDate = eftDate;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
