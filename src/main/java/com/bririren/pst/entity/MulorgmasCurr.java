/*
 * Maps a MULORGMAS_CURR row to a JPA entity keyed by REC_KEY, holding a from-org id, a to-org id
 * and an EFT_DATE. Unlike MulorgmasAcc and MulorgmasDept, it has no ORG_ID column.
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
@Table(name = "MULORGMAS_CURR")
public class MulorgmasCurr implements Serializable {

    /**
     * No generator is declared, so recKey must be set by the caller before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "EFT_DATE")
    private Date eftDate;

    @Column(name = "FROM_ORG_ID")
    private String fromOrgId;

    @Column(name = "TO_ORG_ID")
    private String toOrgId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    /**
     * Returns the stored Date instance, not a copy, so changing the returned object changes this
     * entity.
     */
    public Date getEftDate() {
        return eftDate;
    }

    public void setEftDate(Date eftDate) {
        this.eftDate = eftDate;
    }

    public String getFromOrgId() {
        return fromOrgId;
    }

    public void setFromOrgId(String fromOrgId) {
        this.fromOrgId = fromOrgId;
    }

    public String getToOrgId() {
        return toOrgId;
    }

    public void setToOrgId(String toOrgId) {
        this.toOrgId = toOrgId;
    }
}
