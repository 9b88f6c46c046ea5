/*
 * Maps table SHOPCAT6 to a JPA entity keyed by a BigDecimal REC_KEY, with string columns CAT6_ID
 * and NAME. Annotations on the fields select field access, and because no generator is declared
 * the key must be assigned before persist.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SHOPCAT6")
public class Shopcat6 implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CAT6_ID")
    private String cat6Id;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCat6Id() {
        return cat6Id;
    }

    public void setCat6Id(String cat6Id) {
        this.cat6Id = cat6Id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
