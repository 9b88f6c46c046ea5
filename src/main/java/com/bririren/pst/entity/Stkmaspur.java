/*
 * Maps each STKMASPUR row to one instance holding the numeric REC_KEY, a NAME and a STKMASPUR_ID
 * string. Callers reach the columns only through the getters and setters, which neither check nor
 * convert values.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKMASPUR")
public class Stkmaspur implements Serializable {

    /**
     * No generator is declared, so the caller must set the key before persisting.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "STKMASPUR_ID")
    private String stkmaspurId;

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

    public String getStkmaspurId() {
        return stkmaspurId;
    }

    public void setStkmaspurId(String stkmaspurId) {
        this.stkmaspurId = stkmaspurId;
    }
}
