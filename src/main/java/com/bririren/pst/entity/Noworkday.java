/*
 * Maps one NOWORKDAY row to a JPA entity holding a date together with ORG_ID and LOC_ID strings,
 * keyed by REC_KEY and persisted through its fields.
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
@Table(name = "NOWORKDAY")
public class Noworkday implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "LOC_ID")
    private String locId;

    /**
     * getNwdDay returns the held java.util.Date itself, not a copy. Changing its time through that
     * reference changes this entity's value, and a managed instance may write it back at flush.
     */
    @Column(name = "NWD_DAY")
    private Date nwdDay;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public Date getNwdDay() {
        return nwdDay;
    }

    public void setNwdDay(Date nwdDay) {
        this.nwdDay = nwdDay;
    }
}
