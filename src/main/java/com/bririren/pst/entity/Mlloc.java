/*
 * Maps each row of table MLLOC to an object holding a numeric key and two text columns, MLLOC_ID
 * and NAME, which JPA reads and writes through the fields.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLLOC")
public class Mlloc implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Mlmas has a plain string field on a column of the same name, MLLOC_ID, but no association
     * joins the two classes here.
     */
    @Column(name = "MLLOC_ID")
    private String mllocId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getMllocId() {
        return mllocId;
    }

    public void setMllocId(String mllocId) {
        this.mllocId = mllocId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
