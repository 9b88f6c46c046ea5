/*
 * Maps a MULORGMAS_ACC row to a JPA entity keyed by REC_KEY. It stores an account id with a
 * from-org and another with a to-org, plus a separate ORG_ID column. All five non-key fields are
 * plain strings with no association, so a lookup from fromAccId to toAccId is a query on these
 * columns.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MULORGMAS_ACC")
public class MulorgmasAcc implements Serializable {

    /**
     * No generator is declared, so the caller assigns recKey before persist and must not change it
     * once JPA manages the instance.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Duplicate FROM_ACC_ID values across rows are not prevented by anything in this class. Any
     * uniqueness rule lives outside it.
     */
    @Column(name = "FROM_ACC_ID")
    private String fromAccId;

    @Column(name = "FROM_ORG_ID")
    private String fromOrgId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "TO_ACC_ID")
    private String toAccId;

    @Column(name = "TO_ORG_ID")
    private String toOrgId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getFromAccId() {
        return fromAccId;
    }

    public void setFromAccId(String fromAccId) {
        this.fromAccId = fromAccId;
    }

    public String getFromOrgId() {
        return fromOrgId;
    }

    public void setFromOrgId(String fromOrgId) {
        this.fromOrgId = fromOrgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getToAccId() {
        return toAccId;
    }

    public void setToAccId(String toAccId) {
        this.toAccId = toAccId;
    }

    public String getToOrgId() {
        return toOrgId;
    }

    public void setToOrgId(String toOrgId) {
        this.toOrgId = toOrgId;
    }
}
