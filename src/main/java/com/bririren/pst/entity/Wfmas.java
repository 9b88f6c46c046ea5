/*
 * Maps each row of the WFMAS table to a JPA entity keyed by REC_KEY, with NAME, TYPE_ID and WF_ID
 * held as plain string fields behind pass-through getters and setters.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "WFMAS")
public class Wfmas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    /**
     * typeId is a plain string, not an association to Wftype, although that entity also maps a
     * TYPE_ID column. Loading a Wfmas therefore performs no join and no existence check on it.
     */
    @Column(name = "TYPE_ID")
    private String typeId;

    @Column(name = "WF_ID")
    private String wfId;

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

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getWfId() {
        return wfId;
    }

    public void setWfId(String wfId) {
        this.wfId = wfId;
    }
}
