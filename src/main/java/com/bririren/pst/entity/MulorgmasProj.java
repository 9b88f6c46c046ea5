/*
 * Maps a MULORGMAS_PROJ row to a JPA entity keyed by REC_KEY. It stores a project id with a
 * from-org and another with a to-org. Unlike MulorgmasAcc and MulorgmasDept, it has no ORG_ID
 * column.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MULORGMAS_PROJ")
public class MulorgmasProj implements Serializable {

    /**
     * No generator is declared, so the caller sets recKey before persist and leaves it unchanged
     * once managed.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "FROM_ORG_ID")
    private String fromOrgId;

    /**
     * FROM_PROJ_ID and TO_PROJ_ID are independent strings. The class does not require them to
     * differ.
     */
    @Column(name = "FROM_PROJ_ID")
    private String fromProjId;

    @Column(name = "TO_ORG_ID")
    private String toOrgId;

    @Column(name = "TO_PROJ_ID")
    private String toProjId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getFromOrgId() {
        return fromOrgId;
    }

    public void setFromOrgId(String fromOrgId) {
        this.fromOrgId = fromOrgId;
    }

    public String getFromProjId() {
        return fromProjId;
    }

    public void setFromProjId(String fromProjId) {
        this.fromProjId = fromProjId;
    }

    public String getToOrgId() {
        return toOrgId;
    }

    public void setToOrgId(String toOrgId) {
        this.toOrgId = toOrgId;
    }

    public String getToProjId() {
        return toProjId;
    }

    public void setToProjId(String toProjId) {
        this.toProjId = toProjId;
    }
}
