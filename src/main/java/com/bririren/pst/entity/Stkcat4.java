/*
 * Maps rows of table STKCAT4: a decimal key, a CAT3_ID, a CAT4_ID and a NAME. CAT3_ID is the same
 * column name that Stkcat3 uses for its own id, but here it is a plain string, so nothing in the
 * mapping checks that a matching Stkcat3 row exists.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKCAT4")
public class Stkcat4 implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CAT3_ID")
    private String cat3Id;

    @Column(name = "CAT4_ID")
    private String cat4Id;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCat3Id() {
        return cat3Id;
    }

    public void setCat3Id(String cat3Id) {
        this.cat3Id = cat3Id;
    }

    public String getCat4Id() {
        return cat4Id;
    }

    public void setCat4Id(String cat4Id) {
        this.cat4Id = cat4Id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
