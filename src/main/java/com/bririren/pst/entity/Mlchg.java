/*
 * Maps MLCHG rows to a JPA entity with a key, a flag, an id string and a name; all state is in
 * annotated fields that the provider accesses directly.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLCHG")
public class Mlchg implements Serializable {

    /**
     * Application-assigned key: no generator is declared, so set it before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Boxed Character, so a NULL column comes back as null rather than a default char.
     */
    @Column(name = "CHG_FLG")
    private Character chgFlg;

    @Column(name = "CHG_ID")
    private String chgId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getChgFlg() {
        return chgFlg;
    }

    public void setChgFlg(Character chgFlg) {
        this.chgFlg = chgFlg;
    }

    public String getChgId() {
        return chgId;
    }

    public void setChgId(String chgId) {
        this.chgId = chgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
