/*
 * Maps rows of POS_BARCODE_MODEL to a numeric key and two text columns, with no behaviour beyond
 * getters and setters.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POS_BARCODE_MODEL")
public class PosBarcodeModel implements Serializable {

    /**
     * The caller must assign this key, since no generator is declared. Lookups by id must pass a
     * BigDecimal, because that is the declared id type.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "BARCODEMODEL_ID")
    private String barcodemodelId;

    /**
     * Kept as the raw stored text; nothing in this class checks which values it may hold.
     */
    @Column(name = "PRN_TYPE")
    private String prnType;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getBarcodemodelId() {
        return barcodemodelId;
    }

    public void setBarcodemodelId(String barcodemodelId) {
        this.barcodemodelId = barcodemodelId;
    }

    public String getPrnType() {
        return prnType;
    }

    public void setPrnType(String prnType) {
        this.prnType = prnType;
    }
}
