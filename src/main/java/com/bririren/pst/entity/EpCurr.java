/*
 * Maps each EP_CURR row onto one JPA entity keyed by REC_KEY, holding CURR_ID, NAME, ORG_ID and
 * the numeric CURR_RATE and ROUND_POINT. Rate and rounding values are only stored; nothing here
 * converts amounts or rounds with them.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_CURR")
public class EpCurr implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CURR_ID")
    private String currId;

    /**
     * BigDecimal keeps the column's scale, so 1.50 and 1.5 differ under equals though compareTo
     * returns 0.
     */
    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * Held as BigDecimal; intValue() drops any fraction, so 2.7 becomes 2.
     */
    @Column(name = "ROUND_POINT")
    private BigDecimal roundPoint;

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

    public BigDecimal getRoundPoint() {
        return roundPoint;
    }

    public void setRoundPoint(BigDecimal roundPoint) {
        this.roundPoint = roundPoint;
    }
}
