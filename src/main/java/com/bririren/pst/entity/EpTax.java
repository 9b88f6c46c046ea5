/*
 * Maps one EP_TAX row, pairing string identifiers with a numeric rate and a one-character type
 * code; the JPA provider fills the annotated fields directly, and the accessors only expose them
 * to other code.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_TAX")
public class EpTax implements Serializable {

    /**
     * Primary key; the class declares no constructor, so the implicit no-argument constructor is
     * the one JPA uses to create instances before filling the fields.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TAX_INDEX")
    private String taxIndex;

    /**
     * BigDecimal keeps its scale, so a rate holding 0.050 and one holding 0.05 are not equal under
     * equals but compare as 0 under compareTo.
     */
    @Column(name = "TAX_RATE")
    private BigDecimal taxRate;

    /**
     * Wrapper type, so a NULL column gives null; comparing getTaxType() with a char literal
     * unboxes it and throws NullPointerException in that case.
     */
    @Column(name = "TAX_TYPE")
    private Character taxType;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getTaxIndex() {
        return taxIndex;
    }

    public void setTaxIndex(String taxIndex) {
        this.taxIndex = taxIndex;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public Character getTaxType() {
        return taxType;
    }

    public void setTaxType(Character taxType) {
        this.taxType = taxType;
    }
}
