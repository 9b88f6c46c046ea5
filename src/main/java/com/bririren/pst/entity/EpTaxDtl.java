/*
 * Represents one EP_TAX_DTL row, tying orgId and taxId to a taxRate and an eftDate, with plain
 * field-mapped accessors.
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
@Table(name = "EP_TAX_DTL")
public class EpTaxDtl implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * java.util.Date is mutable and the getter returns the stored instance itself, so calling
     * setTime on the result changes this entity's value without any setter call.
     */
    @Column(name = "EFT_DATE")
    private Date eftDate;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TAX_RATE")
    private BigDecimal taxRate;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Date getEftDate() {
        return eftDate;
    }

    public void setEftDate(Date eftDate) {
        this.eftDate = eftDate;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }
}
