/*
 * Maps table ASSET_CAT2 to a three-field entity; the JPA provider creates it through the implicit
 * no-argument constructor and fills the fields directly, because @Id is on a field.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ASSET_CAT2")
public class AssetCat2 implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Stored as String; the setter accepts null unchanged, and a null is written as SQL NULL.
     */
    @Column(name = "CAT2_ID")
    private String cat2Id;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCat2Id() {
        return cat2Id;
    }

    public void setCat2Id(String cat2Id) {
        this.cat2Id = cat2Id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
