/*
 * Maps a MULORGMAS_DEPT row to a JPA entity keyed by REC_KEY. It stores a department id with a
 * from-org and another with a to-org, plus an ORG_ID column. The ids are plain strings, so
 * translating fromDeptId to toDeptId is a query on these columns; this class performs no lookup.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MULORGMAS_DEPT")
public class MulorgmasDept implements Serializable {

    /**
     * No generator is declared, so recKey is assigned by the caller before persist and kept fixed
     * afterwards.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Nothing here requires FROM_DEPT_ID to be unique or non-null. Several rows with the same
     * value are possible unless the table forbids them.
     */
    @Column(name = "FROM_DEPT_ID")
    private String fromDeptId;

    @Column(name = "FROM_ORG_ID")
    private String fromOrgId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "TO_DEPT_ID")
    private String toDeptId;

    @Column(name = "TO_ORG_ID")
    private String toOrgId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getFromDeptId() {
        return fromDeptId;
    }

    public void setFromDeptId(String fromDeptId) {
        this.fromDeptId = fromDeptId;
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

    public String getToDeptId() {
        return toDeptId;
    }

    public void setToDeptId(String toDeptId) {
        this.toDeptId = toDeptId;
    }

    public String getToOrgId() {
        return toOrgId;
    }

    public void setToOrgId(String toOrgId) {
        this.toOrgId = toOrgId;
    }
}
