/*
 * Maps a CRMLEADRATING row to a numeric key, a rating code and a name. Crmlead refers to a rating
 * only by a string in its LEADRATING_ID column, not through a JPA link.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CRMLEADRATING")
public class Crmleadrating implements Serializable {

    /**
     * The caller sets the key before persisting, because no generator is declared.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "LEADRATING_ID")
    private String leadratingId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getLeadratingId() {
        return leadratingId;
    }

    public void setLeadratingId(String leadratingId) {
        this.leadratingId = leadratingId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
