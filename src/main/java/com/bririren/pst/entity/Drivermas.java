/*
 * Maps DRIVERMAS rows to a JPA entity with a BigDecimal key and two string columns, whose
 * accessors only store and return values.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DRIVERMAS")
public class Drivermas implements Serializable {

    /**
     * No generator is declared, so recKey is assigned before persist; BigDecimal equality also
     * compares scale, so keys 1 and 1.0 differ.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DRIVER_ID")
    private String driverId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
