/*
 * Maps each row of the MISCTYPE table to one mutable object with a key, an id string and a name,
 * read and written through JPA by field access because @Id sits on a field.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MISCTYPE")
public class Misctype implements Serializable {

    /**
     * The key has no generator annotation, so a caller must set it before the entity is persisted.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "MISCTYPE_ID")
    private String misctypeId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getMisctypeId() {
        return misctypeId;
    }

    public void setMisctypeId(String misctypeId) {
        this.misctypeId = misctypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
