/*
 * Maps a VIP_SELFMAS5 row to a JPA entity holding a REC_KEY primary key and NAME and SELF5_ID
 * strings, with setters that accept any value, null included.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "VIP_SELFMAS5")
public class VipSelfmas5 implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    /**
     * Separate from the primary key, and no uniqueness or presence rule is declared for it, so
     * duplicates pass through this class.
     */
    @Column(name = "SELF5_ID")
    private String self5Id;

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

    public String getSelf5Id() {
        return self5Id;
    }

    public void setSelf5Id(String self5Id) {
        this.self5Id = self5Id;
    }
}
