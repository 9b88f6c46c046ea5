/*
 * Maps each row of the WHMOVE table to a JPA entity keyed by REC_KEY, carrying the NAME and
 * WHMOVE_ID strings.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "WHMOVE")
public class Whmove implements Serializable {

    /**
     * No generator is declared, so JPA never produces this key and a caller sets recKey before
     * persisting a new row.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "WHMOVE_ID")
    private String whmoveId;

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

    public String getWhmoveId() {
        return whmoveId;
    }

    public void setWhmoveId(String whmoveId) {
        this.whmoveId = whmoveId;
    }
}
