/*
 * Maps a VIP_SELFMAS7 row to a JPA entity holding a REC_KEY primary key plus NAME and SELF7_ID
 * strings, through plain accessors without validation.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "VIP_SELFMAS7")
public class VipSelfmas7 implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    /**
     * Distinct from REC_KEY, and this class declares no unique or required constraint on it, so
     * empty or duplicate values are accepted.
     */
    @Column(name = "SELF7_ID")
    private String self7Id;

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

    public String getSelf7Id() {
        return self7Id;
    }

    public void setSelf7Id(String self7Id) {
        this.self7Id = self7Id;
    }
}
