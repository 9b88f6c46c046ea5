/*
 * Maps each row of table INVPOSTLINE to one flat object of 72 columns: numeric keys, text codes,
 * single-character flags, dates, a year and period pair, quantities, a value, and unit fields.
 * Every field is a wrapper or reference type, so any SQL NULL column loads as Java null rather
 * than zero or a blank. @Id on a field makes JPA use field access, so the provider fills fields
 * directly and the getters and setters are plain pass-throughs for application code. INV_POST_KEY
 * and the SRC_ keys are bare numbers with no relation mapping, so no other row is loaded with this
 * one.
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
 * No constructor is declared, so JPA instantiates rows through the implicit public no-argument
 * one. Adding any constructor means a no-argument one must also be kept.
 */
@Entity
@Table(name = "INVPOSTLINE")
public class Invpostline implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ANA_ID1")
    private String anaId1;

    @Column(name = "ANA_ID10")
    private String anaId10;

    @Column(name = "ANA_ID2")
    private String anaId2;

    @Column(name = "ANA_ID3")
    private String anaId3;

    @Column(name = "ANA_ID4")
    private String anaId4;

    @Column(name = "ANA_ID5")
    private String anaId5;

    @Column(name = "ANA_ID6")
    private String anaId6;

    @Column(name = "ANA_ID7")
    private String anaId7;

    @Column(name = "ANA_ID8")
    private String anaId8;

    @Column(name = "ANA_ID9")
    private String anaId9;

    @Column(name = "ASSORTMENT_ID")
    private String assortmentId;

    /**
     * BATCH_ID1 to BATCH_ID4 are four independent text columns. The class enforces no order of
     * filling and no uniqueness among them.
     */
    @Column(name = "BATCH_ID1")
    private String batchId1;

    @Column(name = "BATCH_ID2")
    private String batchId2;

    @Column(name = "BATCH_ID3")
    private String batchId3;

    @Column(name = "BATCH_ID4")
    private String batchId4;

    @Column(name = "CAMPAIGN_ID")
    private String campaignId;

    /**
     * A Character flag loads as null when its column is NULL, and assigning that to a primitive
     * char throws NullPointerException on unboxing. The same holds for MOVE_FLG, STATUS_FLG and
     * TRUE_FLG below.
     */
    @Column(name = "CONSIGNMENT_FLG")
    private Character consignmentFlg;

    @Column(name = "CURR_ID")
    private String currId;

    /**
     * CURR_RATE is stored beside CURR_ID, and this class applies it to no other field.
     */
    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * DOC_DATE is a mutable java.util.Date kept by reference. The setter stores the caller's
     * object and the getter returns that same object, so changing it from outside changes this
     * entity's value.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * FPERIOD and FYEAR are Short, so each holds a value from -32768 to 32767, or null. A column
     * value outside that range cannot be represented in these fields.
     */
    @Column(name = "FPERIOD")
    private Short fperiod;

    @Column(name = "FYEAR")
    private Short fyear;

    @Column(name = "INVMOVE_ID")
    private String invmoveId;

    /**
     * INV_POST_KEY is a bare number with no relation mapping, so reading it loads no other entity.
     */
    @Column(name = "INV_POST_KEY")
    private BigDecimal invPostKey;

    @Column(name = "INVTRNTYPE_ID")
    private String invtrntypeId;

    /**
     * LINE_NO is a BigDecimal like the keys, so comparing or sorting lines needs compareTo: equals
     * also weighs scale, and 3 and 3.0 are not equal under it.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MARKING")
    private String marking;

    @Column(name = "MOVE_FLG")
    private Character moveFlg;

    @Column(name = "OPT_ID")
    private String optId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * ORI_IN_DATE shares the reference behaviour of DOC_DATE: the stored Date object is the
     * caller's own.
     */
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

    @Column(name = "REMARK")
    private String remark;

    /**
     * SRC_CODE, SRC_DOC_ID and the SRC_ keys and price below are stored exactly as given. No field
     * here is computed from another.
     */
    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_LINE_REC_KEY")
    private BigDecimal srcLineRecKey;

    @Column(name = "SRC_PRICE")
    private BigDecimal srcPrice;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "SRN_ID")
    private String srnId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * STKATTR1 and STKATTR2 have no matching _ID column, while STKATTR3 to STKATTR5 each pair with
     * one. The pairs are not linked in code, so each value and its id stay in step only if whoever
     * sets them keeps them so.
     */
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

    /**
     * STK_QTY and STK_VALUE are independent BigDecimal columns. BigDecimal is immutable, so,
     * unlike the Date fields, sharing the same instance cannot let outside code change this
     * entity.
     */
    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    @Column(name = "STK_VALUE")
    private BigDecimal stkValue;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "SUPP_ID")
    private String suppId;

    /**
     * STORE_ID and TO_STORE_ID are both plain text. The class does not require them to differ, or
     * either to be set.
     */
    @Column(name = "TO_STORE_ID")
    private String toStoreId;

    @Column(name = "TRUE_FLG")
    private Character trueFlg;

    /**
     * UOM, UOM_ID, UOM_QTY and UOM_RATIO are stored side by side with no derivation, so a change
     * to UOM_RATIO does not update UOM_QTY or STK_QTY.
     */
    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "UOM_QTY")
    private BigDecimal uomQty;

    @Column(name = "UOM_RATIO")
    private BigDecimal uomRatio;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "VALAREA_ID")
    private String valareaId;

    @Column(name = "VSL_ID")
    private String vslId;

    /**
     * Accessors from here on only read and assign fields. Because JPA uses field access, any logic
     * placed in them would not run when rows are loaded.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAnaId1() {
        return anaId1;
    }

    public void setAnaId1(String anaId1) {
        this.anaId1 = anaId1;
    }

    public String getAnaId10() {
        return anaId10;
    }

    public void setAnaId10(String anaId10) {
        this.anaId10 = anaId10;
    }

    public String getAnaId2() {
        return anaId2;
    }

    public void setAnaId2(String anaId2) {
        this.anaId2 = anaId2;
    }

    public String getAnaId3() {
        return anaId3;
    }

    public void setAnaId3(String anaId3) {
        this.anaId3 = anaId3;
    }

    public String getAnaId4() {
        return anaId4;
    }

    public void setAnaId4(String anaId4) {
        this.anaId4 = anaId4;
    }

    public String getAnaId5() {
        return anaId5;
    }

    public void setAnaId5(String anaId5) {
        this.anaId5 = anaId5;
    }

    public String getAnaId6() {
        return anaId6;
    }

    public void setAnaId6(String anaId6) {
        this.anaId6 = anaId6;
    }

    public String getAnaId7() {
        return anaId7;
    }

    public void setAnaId7(String anaId7) {
        this.anaId7 = anaId7;
    }

    public String getAnaId8() {
        return anaId8;
    }

    public void setAnaId8(String anaId8) {
        this.anaId8 = anaId8;
    }

    public String getAnaId9() {
        return anaId9;
    }

    public void setAnaId9(String anaId9) {
        this.anaId9 = anaId9;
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

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    /**
     * Returns null for a NULL column; test it before unboxing to char.
     */
    public Character getConsignmentFlg() {
        return consignmentFlg;
    }

    public void setConsignmentFlg(Character consignmentFlg) {
        this.consignmentFlg = consignmentFlg;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public BigDecimal getCurrRate() {
        return currRate;
    }

    public void setCurrRate(BigDecimal currRate) {
        this.currRate = currRate;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * Returns the stored Date itself, not a copy.
     */
    public Date getDocDate() {
        return docDate;
    }

    /**
     * Keeps the passed Date object, so a caller that later changes that object also changes this
     * field.
     */
    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    /**
     * Null when FPERIOD is NULL, and unboxing it to short would then throw NullPointerException.
     */
    public Short getFperiod() {
        return fperiod;
    }

    public void setFperiod(Short fperiod) {
        this.fperiod = fperiod;
    }

    public Short getFyear() {
        return fyear;
    }

    public void setFyear(Short fyear) {
        this.fyear = fyear;
    }

    public String getInvmoveId() {
        return invmoveId;
    }

    public void setInvmoveId(String invmoveId) {
        this.invmoveId = invmoveId;
    }

    public BigDecimal getInvPostKey() {
        return invPostKey;
    }

    public void setInvPostKey(BigDecimal invPostKey) {
        this.invPostKey = invPostKey;
    }

    public String getInvtrntypeId() {
        return invtrntypeId;
    }

    public void setInvtrntypeId(String invtrntypeId) {
        this.invtrntypeId = invtrntypeId;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getMarking() {
        return marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
    }

    public Character getMoveFlg() {
        return moveFlg;
    }

    public void setMoveFlg(Character moveFlg) {
        this.moveFlg = moveFlg;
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

    /**
     * Returns the stored ORI_IN_DATE object itself, so edits to it show up in this entity.
     */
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

    public BigDecimal getSrcLineRecKey() {
        return srcLineRecKey;
    }

    public void setSrcLineRecKey(BigDecimal srcLineRecKey) {
        this.srcLineRecKey = srcLineRecKey;
    }

    public BigDecimal getSrcPrice() {
        return srcPrice;
    }

    public void setSrcPrice(BigDecimal srcPrice) {
        this.srcPrice = srcPrice;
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
     * Null when STATUS_FLG is NULL, like the other flags.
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

    /**
     * The returned BigDecimal is immutable, so callers cannot alter the stored quantity through
     * it.
     */
    public BigDecimal getStkQty() {
        return stkQty;
    }

    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
    }

    public BigDecimal getStkValue() {
        return stkValue;
    }

    public void setStkValue(BigDecimal stkValue) {
        this.stkValue = stkValue;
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

    public Character getTrueFlg() {
        return trueFlg;
    }

    /**
     * Accepts null, which stands for a NULL TRUE_FLG column.
     */
    public void setTrueFlg(Character trueFlg) {
        this.trueFlg = trueFlg;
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
     * Stores the ratio only; UOM_QTY and STK_QTY are left unchanged.
     */
    public void setUomRatio(BigDecimal uomRatio) {
        this.uomRatio = uomRatio;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getValareaId() {
        return valareaId;
    }

    public void setValareaId(String valareaId) {
        this.valareaId = valareaId;
    }

    public String getVslId() {
        return vslId;
    }

    /**
     * Like every accessor here it does no validation, so a null or empty VSL_ID is stored as
     * given.
     */
    public void setVslId(String vslId) {
        this.vslId = vslId;
    }
}
