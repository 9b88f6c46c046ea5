/*
 * Maps one row of table SDRNRLINE to one object, one field per column, with REC_KEY as the
 * identity. The annotations sit on the fields, so the persistence provider reads and writes the
 * fields directly when loading and saving; the getters and setters serve application code only and
 * never run during a load. Every column uses a wrapper type, so a database NULL arrives as a Java
 * null rather than a zero or a blank. Numbers are BigDecimal to keep their exact scale, and
 * single-character flags are Character.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SDRNRLINE")
public class Sdrnrline implements Serializable {

    /**
     * The key has no generator, so callers assign it with setRecKey before persisting, and JPA
     * does not allow it to change once the entity is managed.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * String id columns are stored exactly as given; this class does no trimming or case change,
     * so a lookup by one of these values must match it exactly.
     */
    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "ASSORTMENT_ID")
    private String assortmentId;

    /**
     * Flag columns map to Character, so a value may be null or any single character; this class
     * enforces no set of allowed values.
     */
    @Column(name = "COMPLETE_FLG")
    private Character completeFlg;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DISC_CHR")
    private String discChr;

    /**
     * DISC_NUM and DISC_CHR are stored independently; nothing here derives one from the other or
     * from the prices.
     */
    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    @Column(name = "DLYCODE_ID")
    private String dlycodeId;

    @Column(name = "DLYTYPE_ID")
    private String dlytypeId;

    @Column(name = "DLYZONE_ID")
    private String dlyzoneId;

    @Column(name = "HS_ID")
    private String hsId;

    @Column(name = "KIT_PRICE_FLG")
    private Character kitPriceFlg;

    @Column(name = "KIT_QTY_FLG")
    private Character kitQtyFlg;

    /**
     * LINE_NO is a BigDecimal, so equals counts scale: 1.0 and 1 are not equal under equals, but
     * compareTo returns 0, so order and match lines with compareTo.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * LINE_TYPE has no allowed values checked here, and the same column in SdrnrlineKit is mapped
     * separately.
     */
    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    /**
     * MAS_REC_KEY, REF_REC_KEY and MAIN_REC_KEY hold keys as plain numbers with no mapped
     * relationship, so no other entity is fetched or cascaded through them.
     */
    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "REF_REC_KEY")
    private BigDecimal refRecKey;

    /**
     * SDRN_QTY, UOM_QTY and STK_QTY are separate columns, and no setter converts between them, so
     * setting one quantity leaves the other two as they were.
     */
    @Column(name = "SDRN_QTY")
    private BigDecimal sdrnQty;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "STK_ID")
    private String stkId;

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

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "UNIT_WEIGHT")
    private BigDecimal unitWeight;

    @Column(name = "UNIT_WEIGHT_UOM")
    private String unitWeightUom;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    /**
     * UOM_RATIO is stored as given, including zero or null; nothing in this class multiplies or
     * divides by it.
     */
    @Column(name = "UOM_RATIO")
    private BigDecimal uomRatio;

    @Column(name = "VOLUMN")
    private BigDecimal volumn;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "UOM_QTY")
    private BigDecimal uomQty;

    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    /**
     * Returns the field itself; BigDecimal is immutable, so a caller cannot change the entity
     * through the returned value.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * Makes no null or range check on the new key.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getAssortmentId() {
        return assortmentId;
    }

    public void setAssortmentId(String assortmentId) {
        this.assortmentId = assortmentId;
    }

    /**
     * Returns null when COMPLETE_FLG is NULL; a comparison that unboxes it, such as
     * getCompleteFlg() == 'X', then throws NullPointerException.
     */
    public Character getCompleteFlg() {
        return completeFlg;
    }

    public void setCompleteFlg(Character completeFlg) {
        this.completeFlg = completeFlg;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDiscChr() {
        return discChr;
    }

    public void setDiscChr(String discChr) {
        this.discChr = discChr;
    }

    public BigDecimal getDiscNum() {
        return discNum;
    }

    public void setDiscNum(BigDecimal discNum) {
        this.discNum = discNum;
    }

    public String getDlycodeId() {
        return dlycodeId;
    }

    public void setDlycodeId(String dlycodeId) {
        this.dlycodeId = dlycodeId;
    }

    public String getDlytypeId() {
        return dlytypeId;
    }

    public void setDlytypeId(String dlytypeId) {
        this.dlytypeId = dlytypeId;
    }

    public String getDlyzoneId() {
        return dlyzoneId;
    }

    public void setDlyzoneId(String dlyzoneId) {
        this.dlyzoneId = dlyzoneId;
    }

    public String getHsId() {
        return hsId;
    }

    public void setHsId(String hsId) {
        this.hsId = hsId;
    }

    public Character getKitPriceFlg() {
        return kitPriceFlg;
    }

    public void setKitPriceFlg(Character kitPriceFlg) {
        this.kitPriceFlg = kitPriceFlg;
    }

    public Character getKitQtyFlg() {
        return kitQtyFlg;
    }

    public void setKitQtyFlg(Character kitQtyFlg) {
        this.kitQtyFlg = kitQtyFlg;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
    }

    public BigDecimal getListPrice() {
        return listPrice;
    }

    public void setListPrice(BigDecimal listPrice) {
        this.listPrice = listPrice;
    }

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public BigDecimal getRefRecKey() {
        return refRecKey;
    }

    public void setRefRecKey(BigDecimal refRecKey) {
        this.refRecKey = refRecKey;
    }

    /**
     * Returns null, not zero, for a NULL column, so arithmetic such as getSdrnQty().add(x) throws
     * NullPointerException unless null is checked first.
     */
    public BigDecimal getSdrnQty() {
        return sdrnQty;
    }

    public void setSdrnQty(BigDecimal sdrnQty) {
        this.sdrnQty = sdrnQty;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public BigDecimal getUnitWeight() {
        return unitWeight;
    }

    public void setUnitWeight(BigDecimal unitWeight) {
        this.unitWeight = unitWeight;
    }

    public String getUnitWeightUom() {
        return unitWeightUom;
    }

    public void setUnitWeightUom(String unitWeightUom) {
        this.unitWeightUom = unitWeightUom;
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

    public BigDecimal getUomRatio() {
        return uomRatio;
    }

    public void setUomRatio(BigDecimal uomRatio) {
        this.uomRatio = uomRatio;
    }

    public BigDecimal getVolumn() {
        return volumn;
    }

    public void setVolumn(BigDecimal volumn) {
        this.volumn = volumn;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigDecimal getUomQty() {
        return uomQty;
    }

    public void setUomQty(BigDecimal uomQty) {
        this.uomQty = uomQty;
    }

    public BigDecimal getStkQty() {
        return stkQty;
    }

    /**
     * Like every setter here, stores the value with no check, so negative and null quantities are
     * accepted.
     */
    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
    }
}
