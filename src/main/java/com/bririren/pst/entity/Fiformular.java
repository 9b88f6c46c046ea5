/*
 * Maps each row of the FIFORMULAR table to one object with a BigDecimal REC_KEY key and the FOR_ID
 * and NAME text columns; because @Id sits on a field, JPA reads and writes the fields directly and
 * the getters and setters serve callers only.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "FIFORMULAR")
public class Fiformular implements Serializable {

    /**
     * BigDecimal equals counts scale, so keys 5 and 5.0 differ under equals but match under
     * compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "FOR_ID")
    private String forId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getForId() {
        return forId;
    }

    public void setForId(String forId) {
        this.forId = forId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
