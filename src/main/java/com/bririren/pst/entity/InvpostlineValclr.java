/*
 * Maps each row of table INVPOSTLINE_VALCLR to an object with just two numbers: REC_KEY as the id
 * and LINE_REC_KEY as a plain value.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "INVPOSTLINE_VALCLR")
public class InvpostlineValclr implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * No relation mapping is declared, so LINE_REC_KEY loads as a number only.
     */
    @Column(name = "LINE_REC_KEY")
    private BigDecimal lineRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getLineRecKey() {
        return lineRecKey;
    }

    public void setLineRecKey(BigDecimal lineRecKey) {
        this.lineRecKey = lineRecKey;
    }
}
