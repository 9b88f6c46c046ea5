/*
 * Maps one QTYAREA row to a JPA entity with a decimal key and two text columns, and no logic
 * beyond field access.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "QTYAREA")
public class Qtyarea implements Serializable {

    /**
     * No generator is declared, so recKey must be set before persist. Because equals is inherited
     * from Object, two instances with the same key are unequal outside one persistence context.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "QTYAREA_ID")
    private String qtyareaId;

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

    public String getQtyareaId() {
        return qtyareaId;
    }

    public void setQtyareaId(String qtyareaId) {
        this.qtyareaId = qtyareaId;
    }
}
