/*
 * Maps a CRMOWNERSHIP row to a numeric key, a name and an ownership code. Crmlead holds an
 * ownership code as a plain string in OWNERSHIP_ID rather than as a reference to this entity.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CRMOWNERSHIP")
public class Crmownership implements Serializable {

    /**
     * The key must be set by the caller before persist, because no generation strategy is
     * declared.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "OWNERSHIP_ID")
    private String ownershipId;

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

    public String getOwnershipId() {
        return ownershipId;
    }

    public void setOwnershipId(String ownershipId) {
        this.ownershipId = ownershipId;
    }
}
