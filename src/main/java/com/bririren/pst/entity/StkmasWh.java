/*
 * Maps a STKMAS_WH row to a JPA entity that pairs a stkId and an orgId with a defStoreId and a
 * defBinId. @Id on a field makes the provider use field access. The accessors only copy values,
 * with no defaults or checks.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKMAS_WH")
public class StkmasWh implements Serializable {

    /**
     * The caller assigns recKey before persisting, since nothing generates it. Instances with the
     * same recKey denote the same row.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DEF_BIN_ID")
    private String defBinId;

    @Column(name = "DEF_STORE_ID")
    private String defStoreId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "STK_ID")
    private String stkId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDefBinId() {
        return defBinId;
    }

    public void setDefBinId(String defBinId) {
        this.defBinId = defBinId;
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

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }
}
