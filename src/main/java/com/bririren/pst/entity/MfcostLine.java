/*
 * Each MFCOST_LINE row maps to a mutable bean holding cost amounts in four groups, FOH, LB, OPT
 * and VOH, each with a base, a DIST_ and a TOTAL_ column, plus hours, a flag and identifiers. The
 * getters and setters only pass values through, and no amount is derived from another. Code that
 * changes a base cost must update the matching DIST_ and TOTAL_ fields itself if they are meant to
 * agree. JPA reads and writes the fields directly because @Id is on a field.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MFCOST_LINE")
public class MfcostLine implements Serializable {

    /**
     * recKey has no generator and must be assigned before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "COST_ID")
    private String costId;

    /**
     * DIST_FLG is a single Character that may be null. No code here switches the DIST_ amounts on
     * or off by its value.
     */
    @Column(name = "DIST_FLG")
    private Character distFlg;

    @Column(name = "DIST_FOH_COST")
    private BigDecimal distFohCost;

    @Column(name = "DIST_LB_COST")
    private BigDecimal distLbCost;

    @Column(name = "DIST_OPT_COST")
    private BigDecimal distOptCost;

    @Column(name = "DIST_VOH_COST")
    private BigDecimal distVohCost;

    /**
     * Cost amounts are BigDecimal, which keeps exact decimals. For example, adding 0.1 and 0.2 as
     * BigDecimal gives exactly 0.3, whereas double gives 0.30000000000000004.
     */
    @Column(name = "FOH_COST")
    private BigDecimal fohCost;

    @Column(name = "LB_COST")
    private BigDecimal lbCost;

    /**
     * MAIN_REC_KEY and MAS_REC_KEY are plain numbers rather than associations, so JPA never loads
     * or checks the rows they name.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "OPT_COST")
    private BigDecimal optCost;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * REF_COST_ID is a separate text column from COST_ID, and nothing here copies or compares
     * them.
     */
    @Column(name = "REF_COST_ID")
    private String refCostId;

    @Column(name = "TOTAL_FOH_COST")
    private BigDecimal totalFohCost;

    /**
     * TOTAL_HRS sits beside the TOTAL_ cost columns, but no code multiplies or divides by it. Each
     * value is stored exactly as set.
     */
    @Column(name = "TOTAL_HRS")
    private BigDecimal totalHrs;

    @Column(name = "TOTAL_LB_COST")
    private BigDecimal totalLbCost;

    @Column(name = "TOTAL_OPT_COST")
    private BigDecimal totalOptCost;

    @Column(name = "TOTAL_VOH_COST")
    private BigDecimal totalVohCost;

    @Column(name = "VOH_COST")
    private BigDecimal vohCost;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCostId() {
        return costId;
    }

    public void setCostId(String costId) {
        this.costId = costId;
    }

    /**
     * Returns the boxed flag; unboxing a null result into a char throws NullPointerException.
     */
    public Character getDistFlg() {
        return distFlg;
    }

    public void setDistFlg(Character distFlg) {
        this.distFlg = distFlg;
    }

    public BigDecimal getDistFohCost() {
        return distFohCost;
    }

    public void setDistFohCost(BigDecimal distFohCost) {
        this.distFohCost = distFohCost;
    }

    public BigDecimal getDistLbCost() {
        return distLbCost;
    }

    public void setDistLbCost(BigDecimal distLbCost) {
        this.distLbCost = distLbCost;
    }

    public BigDecimal getDistOptCost() {
        return distOptCost;
    }

    public void setDistOptCost(BigDecimal distOptCost) {
        this.distOptCost = distOptCost;
    }

    public BigDecimal getDistVohCost() {
        return distVohCost;
    }

    public void setDistVohCost(BigDecimal distVohCost) {
        this.distVohCost = distVohCost;
    }

    public BigDecimal getFohCost() {
        return fohCost;
    }

    public void setFohCost(BigDecimal fohCost) {
        this.fohCost = fohCost;
    }

    public BigDecimal getLbCost() {
        return lbCost;
    }

    public void setLbCost(BigDecimal lbCost) {
        this.lbCost = lbCost;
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

    public BigDecimal getOptCost() {
        return optCost;
    }

    public void setOptCost(BigDecimal optCost) {
        this.optCost = optCost;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getRefCostId() {
        return refCostId;
    }

    public void setRefCostId(String refCostId) {
        this.refCostId = refCostId;
    }

    public BigDecimal getTotalFohCost() {
        return totalFohCost;
    }

    public void setTotalFohCost(BigDecimal totalFohCost) {
        this.totalFohCost = totalFohCost;
    }

    public BigDecimal getTotalHrs() {
        return totalHrs;
    }

    public void setTotalHrs(BigDecimal totalHrs) {
        this.totalHrs = totalHrs;
    }

    public BigDecimal getTotalLbCost() {
        return totalLbCost;
    }

    public void setTotalLbCost(BigDecimal totalLbCost) {
        this.totalLbCost = totalLbCost;
    }

    public BigDecimal getTotalOptCost() {
        return totalOptCost;
    }

    public void setTotalOptCost(BigDecimal totalOptCost) {
        this.totalOptCost = totalOptCost;
    }

    public BigDecimal getTotalVohCost() {
        return totalVohCost;
    }

    public void setTotalVohCost(BigDecimal totalVohCost) {
        this.totalVohCost = totalVohCost;
    }

    public BigDecimal getVohCost() {
        return vohCost;
    }

    /**
     * setVohCost stores the value as given, including null or a negative amount, and the totals
     * are not recomputed.
     */
    public void setVohCost(BigDecimal vohCost) {
        this.vohCost = vohCost;
    }
}
