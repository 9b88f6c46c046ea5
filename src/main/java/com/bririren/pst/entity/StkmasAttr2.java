/*
 * Maps a STKMAS_ATTR2 row to a JPA entity with the same key, name and stkId columns as
 * StkmasAttr1, but with a single stkattr2 value column and no reference column.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKMAS_ATTR2")
public class StkmasAttr2 implements Serializable {

    /**
     * With no generator declared, recKey must be set by the caller before persist. It is the sole
     * identity of the row.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STKATTR2")
    private String stkattr2;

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

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String stkattr2) {
        this.stkattr2 = stkattr2;
    }
}
