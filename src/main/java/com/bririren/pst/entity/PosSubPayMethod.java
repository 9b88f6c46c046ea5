/*
 * Maps a row of POS_SUB_PAY_METHOD to a JPA entity that holds a NAME and its SUB_PM_ID together
 * with a PM_ID and an ORG_ID, keyed by REC_KEY. There is no behaviour beyond the accessors.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POS_SUB_PAY_METHOD")
public class PosSubPayMethod implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "SUB_PM_ID")
    private String subPmId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * PM_ID is stored as a plain string, not a JPA association. Loading this entity never loads a
     * related row, and any link to another table holds only through matching values.
     */
    @Column(name = "PM_ID")
    private String pmId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubPmId() {
        return subPmId;
    }

    public void setSubPmId(String subPmId) {
        this.subPmId = subPmId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPmId() {
        return pmId;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }
}
