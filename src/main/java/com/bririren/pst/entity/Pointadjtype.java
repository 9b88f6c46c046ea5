/*
 * Maps one POINTADJTYPE row to a JPA entity: REC_KEY is a primary key the caller must assign, and
 * ADJTYPE_ID and NAME are text columns stored as given.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POINTADJTYPE")
public class Pointadjtype implements Serializable {

    /**
     * No generator is declared, so recKey must be set before persisting, and JPA does not allow
     * changing it once the entity is managed.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ADJTYPE_ID")
    private String adjtypeId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAdjtypeId() {
        return adjtypeId;
    }

    public void setAdjtypeId(String adjtypeId) {
        this.adjtypeId = adjtypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
