/*
 * Maps a STKUOM_DTL row, keyed by REC_KEY, that holds two string identifiers, UOM_ID and
 * TO_UOM_ID, and a decimal UOM_RATIO.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKUOM_DTL")
public class StkuomDtl implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "TO_UOM_ID")
    private String toUomId;

    @Column(name = "UOM_ID")
    private String uomId;

    /**
     * As a BigDecimal, a value such as 0.1 stays exact. equals still tells 2 from 2.00 by scale,
     * which compareTo ignores.
     */
    @Column(name = "UOM_RATIO")
    private BigDecimal uomRatio;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getToUomId() {
        return toUomId;
    }

    public void setToUomId(String toUomId) {
        this.toUomId = toUomId;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public BigDecimal getUomRatio() {
        return uomRatio;
    }

    public void setUomRatio(BigDecimal uomRatio) {
        this.uomRatio = uomRatio;
    }
}
