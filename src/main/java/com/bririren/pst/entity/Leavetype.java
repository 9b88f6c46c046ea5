/*
 * Maps LEAVETYPE rows, each with a numeric REC_KEY, a LEAVETYPE_ID string and a NAME, to a
 * field-access JPA entity whose accessors only store and return values.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "LEAVETYPE")
public class Leavetype implements Serializable {

    /**
     * REC_KEY has no generated-value strategy, so callers must assign it before persisting.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "LEAVETYPE_ID")
    private String leavetypeId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getLeavetypeId() {
        return leavetypeId;
    }

    public void setLeavetypeId(String leavetypeId) {
        this.leavetypeId = leavetypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
