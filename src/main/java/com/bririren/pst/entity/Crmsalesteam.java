/*
 * Maps a CRMSALESTEAM row to a numeric key, a name and a sales team code. The class declares no
 * associations, and the provider uses field access because @Id is on a field.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CRMSALESTEAM")
public class Crmsalesteam implements Serializable {

    /**
     * With no generator declared, callers assign this key before persisting.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "SALESTEAM_ID")
    private String salesteamId;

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

    public String getSalesteamId() {
        return salesteamId;
    }

    public void setSalesteamId(String salesteamId) {
        this.salesteamId = salesteamId;
    }
}
