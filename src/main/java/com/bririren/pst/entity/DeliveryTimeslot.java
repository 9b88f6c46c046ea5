/*
 * Maps one DELIVERY_TIMESLOT row: a BigDecimal key plus the DLY_ZONE_ID, ORG_ID, TIMEFRAME and
 * TIMESLOT_ID strings, each with a plain getter and setter.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DELIVERY_TIMESLOT")
public class DeliveryTimeslot implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DLY_ZONE_ID")
    private String dlyZoneId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * TIMEFRAME is kept as free text, and nothing here parses it or checks its format. Any
     * ordering by it is textual, so "10" sorts before "9".
     */
    @Column(name = "TIMEFRAME")
    private String timeframe;

    @Column(name = "TIMESLOT_ID")
    private String timeslotId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDlyZoneId() {
        return dlyZoneId;
    }

    public void setDlyZoneId(String dlyZoneId) {
        this.dlyZoneId = dlyZoneId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getTimeframe() {
        return timeframe;
    }

    public void setTimeframe(String timeframe) {
        this.timeframe = timeframe;
    }

    public String getTimeslotId() {
        return timeslotId;
    }

    public void setTimeslotId(String timeslotId) {
        this.timeslotId = timeslotId;
    }
}
