/*
 * Maps a VIP_OCCUPATION row to a JPA entity with a REC_KEY primary key and NAME and OCCUPATION_ID
 * strings, and setters that store whatever they are given, null included.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "VIP_OCCUPATION")
public class VipOccupation implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    /**
     * Separate from REC_KEY, and this class checks neither uniqueness nor presence, so an empty or
     * repeated value is accepted.
     */
    @Column(name = "OCCUPATION_ID")
    private String occupationId;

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

    public String getOccupationId() {
        return occupationId;
    }

    public void setOccupationId(String occupationId) {
        this.occupationId = occupationId;
    }
}
