/*
 * Maps each row of the TRN_MATR_FROM_WIP table to one JPA entity, with a private field per column
 * and a plain getter/setter pair for each. Unlike the other three entities it has no date or
 * category columns, and instead carries assortmentId, pluId, qtyareaId, uomId, toStoreId and three
 * columns woDocId, womatMatNo and woRecKey. Because @Id is on a field, the provider accesses the
 * fields directly and the accessors serve application code only.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The implicit public no-arg constructor is the one JPA uses; any added constructor needs a no-arg
 * one beside it. Every field type is Serializable.
 */
@Entity
@Table(name = "TRN_MATR_FROM_WIP")
public class TrnMatrFromWip implements Serializable {

    /**
     * Assigned by the caller, since no generator is declared; persisting with a null key fails.
     * Compare keys with compareTo, because BigDecimal.equals treats 9 and 9.0 as different.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ASSORTMENT_ID")
    private String assortmentId;

    @Column(name = "NAME")
    private String name;

    /**
     * Whole-number BigInteger, while trnQty is BigDecimal; combining them requires a conversion
     * such as new BigDecimal(openQty).
     */
    @Column(name = "OPEN_QTY")
    private BigInteger openQty;

    @Column(name = "OPT_ID")
    private String optId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PLU_ID")
    private String pluId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "QTYAREA_ID")
    private String qtyareaId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "STKATTR2")
    private String stkattr2;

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

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "SUPP_ID")
    private String suppId;

    /**
     * Stored independently of storeId; this class does not require the two to differ or to both be
     * set.
     */
    @Column(name = "TO_STORE_ID")
    private String toStoreId;

    /**
     * Keeps the scale it is given: new BigDecimal("5.0") and new BigDecimal("5") are unequal under
     * equals, though compareTo returns 0.
     */
    @Column(name = "TRN_QTY")
    private BigDecimal trnQty;

    @Column(name = "UOM_ID")
    private String uomId;

    /**
     * woDocId, womatMatNo and woRecKey are plain columns, not associations, so loading this entity
     * reads nothing from another table and the mapping enforces no link.
     */
    @Column(name = "WO_DOC_ID")
    private String woDocId;

    @Column(name = "WOMAT_MAT_NO")
    private BigDecimal womatMatNo;

    @Column(name = "WO_REC_KEY")
    private BigDecimal woRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAssortmentId() {
        return assortmentId;
    }

    public void setAssortmentId(String assortmentId) {
        this.assortmentId = assortmentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigInteger getOpenQty() {
        return openQty;
    }

    /**
     * Stores null as given; the class applies no default, so a NULL column stays null after load
     * and on write.
     */
    public void setOpenQty(BigInteger openQty) {
        this.openQty = openQty;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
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

    public String getQtyareaId() {
        return qtyareaId;
    }

    public void setQtyareaId(String qtyareaId) {
        this.qtyareaId = qtyareaId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getStkattr1() {
        return stkattr1;
    }

    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String stkattr2) {
        this.stkattr2 = stkattr2;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getToStoreId() {
        return toStoreId;
    }

    public void setToStoreId(String toStoreId) {
        this.toStoreId = toStoreId;
    }

    public BigDecimal getTrnQty() {
        return trnQty;
    }

    public void setTrnQty(BigDecimal trnQty) {
        this.trnQty = trnQty;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public String getWoDocId() {
        return woDocId;
    }

    public void setWoDocId(String woDocId) {
        this.woDocId = woDocId;
    }

    public BigDecimal getWomatMatNo() {
        return womatMatNo;
    }

    public void setWomatMatNo(BigDecimal womatMatNo) {
        this.womatMatNo = womatMatNo;
    }

    public BigDecimal getWoRecKey() {
        return woRecKey;
    }

    /**
     * Accepts any value, including null; this class does not check it against any other row.
     */
    public void setWoRecKey(BigDecimal woRecKey) {
        this.woRecKey = woRecKey;
    }
}
