/*
 * Maps each STKBRAND row to an object with a numeric REC_KEY key and the BRAND_ID, NAME and ORG_ID
 * string columns, all filled by field access.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKBRAND")
public class Stkbrand implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * No uniqueness rule is declared, so two instances may carry the same BRAND_ID.
     */
    @Column(name = "BRAND_ID")
    private String brandId;

    @Column(name = "NAME")
    private String name;

    /**
     * A plain string with no relationship mapping; no other row is loaded through it.
     */
    @Column(name = "ORG_ID")
    private String orgId;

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
}
