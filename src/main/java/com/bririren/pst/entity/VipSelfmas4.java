/*
 * Maps a VIP_SELFMAS4 row to a JPA entity with a REC_KEY primary key plus NAME and SELF4_ID
 * strings, exposed through accessors that check nothing.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "VIP_SELFMAS4")
public class VipSelfmas4 implements Serializable {

    /**
     * The caller must set the key before persisting because no generator is declared. Compare keys
     * with compareTo, as equals sees 9 and 9.0 as different.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "SELF4_ID")
    private String self4Id;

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

    public String getSelf4Id() {
        return self4Id;
    }

    public void setSelf4Id(String self4Id) {
        this.self4Id = self4Id;
    }
}
