/*
 * Maps one row of NSTKMAS_UOM to a mutable JPA entity. The row holds a unit-of-measure ID, a ratio
 * and three link keys. The provider uses field access and the implicit no-argument constructor.
 * The setters store their values without checks.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "NSTKMAS_UOM")
public class NstkmasUom implements Serializable {

    /**
     * Primary key with no generation strategy, so it must be assigned before persisting.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * The class applies no conversion with this ratio. Because it is a BigDecimal, a caller that
     * multiplies quantities by it gets an exact result with no rounding; for example, 2.5 × 12
     * gives 30.0.
     */
    @Column(name = "UOM_RATIO")
    private BigDecimal uomRatio;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    /**
     * MAS_REC_KEY is BigInteger, unlike the BigDecimal MAIN_REC_KEY and SRC_REC_KEY.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "UOM_ID")
    private String uomId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getUomRatio() {
        return uomRatio;
    }

    public void setUomRatio(BigDecimal uomRatio) {
        this.uomRatio = uomRatio;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }
}
