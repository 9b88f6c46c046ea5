/*
 * Maps each STKBRAND_ORG row to an object pairing a BRAND_ID with an ORG_ID and holding
 * DEF_STORE_ID and STKGL_ID, keyed by a numeric REC_KEY and filled by field access.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKBRAND_ORG")
public class StkbrandOrg implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * BRAND_ID and ORG_ID are plain strings with no relationship mapping and no declared unique
     * pair, so nothing here stops duplicate pairs or loads a matching Stkbrand.
     */
    @Column(name = "BRAND_ID")
    private String brandId;

    /**
     * Both columns are plain strings stored as set, null included.
     */
    @Column(name = "DEF_STORE_ID")
    private String defStoreId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "STKGL_ID")
    private String stkglId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getDefStoreId() {
        return defStoreId;
    }

    public void setDefStoreId(String defStoreId) {
        this.defStoreId = defStoreId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getStkglId() {
        return stkglId;
    }

    public void setStkglId(String stkglId) {
        this.stkglId = stkglId;
    }
}
