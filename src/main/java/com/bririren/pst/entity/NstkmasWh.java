/*
 * Maps one row of NSTKMAS_WH to a mutable JPA entity. The row holds, per organisation, a minimum
 * and maximum quantity, default warehouse, store, zone and bin IDs, a delivery-zone ID and three
 * link keys. The provider uses field access and the implicit no-argument constructor. Every setter
 * stores its argument as given, so the class enforces no relation between the quantities or
 * between the default location IDs.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "NSTKMAS_WH")
public class NstkmasWh implements Serializable {

    /**
     * Primary key with no generation strategy, so the caller sets it before persisting.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * MAX_QTY and MIN_QTY are not compared here. A minimum of 50 with a maximum of 20 would be
     * stored unchanged, so any bound check belongs to the caller.
     */
    @Column(name = "MAX_QTY")
    private BigDecimal maxQty;

    @Column(name = "MIN_QTY")
    private BigDecimal minQty;

    /**
     * The default location IDs are four independent strings. No association mapping checks that a
     * bin belongs to the given zone or warehouse.
     */
    @Column(name = "DEF_BIN_ID")
    private String defBinId;

    @Column(name = "DEF_STORE_ID")
    private String defStoreId;

    @Column(name = "DEF_WH_ID")
    private String defWhId;

    @Column(name = "DEF_ZONE_ID")
    private String defZoneId;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    /**
     * BigInteger, unlike the other two link keys, so mixed comparisons need a conversion.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    /**
     * DLYZONE_ID is a separate string from DEF_ZONE_ID, and neither one is derived from the other.
     */
    @Column(name = "DLYZONE_ID")
    private String dlyzoneId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getMaxQty() {
        return maxQty;
    }

    public void setMaxQty(BigDecimal maxQty) {
        this.maxQty = maxQty;
    }

    public BigDecimal getMinQty() {
        return minQty;
    }

    public void setMinQty(BigDecimal minQty) {
        this.minQty = minQty;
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

    public String getDefWhId() {
        return defWhId;
    }

    public void setDefWhId(String defWhId) {
        this.defWhId = defWhId;
    }

    public String getDefZoneId() {
        return defZoneId;
    }

    public void setDefZoneId(String defZoneId) {
        this.defZoneId = defZoneId;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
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

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public String getDlyzoneId() {
        return dlyzoneId;
    }

    public void setDlyzoneId(String dlyzoneId) {
        this.dlyzoneId = dlyzoneId;
    }
}
