/*
 * Maps each STKATTR1 row to an object with a numeric REC_KEY key and the NAME and STKATTR1_ID
 * string columns, all read and written by field access.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKATTR1")
public class Stkattr1 implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    /**
     * The mapping declares no uniqueness or non-null rule here, so the setter accepts duplicates
     * and null as given.
     */
    @Column(name = "STKATTR1_ID")
    private String stkattr1Id;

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

    public String getStkattr1Id() {
        return stkattr1Id;
    }

    public void setStkattr1Id(String stkattr1Id) {
        this.stkattr1Id = stkattr1Id;
    }
}
