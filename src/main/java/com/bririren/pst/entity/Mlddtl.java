/*
 * Maps MLDDTL rows to a JPA entity with text columns, two dates and two numeric key columns,
 * MAIN_REC_KEY and MAS_REC_KEY, that are stored as plain values without mapped associations.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLDDTL")
public class Mlddtl implements Serializable {

    /**
     * REC_KEY is the identifier and has no generator, so it must be set before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CARRIER")
    private String carrier;

    @Column(name = "DESTINATION")
    private String destination;

    /**
     * Neither setter checks that ETA falls after ETD or that either is present; both accept null.
     */
    @Column(name = "ETA")
    private Date eta;

    @Column(name = "ETD")
    private Date etd;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "ORIGIN")
    private String origin;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * Returns the stored mutable Date itself, so changing the result changes this entity's state;
     * the same holds for getEtd.
     */
    public Date getEta() {
        return eta;
    }

    /**
     * Keeps the caller's Date object rather than a copy, so the caller's later changes reach this
     * entity.
     */
    public void setEta(Date eta) {
        this.eta = eta;
    }

    public Date getEtd() {
        return etd;
    }

    public void setEtd(Date etd) {
        this.etd = etd;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
