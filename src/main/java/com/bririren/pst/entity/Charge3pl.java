/*
 * Maps each row of the CHARGE3PL table to an object with four column values, with REC_KEY as the
 * primary key, and only stores and returns them. JPA uses field access because @Id is on a field,
 * and with no id generator the caller assigns recKey before persisting; every field may be null.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CHARGE3PL")
public class Charge3pl implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CHARGE_ID")
    private String chargeId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "UOM")
    private String uom;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }
}
