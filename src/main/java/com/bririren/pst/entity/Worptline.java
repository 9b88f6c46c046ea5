/*
 * Maps each WORPTLINE row to a JPA entity whose fields mirror the columns one to one, and the
 * provider reads and writes those fields directly because the @Id is on a field. The row refers to
 * other records only through stored key and id values such as masRecKey, optRecKey and woRecKey,
 * none of them a mapped association. The getters and setters only store and return values, with no
 * checks or derived quantities.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA relies on the implicit no-argument constructor, and equality falls back to Object identity
 * for equals and hashCode. Two loaded copies of one row, for example from two persistence
 * contexts, are therefore not equal unless they are the same instance.
 */
@Entity
@Table(name = "WORPTLINE")
public class Worptline implements Serializable {

    /**
     * recKey has no generator, so it must be set before persist. Because it is a BigDecimal,
     * compare keys with compareTo, as 7 and 7.00 differ under equals.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "BAD_QTY")
    private BigDecimal badQty;

    @Column(name = "CREW_ID")
    private String crewId;

    /**
     * goodQty, badQty and repairQty are stored independently, and the entity neither sums nor
     * checks them against each other, so a caller changing one keeps the others consistent itself.
     */
    @Column(name = "GOOD_QTY")
    private BigDecimal goodQty;

    @Column(name = "HRS_USED")
    private BigDecimal hrsUsed;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "OPT_ID")
    private String optId;

    @Column(name = "OPT_REC_KEY")
    private BigDecimal optRecKey;

    @Column(name = "OPT_TYPE")
    private Character optType;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REPAIR_QTY")
    private BigDecimal repairQty;

    @Column(name = "RESOURCE_ID")
    private String resourceId;

    @Column(name = "RPT_UOM_ID")
    private String rptUomId;

    /**
     * rptUomRatio sits beside rptUomId as a stored value only, and no getter applies it to any
     * quantity.
     */
    @Column(name = "RPT_UOM_RATIO")
    private BigDecimal rptUomRatio;

    @Column(name = "SHIFT_ID")
    private String shiftId;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "WO_DOC_ID")
    private String woDocId;

    @Column(name = "WO_REC_KEY")
    private BigDecimal woRecKey;

    /**
     * woType and optType are Character wrappers, so a null column gives null, and unboxing that to
     * char throws NullPointerException.
     */
    @Column(name = "WO_TYPE")
    private Character woType;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getBadQty() {
        return badQty;
    }

    public void setBadQty(BigDecimal badQty) {
        this.badQty = badQty;
    }

    public String getCrewId() {
        return crewId;
    }

    public void setCrewId(String crewId) {
        this.crewId = crewId;
    }

    public BigDecimal getGoodQty() {
        return goodQty;
    }

    public void setGoodQty(BigDecimal goodQty) {
        this.goodQty = goodQty;
    }

    public BigDecimal getHrsUsed() {
        return hrsUsed;
    }

    public void setHrsUsed(BigDecimal hrsUsed) {
        this.hrsUsed = hrsUsed;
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

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public BigDecimal getOptRecKey() {
        return optRecKey;
    }

    public void setOptRecKey(BigDecimal optRecKey) {
        this.optRecKey = optRecKey;
    }

    public Character getOptType() {
        return optType;
    }

    public void setOptType(Character optType) {
        this.optType = optType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getRepairQty() {
        return repairQty;
    }

    public void setRepairQty(BigDecimal repairQty) {
        this.repairQty = repairQty;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getRptUomId() {
        return rptUomId;
    }

    public void setRptUomId(String rptUomId) {
        this.rptUomId = rptUomId;
    }

    public BigDecimal getRptUomRatio() {
        return rptUomRatio;
    }

    public void setRptUomRatio(BigDecimal rptUomRatio) {
        this.rptUomRatio = rptUomRatio;
    }

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getWoDocId() {
        return woDocId;
    }

    public void setWoDocId(String woDocId) {
        this.woDocId = woDocId;
    }

    public BigDecimal getWoRecKey() {
        return woRecKey;
    }

    public void setWoRecKey(BigDecimal woRecKey) {
        this.woRecKey = woRecKey;
    }

    public Character getWoType() {
        return woType;
    }

    public void setWoType(Character woType) {
        this.woType = woType;
    }
}
