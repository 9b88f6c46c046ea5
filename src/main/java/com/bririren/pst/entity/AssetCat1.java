/*
 * Maps table ASSET_CAT1 to an entity with a REC_KEY primary key plus CAT1_ID and NAME text
 * columns, each exposed by a getter and a setter that assign the field without validation.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ASSET_CAT1")
public class AssetCat1 implements Serializable {

    /**
     * REC_KEY is held as BigDecimal, so key comparisons should use compareTo; equals also compares
     * scale and treats 1 and 1.0 as different.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CAT1_ID")
    private String cat1Id;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCat1Id() {
        return cat1Id;
    }

    public void setCat1Id(String cat1Id) {
        this.cat1Id = cat1Id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
