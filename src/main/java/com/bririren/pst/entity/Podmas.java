/*
 * Maps one PODMAS row to a JPA entity with a caller-assigned BigDecimal primary key REC_KEY and
 * two text columns, NAME and POD_ID, reached through plain getters and setters.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "PODMAS")
public class Podmas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    /**
     * Nothing here makes POD_ID unique or non-null; the setter stores whatever string or null it
     * is given.
     */
    @Column(name = "POD_ID")
    private String podId;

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

    public String getPodId() {
        return podId;
    }

    public void setPodId(String podId) {
        this.podId = podId;
    }
}
