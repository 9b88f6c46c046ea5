/*
 * Maps a VIP_SELFMAS8 row to a JPA entity with a REC_KEY primary key and NAME and SELF8_ID
 * strings, and accessors that store arguments as given.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "VIP_SELFMAS8")
public class VipSelfmas8 implements Serializable {

    /**
     * The key needs to be set by the caller before persisting since no generator is declared.
     * Compare keys with compareTo, because equals separates 5 and 5.0.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "SELF8_ID")
    private String self8Id;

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

    public String getSelf8Id() {
        return self8Id;
    }

    public void setSelf8Id(String self8Id) {
        this.self8Id = self8Id;
    }
}
