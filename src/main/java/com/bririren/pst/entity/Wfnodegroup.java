/*
 * Maps each row of the WFNODEGROUP table to a JPA entity keyed by REC_KEY, with NAME and
 * WFNODEGROUP_ID held as plain string fields behind pass-through getters and setters.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "WFNODEGROUP")
public class Wfnodegroup implements Serializable {

    /**
     * recKey has no generator, so callers assign it before persisting. Nothing here keeps
     * wfnodegroupId values distinct.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "WFNODEGROUP_ID")
    private String wfnodegroupId;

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

    public String getWfnodegroupId() {
        return wfnodegroupId;
    }

    public void setWfnodegroupId(String wfnodegroupId) {
        this.wfnodegroupId = wfnodegroupId;
    }
}
