/*
 * Maps each row of table INVPOSTLINE_QTYCLR to an object holding its key, a LINE_REC_KEY number
 * and two unit text columns, with JPA field access because @Id is on a field.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "INVPOSTLINE_QTYCLR")
public class InvpostlineQtyclr implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * LINE_REC_KEY is a bare number with no relation mapping, so no other entity loads with this
     * row.
     */
    @Column(name = "LINE_REC_KEY")
    private BigDecimal lineRecKey;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public BigDecimal getLineRecKey() {
        return lineRecKey;
    }

    public void setLineRecKey(BigDecimal lineRecKey) {
        this.lineRecKey = lineRecKey;
    }
}
