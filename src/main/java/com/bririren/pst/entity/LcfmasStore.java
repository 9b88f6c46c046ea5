/*
 * Maps each row of the LCFMAS_STORE table to one LcfmasStore object through JPA, with field access
 * so the accessors are bypassed by the provider. LCF_ID is a plain String with no association to
 * Lcfmas, so the provider loads and checks no related row.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "LCFMAS_STORE")
public class LcfmasStore implements Serializable {

    /**
     * The caller assigns recKey before persist, because no generation strategy is declared.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * FROM_STORE_ID and TO_STORE_ID are never compared, so equal values or null are accepted.
     * LCF_RATIO is stored as set, with no range check, and LCF_TYPE takes any char or null.
     */
    @Column(name = "FROM_STORE_ID")
    private String fromStoreId;

    @Column(name = "LCF_ID")
    private String lcfId;

    @Column(name = "LCF_RATIO")
    private BigDecimal lcfRatio;

    @Column(name = "LCF_TYPE")
    private Character lcfType;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "TO_STORE_ID")
    private String toStoreId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getFromStoreId() {
        return fromStoreId;
    }

    public void setFromStoreId(String fromStoreId) {
        this.fromStoreId = fromStoreId;
    }

    public String getLcfId() {
        return lcfId;
    }

    public void setLcfId(String lcfId) {
        this.lcfId = lcfId;
    }

    public BigDecimal getLcfRatio() {
        return lcfRatio;
    }

    public void setLcfRatio(BigDecimal lcfRatio) {
        this.lcfRatio = lcfRatio;
    }

    public Character getLcfType() {
        return lcfType;
    }

    public void setLcfType(Character lcfType) {
        this.lcfType = lcfType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getToStoreId() {
        return toStoreId;
    }

    public void setToStoreId(String toStoreId) {
        this.toStoreId = toStoreId;
    }
}
