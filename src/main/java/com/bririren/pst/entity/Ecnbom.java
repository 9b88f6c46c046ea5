/*
 * Maps each row of the ECNBOM table to one object with a decimal key, a decimal MAS_REC_KEY and a
 * stock id string.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ECNBOM")
public class Ecnbom implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Unlike the matching columns in DRNRREF and DRNTAX, this one is BigDecimal. It can therefore
     * be compared with a BigDecimal REC_KEY through compareTo without conversion.
     */
    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "STK_ID")
    private String stkId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }
}
