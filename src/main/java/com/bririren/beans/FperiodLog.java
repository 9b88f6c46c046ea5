/*
 * Maps one row of FPERIOD_LOG keyed by REC_KEY, holding an organisation id, a period number and
 * five single-character status columns: AP, AR, GL, inventory and tax. JPA reads the fields
 * directly because @Id sits on a field. The statuses are independent columns, and setting one
 * never touches another.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "FPERIOD_LOG")
public class FperiodLog implements Serializable {

    /**
     * The key has no generator and must be set before persist; compare it with compareTo, since
     * equals distinguishes 4 from 4.0.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Each status is Character so that NULL loads as null; nothing here limits which characters
     * are allowed.
     */
    @Column(name = "AP_STATUS")
    private Character apStatus;

    @Column(name = "AR_STATUS")
    private Character arStatus;

    /**
     * A Short holds -32768 to 32767, so a value outside that range cannot be set without a cast
     * that wraps it, for example (short) 40000 gives -25536. Null means the column is NULL.
     */
    @Column(name = "FPERIOD")
    private Short fperiod;

    @Column(name = "GL_STATUS")
    private Character glStatus;

    @Column(name = "INVENTORY_STATUS")
    private Character inventoryStatus;

    @Column(name = "ORG_ID")
    private String orgId;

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

    public Short getFperiod() {
        return fperiod;
    }

    public void setFperiod(Short fperiod) {
        this.fperiod = fperiod;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Character getTaxStatus() {
        return taxStatus;
    }

    public void setTaxStatus(Character taxStatus) {
        this.taxStatus = taxStatus;
    }
}
