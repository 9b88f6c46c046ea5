/*
 * Maps each PURCAT2 row to a JPA entity. Because @Id is on a field, the provider reads and writes
 * the fields directly, and the accessors serve only application code.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "PURCAT2")
public class Purcat2 implements Serializable {

    /**
     * BigDecimal equality counts scale, so keys 5 and 5.0 differ under equals, though compareTo
     * returns 0.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "PURCAT2_ID")
    private String purcat2Id;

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

    public String getPurcat2Id() {
        return purcat2Id;
    }

    public void setPurcat2Id(String purcat2Id) {
        this.purcat2Id = purcat2Id;
    }
}
