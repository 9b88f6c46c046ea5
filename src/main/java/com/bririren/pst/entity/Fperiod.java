/*
 * Maps one row of the FPERIOD table per object, keyed by REC_KEY, holding FYEAR and FPERIOD as
 * Short numbers, START_DATE and END_DATE, ORG_ID, a MAS_REC_KEY value and the one-character
 * columns AP_STATUS, AR_STATUS, GL_STATUS, INVENTORY_STATUS and TAX_STATUS. @Id on a field makes
 * JPA work through the fields, and no association is declared, so MAS_REC_KEY loads nothing by
 * itself.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "FPERIOD")
public class Fperiod implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Each status is a Character that can be null; unboxing a null, as in char s = getGlStatus(),
     * throws NullPointerException.
     */
    @Column(name = "AP_STATUS")
    private Character apStatus;

    @Column(name = "AR_STATUS")
    private Character arStatus;

    @Column(name = "END_DATE")
    private Date endDate;

    /**
     * Short spans -32768 to 32767, and unboxing a null year or period, as in short p =
     * getFperiod(), throws NullPointerException.
     */
    @Column(name = "FPERIOD")
    private Short fperiod;

    @Column(name = "FYEAR")
    private Short fyear;

    @Column(name = "GL_STATUS")
    private Character glStatus;

    @Column(name = "INVENTORY_STATUS")
    private Character inventoryStatus;

    /**
     * MAS_REC_KEY is a BigInteger while REC_KEY is a BigDecimal, so comparing the two needs a
     * conversion such as new BigDecimal(masRecKey) first.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "START_DATE")
    private Date startDate;

    @Column(name = "TAX_STATUS")
    private Character taxStatus;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getApStatus() {
        return apStatus;
    }

    public void setApStatus(Character apStatus) {
        this.apStatus = apStatus;
    }

    public Character getArStatus() {
        return arStatus;
    }

    public void setArStatus(Character arStatus) {
        this.arStatus = arStatus;
    }

    /**
     * Returns the stored Date object, not a copy, so mutating the result changes this period's
     * END_DATE; getStartDate behaves the same way.
     */
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Short getFperiod() {
        return fperiod;
    }

    public void setFperiod(Short fperiod) {
        this.fperiod = fperiod;
    }

    public Short getFyear() {
        return fyear;
    }

    public void setFyear(Short fyear) {
        this.fyear = fyear;
    }

    public Character getGlStatus() {
        return glStatus;
    }

    public void setGlStatus(Character glStatus) {
        this.glStatus = glStatus;
    }

    public Character getInventoryStatus() {
        return inventoryStatus;
    }

    public void setInventoryStatus(Character inventoryStatus) {
        this.inventoryStatus = inventoryStatus;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Character getTaxStatus() {
        return taxStatus;
    }

    public void setTaxStatus(Character taxStatus) {
        this.taxStatus = taxStatus;
    }
}
