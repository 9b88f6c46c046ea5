/*
 * Maps one CSRACTIVITY row to a JPA entity keyed by REC_KEY with an id string and a name string.
 * equals and hashCode are not overridden, so two instances holding the same REC_KEY but taken from
 * different persistence contexts are not equal, and a HashSet would keep both.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CSRACTIVITY")
public class Csractivity implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CSRACTIVITY_ID")
    private String csractivityId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCsractivityId() {
        return csractivityId;
    }

    public void setCsractivityId(String csractivityId) {
        this.csractivityId = csractivityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
