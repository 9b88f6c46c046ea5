/*
 * Maps one CSRTYPE row to a JPA entity keyed by REC_KEY with an id string and a name string. The
 * setters accept any value, null included, and nothing in the class checks that CSRTYPE_ID is
 * present or unique, so those rules rest with callers or the table.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CSRTYPE")
public class Csrtype implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CSRTYPE_ID")
    private String csrtypeId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCsrtypeId() {
        return csrtypeId;
    }

    public void setCsrtypeId(String csrtypeId) {
        this.csrtypeId = csrtypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
