/*
 * Maps each row of table JOBATTRLINE to one mutable JPA entity with one field per column. Field
 * access applies because @Id is placed on a field. The provider writes the fields directly when it
 * loads a row and reads them directly when it flushes. Application code goes through the getters
 * and setters, which copy values in and out with no check or conversion. No association is mapped:
 * the key columns are plain numbers, so other rows are linked only by values callers store, and
 * every quantity, price and attribute is kept exactly as set.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * No constructor is declared, so the implicit public no-argument one exists, and the provider uses
 * it to create instances. Adding a constructor with parameters removes that implicit one unless a
 * no-argument constructor is written too. Implementing Serializable lets instances be written with
 * Java serialization.
 */
@Entity
@Table(name = "JOBATTRLINE")
public class Jobattrline implements Serializable {

    /**
     * No generator is declared, so a key must be assigned before the entity is persisted.
     * BigDecimal.equals counts scale: keys 5 and 5.0 are unequal under equals, but compareTo
     * returns 0, so key comparisons in Java should use compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ASSORTMENT_ID")
    private String assortmentId;

    @Column(name = "COST_PRICE")
    private BigDecimal costPrice;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "HS_ID")
    private String hsId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    /**
     * MAIN_REC_KEY and MAS_REC_KEY are plain numeric columns, not mapped relations. Loading this
     * entity fetches no other row, and nothing here checks that a row with that key exists, so
     * callers keep these values consistent themselves.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PLU_ID")
    private String pluId;

    @Column(name = "PROJ_ID")
    private String projId;

    /**
     * Each STKATTRn column is paired with a STKATTRn_ID column, but they are separate fields, and
     * nothing in this class keeps a value in step with its id.
     */
    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "STKATTR1_ID")
    private String stkattr1Id;

    @Column(name = "STKATTR2")
    private String stkattr2;

    @Column(name = "STKATTR2_ID")
    private String stkattr2Id;

    @Column(name = "STKATTR3")
    private String stkattr3;

    @Column(name = "STKATTR3_ID")
    private String stkattr3Id;

    @Column(name = "STKATTR4")
    private String stkattr4;

    @Column(name = "STKATTR4_ID")
    private String stkattr4Id;

    @Column(name = "STKATTR5")
    private String stkattr5;

    @Column(name = "STKATTR5_ID")
    private String stkattr5Id;

    @Column(name = "STK_ID")
    private String stkId;

    /**
     * STK_QTY, UOM_QTY and UOM_RATIO are stored independently and none is computed from the others
     * here, so code that changes one must set the rest itself.
     */
    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "TIME_STAMP")
    private String timeStamp;

    @Column(name = "TO_PLU_ID")
    private String toPluId;

    /**
     * Each TO_ column is a field of its own: setting stkattr1 leaves toStkattr1 unchanged, and the
     * reverse.
     */
    @Column(name = "TO_STKATTR1")
    private String toStkattr1;

    @Column(name = "TO_STKATTR2")
    private String toStkattr2;

    @Column(name = "TO_STKATTR3")
    private String toStkattr3;

    @Column(name = "TO_STKATTR4")
    private String toStkattr4;

    @Column(name = "TO_STKATTR5")
    private String toStkattr5;

    /**
     * Neither TRN_COST_PRICE nor COST_PRICE is derived from the other in this class; each holds
     * whatever was last set or loaded.
     */
    @Column(name = "TRN_COST_PRICE")
    private BigDecimal trnCostPrice;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "UOM_QTY")
    private BigDecimal uomQty;

    @Column(name = "UOM_RATIO")
    private BigDecimal uomRatio;

    /**
     * Under field access the provider bypasses these accessors. Logic added to any getter or
     * setter therefore runs only for application callers, not while rows are loaded or flushed.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * Accepts any value, null included, with no check here; replacing the key changes which row
     * this object stands for when it is next persisted or merged.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAssortmentId() {
        return assortmentId;
    }

    public void setAssortmentId(String assortmentId) {
        this.assortmentId = assortmentId;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getHsId() {
        return hsId;
    }

    public void setHsId(String hsId) {
        this.hsId = hsId;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPluId() {
        return pluId;
    }

    public void setPluId(String pluId) {
        this.pluId = pluId;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getStkattr1() {
        return stkattr1;
    }

    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }

    public String getStkattr1Id() {
        return stkattr1Id;
    }

    public void setStkattr1Id(String stkattr1Id) {
        this.stkattr1Id = stkattr1Id;
    }

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String stkattr2) {
        this.stkattr2 = stkattr2;
    }

    public String getStkattr2Id() {
        return stkattr2Id;
    }

    public void setStkattr2Id(String stkattr2Id) {
        this.stkattr2Id = stkattr2Id;
    }

    public String getStkattr3() {
        return stkattr3;
    }

    public void setStkattr3(String stkattr3) {
        this.stkattr3 = stkattr3;
    }

    public String getStkattr3Id() {
        return stkattr3Id;
    }

    public void setStkattr3Id(String stkattr3Id) {
        this.stkattr3Id = stkattr3Id;
    }

    public String getStkattr4() {
        return stkattr4;
    }

    public void setStkattr4(String stkattr4) {
        this.stkattr4 = stkattr4;
    }

    public String getStkattr4Id() {
        return stkattr4Id;
    }

    public void setStkattr4Id(String stkattr4Id) {
        this.stkattr4Id = stkattr4Id;
    }

    public String getStkattr5() {
        return stkattr5;
    }

    public void setStkattr5(String stkattr5) {
        this.stkattr5 = stkattr5;
    }

    public String getStkattr5Id() {
        return stkattr5Id;
    }

    public void setStkattr5Id(String stkattr5Id) {
        this.stkattr5Id = stkattr5Id;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public BigDecimal getStkQty() {
        return stkQty;
    }

    /**
     * Zero and negative quantities are accepted as they are, and no other field is adjusted.
     */
    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getToPluId() {
        return toPluId;
    }

    public void setToPluId(String toPluId) {
        this.toPluId = toPluId;
    }

    public String getToStkattr1() {
        return toStkattr1;
    }

    public void setToStkattr1(String toStkattr1) {
        this.toStkattr1 = toStkattr1;
    }

    public String getToStkattr2() {
        return toStkattr2;
    }

    public void setToStkattr2(String toStkattr2) {
        this.toStkattr2 = toStkattr2;
    }

    public String getToStkattr3() {
        return toStkattr3;
    }

    public void setToStkattr3(String toStkattr3) {
        this.toStkattr3 = toStkattr3;
    }

    public String getToStkattr4() {
        return toStkattr4;
    }

    public void setToStkattr4(String toStkattr4) {
        this.toStkattr4 = toStkattr4;
    }

    public String getToStkattr5() {
        return toStkattr5;
    }

    public void setToStkattr5(String toStkattr5) {
        this.toStkattr5 = toStkattr5;
    }

    public BigDecimal getTrnCostPrice() {
        return trnCostPrice;
    }

    public void setTrnCostPrice(BigDecimal trnCostPrice) {
        this.trnCostPrice = trnCostPrice;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public BigDecimal getUomQty() {
        return uomQty;
    }

    public void setUomQty(BigDecimal uomQty) {
        this.uomQty = uomQty;
    }

    public BigDecimal getUomRatio() {
        return uomRatio;
    }

    /**
     * Zero, negative or null ratios are accepted, and no quantity field is recalculated when the
     * ratio changes.
     */
    public void setUomRatio(BigDecimal uomRatio) {
        this.uomRatio = uomRatio;
    }
}
