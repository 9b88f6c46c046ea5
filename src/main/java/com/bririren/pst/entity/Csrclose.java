/*
 * Maps one CSRCLOSE row to a JPA entity keyed by REC_KEY with an id string and a name string.
 * Column names are fixed by the annotations, so renaming a Java field keeps its column, while
 * editing a name attribute binds the field to a different column.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CSRCLOSE")
public class Csrclose implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CSRCLOSE_ID")
    private String csrcloseId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCsrcloseId() {
        return csrcloseId;
    }

    public void setCsrcloseId(String csrcloseId) {
        this.csrcloseId = csrcloseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
