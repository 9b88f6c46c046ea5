/*
 * Maps each row of table INVQTY to one flat object of 45 columns: keys, batch and attribute codes,
 * two dates, open and stock quantities, unit fields and WO_ references. Each field is a wrapper or
 * reference type, so NULL columns load as null rather than zero. @Id on a field gives JPA field
 * access, so the accessors below are plain pass-throughs that the provider does not use. Several
 * columns share names with INVPOSTLINE, such as INV_POST_KEY, the SRC_ keys and the STKATTR codes,
 * but no relation mapping joins the two classes.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Only the implicit no-argument constructor exists, and JPA relies on it when loading rows.
 */
@Entity
@Table(name = "INVQTY")
public class Invqty implements Serializable {

    /**
     * REC_KEY is the sole id and has no generator. BigDecimal.equals treats 12 and 12.00 as
     * different, so keys must be compared with compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ASSORTMENT_ID")
    private String assortmentId;

    @Column(name = "BATCH_ID1")
    private String batchId1;

    @Column(name = "BATCH_ID2")
    private String batchId2;

    @Column(name = "BATCH_ID3")
    private String batchId3;

    @Column(name = "BATCH_ID4")
    private String batchId4;

    /**
     * IN_DATE and ORI_IN_DATE are java.util.Date objects held by reference, so a caller that
     * changes a passed or returned Date changes this entity.
     */
    @Column(name = "IN_DATE")
    private Date inDate;

    /**
     * INV_LINE_KEY and INV_POST_KEY are bare numbers with no relation mapping, so reading them
     * loads no other row.
     */
    @Column(name = "INV_LINE_KEY")
    private BigDecimal invLineKey;

    @Column(name = "INV_POST_KEY")
    private BigDecimal invPostKey;

    /**
     * OPEN_QTY and OPEN_UOM_QTY sit apart from STK_QTY and UOM_QTY, and no field here is derived
     * from another. Lowering an open quantity therefore does not touch the stock quantity, and a
     * null open quantity is not treated as zero.
     */
    @Column(name = "OPEN_QTY")
    private BigDecimal openQty;

    @Column(name = "OPEN_UOM_QTY")
    private BigDecimal openUomQty;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "ORI_IN_DATE")
    private Date oriInDate;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "QTYAREA_ID")
    private String qtyareaId;

    @Column(name = "REF1")
    private String ref1;

    @Column(name = "REF2")
    private String ref2;

    @Column(name = "REF3")
    private String ref3;

    @Column(name = "REF4")
    private String ref4;

    /**
     * REF_INVQTY_REC_KEY and REF_REC_KEY hold plain key numbers. No relation mapping is declared,
     * so they are never navigated as objects.
     */
    @Column(name = "REF_INVQTY_REC_KEY")
    private BigDecimal refInvqtyRecKey;

    @Column(name = "REF_REC_KEY")
    private BigDecimal refRecKey;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    /**
     * SRC_LINE_BATCH_REC_KEY is a source key that INVPOSTLINE lacks; like the other SRC_ keys, it
     * is stored exactly as given.
     */
    @Column(name = "SRC_LINE_BATCH_REC_KEY")
    private BigDecimal srcLineBatchRecKey;

    @Column(name = "SRC_LINE_REC_KEY")
    private BigDecimal srcLineRecKey;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "SRN_ID")
    private String srnId;

    /**
     * STATUS_FLG is null for a NULL column, and unboxing it to char would then throw
     * NullPointerException.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * STKATTR1 to STKATTR5 have no _ID companion columns here, unlike STKATTR3 to STKATTR5 in
     * INVPOSTLINE.
     */
    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "STKATTR2")
    private String stkattr2;

    @Column(name = "STKATTR3")
    private String stkattr3;

    @Column(name = "STKATTR4")
    private String stkattr4;

    @Column(name = "STKATTR5")
    private String stkattr5;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "TO_STORE_ID")
    private String toStoreId;

    /**
     * UOM_RATIO is stored with UOM_QTY and STK_QTY, but this class applies it to neither.
     */
    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "UOM_QTY")
    private BigDecimal uomQty;

    @Column(name = "UOM_RATIO")
    private BigDecimal uomRatio;

    /**
     * WO_DOC_ID and WO_REC_KEY pair a text id with a numeric key. Nothing links them or checks
     * that both are set.
     */
    @Column(name = "WO_DOC_ID")
    private String woDocId;

    @Column(name = "WO_REC_KEY")
    private BigDecimal woRecKey;

    /**
     * Accessors from here on only read or assign. Because the provider uses the fields, any check
     * added to them would not run when rows load.
     */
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

    public String getBatchId1() {
        return batchId1;
    }

    public void setBatchId1(String batchId1) {
        this.batchId1 = batchId1;
    }

    public String getBatchId2() {
        return batchId2;
    }

    public void setBatchId2(String batchId2) {
        this.batchId2 = batchId2;
    }

    public String getBatchId3() {
        return batchId3;
    }

    public void setBatchId3(String batchId3) {
        this.batchId3 = batchId3;
    }

    public String getBatchId4() {
        return batchId4;
    }

    public void setBatchId4(String batchId4) {
        this.batchId4 = batchId4;
    }

    /**
     * Returns the stored Date itself, not a copy.
     */
    public Date getInDate() {
        return inDate;
    }

    public void setInDate(Date inDate) {
        this.inDate = inDate;
    }

    public BigDecimal getInvLineKey() {
        return invLineKey;
    }

    public void setInvLineKey(BigDecimal invLineKey) {
        this.invLineKey = invLineKey;
    }

    public BigDecimal getInvPostKey() {
        return invPostKey;
    }

    public void setInvPostKey(BigDecimal invPostKey) {
        this.invPostKey = invPostKey;
    }

    public BigDecimal getOpenQty() {
        return openQty;
    }

    /**
     * Accepts any value, including null or negative; no range is checked here.
     */
    public void setOpenQty(BigDecimal openQty) {
        this.openQty = openQty;
    }

    public BigDecimal getOpenUomQty() {
        return openUomQty;
    }

    public void setOpenUomQty(BigDecimal openUomQty) {
        this.openUomQty = openUomQty;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Date getOriInDate() {
        return oriInDate;
    }

    public void setOriInDate(Date oriInDate) {
        this.oriInDate = oriInDate;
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

    public String getRef1() {
        return ref1;
    }

    public void setRef1(String ref1) {
        this.ref1 = ref1;
    }

    public String getRef2() {
        return ref2;
    }

    public void setRef2(String ref2) {
        this.ref2 = ref2;
    }

    public String getRef3() {
        return ref3;
    }

    public void setRef3(String ref3) {
        this.ref3 = ref3;
    }

    public String getRef4() {
        return ref4;
    }

    public void setRef4(String ref4) {
        this.ref4 = ref4;
    }

    public BigDecimal getRefInvqtyRecKey() {
        return refInvqtyRecKey;
    }

    public void setRefInvqtyRecKey(BigDecimal refInvqtyRecKey) {
        this.refInvqtyRecKey = refInvqtyRecKey;
    }

    public BigDecimal getRefRecKey() {
        return refRecKey;
    }

    public void setRefRecKey(BigDecimal refRecKey) {
        this.refRecKey = refRecKey;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String srcDocId) {
        this.srcDocId = srcDocId;
    }

    public BigDecimal getSrcLineBatchRecKey() {
        return srcLineBatchRecKey;
    }

    public void setSrcLineBatchRecKey(BigDecimal srcLineBatchRecKey) {
        this.srcLineBatchRecKey = srcLineBatchRecKey;
    }

    public BigDecimal getSrcLineRecKey() {
        return srcLineRecKey;
    }

    public void setSrcLineRecKey(BigDecimal srcLineRecKey) {
        this.srcLineRecKey = srcLineRecKey;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public String getSrnId() {
        return srnId;
    }

    public void setSrnId(String srnId) {
        this.srnId = srnId;
    }

    /**
     * Null when the STATUS_FLG column is NULL.
     */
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

    public String getStkattr4() {
        return stkattr4;
    }

    public void setStkattr4(String stkattr4) {
        this.stkattr4 = stkattr4;
    }

    public String getStkattr5() {
        return stkattr5;
    }

    public void setStkattr5(String stkattr5) {
        this.stkattr5 = stkattr5;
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

    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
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

    public void setUomRatio(BigDecimal uomRatio) {
        this.uomRatio = uomRatio;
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

    /**
     * Stores the key unchanged, so passing null clears WO_REC_KEY on the next flush of a managed
     * instance.
     */
    public void setWoRecKey(BigDecimal woRecKey) {
        this.woRecKey = woRecKey;
    }
}
