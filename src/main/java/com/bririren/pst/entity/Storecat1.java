/*
 * Maps each STORECAT1 row to an object with a numeric REC_KEY, a NAME and the STORECAT1_ID string.
 * Storemas has a String column of the same name, but no association maps the two, so loading one
 * never loads the other.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STORECAT1")
public class Storecat1 implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "STORECAT1_ID")
    private String storecat1Id;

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

    public String getStorecat1Id() {
        return storecat1Id;
    }

    public void setStorecat1Id(String storecat1Id) {
        this.storecat1Id = storecat1Id;
    }
}
