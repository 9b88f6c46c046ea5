/*
 * Maps table MATINTYPE to a JPA entity with a numeric REC_KEY identity, a MATINTYPE_ID string and
 * a description. Its setters store values unchanged.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MATINTYPE")
public class Matintype implements Serializable {

    /**
     * Assigned by the caller, because no generator is declared. BigDecimal equality counts scale,
     * so 3 and 3.0 are unequal.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Not the identity, so uniqueness is not enforced by JPA, and looking a row up by this id
     * needs a query.
     */
    @Column(name = "MATINTYPE_ID")
    private String matintypeId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMatintypeId() {
        return matintypeId;
    }

    public void setMatintypeId(String matintypeId) {
        this.matintypeId = matintypeId;
    }
}
