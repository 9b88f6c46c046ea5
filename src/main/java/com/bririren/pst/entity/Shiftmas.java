/*
 * Maps table SHIFTMAS to a JPA entity with a BigDecimal primary key and string columns
 * DESCRIPTION, ORG_ID and SHIFT_ID. Annotations on the fields give field access, so the accessors
 * only pass values through.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SHIFTMAS")
public class Shiftmas implements Serializable {

    /**
     * No generator is declared, so REC_KEY is assigned by the caller before persist and must not
     * change while the instance is managed.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "SHIFT_ID")
    private String shiftId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }
}
