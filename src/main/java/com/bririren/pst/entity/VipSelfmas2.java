/*
 * Maps a VIP_SELFMAS2 row to a JPA entity with a REC_KEY primary key and NAME and SELF2_ID
 * strings, and accessors that store values exactly as passed.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "VIP_SELFMAS2")
public class VipSelfmas2 implements Serializable {

    /**
     * No generator is declared, so callers assign the key before persisting. Use compareTo, since
     * equals treats 1 and 1.0 as unequal.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "SELF2_ID")
    private String self2Id;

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

    public String getSelf2Id() {
        return self2Id;
    }

    public void setSelf2Id(String self2Id) {
        this.self2Id = self2Id;
    }
}
