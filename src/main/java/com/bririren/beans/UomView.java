/*
 * Maps each row of the UOM_VIEW table to one object through JPA annotations on the fields. The UOM
 * column is the identity, so a persistence context holds at most one object for each UOM value.
 * The getters and setters read and write the fields directly, with no checks.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigInteger;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "UOM_VIEW")
public class UomView implements Serializable {

    @Id
    @Column(name = "UOM")
    private String uom;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "UOM_RATIO")
    private BigInteger uomRatio;

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public BigInteger getUomRatio() {
        return uomRatio;
    }

    public void setUomRatio(BigInteger uomRatio) {
        this.uomRatio = uomRatio;
    }
}
