/*
 * Maps a CRMLEADSTAGE row to a numeric key, a stage code and a name. Crmlead holds a stage code as
 * a plain string in its LEADSTAGE_ID column rather than referencing this entity.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CRMLEADSTAGE")
public class Crmleadstage implements Serializable {

    /**
     * The key must be supplied before persist, because no generation strategy is declared.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "LEADSTAGE_ID")
    private String leadstageId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getLeadstageId() {
        return leadstageId;
    }

    public void setLeadstageId(String leadstageId) {
        this.leadstageId = leadstageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
