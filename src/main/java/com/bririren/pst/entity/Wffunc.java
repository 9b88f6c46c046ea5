/*
 * Maps each row of the WFFUNC table to a JPA entity keyed by REC_KEY, holding FUNC_ID and NAME as
 * plain string fields with pass-through getters and setters.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "WFFUNC")
public class Wffunc implements Serializable {

    /**
     * recKey has no generator, so callers assign it before persisting. Nothing here keeps funcId
     * values distinct.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "FUNC_ID")
    private String funcId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getFuncId() {
        return funcId;
    }

    public void setFuncId(String funcId) {
        this.funcId = funcId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
