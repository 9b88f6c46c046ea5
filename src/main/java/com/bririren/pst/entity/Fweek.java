/*
 * Maps a FWEEK table row to a JPA entity with a BigDecimal key, START_DATE and END_DATE dates, the
 * FWEEK and FYEAR short numbers, an ORG_ID string and a MAS_REC_KEY number. The accessors only
 * copy values in and out, and nothing here checks that START_DATE precedes END_DATE.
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
@Table(name = "FWEEK")
public class Fweek implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "END_DATE")
    private Date endDate;

    @Column(name = "FWEEK")
    private Short fweek;

    @Column(name = "FYEAR")
    private Short fyear;

    /**
     * MAS_REC_KEY is a plain column with no JPA relationship annotation, so JPA neither loads the
     * row it may point to nor checks that one exists. Keeping it consistent is left to the code
     * that sets it.
     */
    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "START_DATE")
    private Date startDate;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Short getFweek() {
        return fweek;
    }

    public void setFweek(Short fweek) {
        this.fweek = fweek;
    }

    public Short getFyear() {
        return fyear;
    }

    public void setFyear(Short fyear) {
        this.fyear = fyear;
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

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
