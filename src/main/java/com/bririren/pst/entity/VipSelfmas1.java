/*
 * Maps a VIP_SELFMAS1 row to a JPA entity with a REC_KEY primary key and NAME and SELF1_ID
 * strings, read and written through unvalidated accessors.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "VIP_SELFMAS1")
public class VipSelfmas1 implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    /**
     * Distinct from the primary key, and nothing here declares it unique or required, so
     * duplicates or null are accepted by this class.
     */
    @Column(name = "SELF1_ID")
    private String self1Id;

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

    public String getSelf1Id() {
        return self1Id;
    }

    public void setSelf1Id(String self1Id) {
        this.self1Id = self1Id;
    }
}
