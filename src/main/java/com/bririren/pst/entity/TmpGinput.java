/*
 * Maps each TMP_GINPUT row to a flat JPA entity that carries LINE_NO, LINE_REF and LINE_TYPE
 * together with STK_ID, PLU_ID and five STKATTR ids, prices, discount, tax, UOM and weight values,
 * and references to other records held as bare BigInteger keys. The class has no relationships,
 * callbacks or derived getters: the provider reads and writes every mapped field directly, and
 * each field has only a plain accessor. Any rule that links quantity, UOM ratio and price
 * therefore lives in the code that fills the row.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The class is Serializable without a serialVersionUID, so the runtime derives one from the class
 * structure, and adding a column field breaks deserialization of copies serialized before the
 * change.
 */
@Entity
@Table(name = "TMP_GINPUT")
public class TmpGinput implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "COST_PRICE")
    private BigDecimal costPrice;

    /**
     * DELETE_FLG is only a stored Character. Setting it does not remove the row, which still needs
     * EntityManager.remove, and queries return flagged rows unless they filter on the flag.
     */
    @Column(name = "DELETE_FLG")
    private Character deleteFlg;

    /**
     * The discount is split across a String DISC_CHR and a BigDecimal DISC_NUM. The class keeps no
     * rule that ties one to the other or to netPrice.
     */
    @Column(name = "DISC_CHR")
    private String discChr;

    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    @Column(name = "EXP_DLY_DATE")
    private Date expDlyDate;

    @Column(name = "HS_ID")
    private String hsId;

    @Column(name = "LAST_PRICE")
    private BigDecimal lastPrice;

    /**
     * LINE_NO is a BigDecimal, so ordering rows by it in Java needs compareTo, because equals
     * treats 1 and 1.00 as different line numbers.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "LINE_REF")
    private String lineRef;

    /**
     * LINE_TYPE is a Character, so it may be null, and switching on a null lineType throws
     * NullPointerException when it unboxes.
     */
    @Column(name = "LINE_TYPE")
    private Character lineType;

    /**
     * LIST_PRICE and MIN_PRICE are separate BigDecimal columns, and nothing here checks where
     * netPrice falls between them.
     */
    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    @Column(name = "MIN_PRICE")
    private BigDecimal minPrice;

    @Column(name = "MODEL")
    private String model;

    @Column(name = "NAME")
    private String name;

    /**
     * NET_PRICE, RETAIL_NET_PRICE, COST_PRICE, STD_COST and PB_PRICE are all stored as given. No
     * accessor applies DISC_NUM or TAX_RATE to produce them.
     */
    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "PB_CODE")
    private String pbCode;

    @Column(name = "PB_PRICE")
    private BigDecimal pbPrice;

    @Column(name = "PB_REMARK")
    private String pbRemark;

    @Column(name = "PLU_ID")
    private String pluId;

    /**
     * REC_KEY_REF and TAR_REC_KEY are BigInteger while REC_KEY is BigDecimal. Matching one to
     * another row's recKey needs a conversion, such as new BigDecimal(recKeyRef), followed by
     * compareTo.
     */
    @Column(name = "REC_KEY_REF")
    private BigInteger recKeyRef;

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

    @Column(name = "RETAIL_NET_PRICE")
    private BigDecimal retailNetPrice;

    /**
     * SITE_NUM uses the Integer wrapper, so an absent value stays null, and auto-unboxing it into
     * an int throws NullPointerException.
     */
    @Column(name = "SITE_NUM")
    private Integer siteNum;

    @Column(name = "STD_COST")
    private BigDecimal stdCost;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    /**
     * The five STKATTR ids are separate nullable String columns with no ordering or uniqueness
     * rule in this class.
     */
    @Column(name = "STKATTR1_ID")
    private String stkattr1Id;

    @Column(name = "STKATTR2_ID")
    private String stkattr2Id;

    @Column(name = "STKATTR3_ID")
    private String stkattr3Id;

    @Column(name = "STKATTR4_ID")
    private String stkattr4Id;

    @Column(name = "STKATTR5_ID")
    private String stkattr5Id;

    @Column(name = "STORE_ID")
    private String storeId;

    /**
     * TAR_APP_CODE and TAR_REC_KEY are stored as two plain values. The provider never resolves
     * them to an entity, so any lookup they imply is left to calling code.
     */
    @Column(name = "TAR_APP_CODE")
    private String tarAppCode;

    @Column(name = "TAR_REC_KEY")
    private BigInteger tarRecKey;

    @Column(name = "TAX_ID")
    private String taxId;

    /**
     * TAX_RATE is stored on the row next to TAX_ID and is not looked up through it, so changing
     * one column leaves the other as it was.
     */
    @Column(name = "TAX_RATE")
    private BigDecimal taxRate;

    /**
     * The unit of UNIT_WEIGHT is held in the separate UNIT_WEIGHT_UOM String, so the number alone
     * does not say which unit applies.
     */
    @Column(name = "UNIT_WEIGHT")
    private BigDecimal unitWeight;

    @Column(name = "UNIT_WEIGHT_UOM")
    private String unitWeightUom;

    /**
     * UOM, UOM_ID, UOM_QTY and UOM_RATIO are independent columns alongside STK_QTY. No accessor
     * here derives one quantity from another, so changing uomRatio leaves stkQty as it was.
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

    /**
     * The field and column keep the spelling VOLUMN, and a JPQL query must use the attribute name
     * volumn.
     */
    @Column(name = "VOLUMN")
    private BigDecimal volumn;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public Character getDeleteFlg() {
        return deleteFlg;
    }

    public void setDeleteFlg(Character deleteFlg) {
        this.deleteFlg = deleteFlg;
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

    /**
     * This getter returns the stored Date itself, which is mutable. Changing the returned object
     * changes this entity, and if the entity is managed, the provider may write the change back at
     * flush.
     */
    public Date getExpDlyDate() {
        return expDlyDate;
    }

    public void setExpDlyDate(Date expDlyDate) {
        this.expDlyDate = expDlyDate;
    }

    public String getHsId() {
        return hsId;
    }

    public void setHsId(String hsId) {
        this.hsId = hsId;
    }

    public BigDecimal getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(BigDecimal lastPrice) {
        this.lastPrice = lastPrice;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public String getLineRef() {
        return lineRef;
    }

    public void setLineRef(String lineRef) {
        this.lineRef = lineRef;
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

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public String getPbCode() {
        return pbCode;
    }

    public void setPbCode(String pbCode) {
        this.pbCode = pbCode;
    }

    public BigDecimal getPbPrice() {
        return pbPrice;
    }

    public void setPbPrice(BigDecimal pbPrice) {
        this.pbPrice = pbPrice;
    }

    public String getPbRemark() {
        return pbRemark;
    }

    public void setPbRemark(String pbRemark) {
        this.pbRemark = pbRemark;
    }

    public String getPluId() {
        return pluId;
    }

    public void setPluId(String pluId) {
        this.pluId = pluId;
    }

    public BigInteger getRecKeyRef() {
        return recKeyRef;
    }

    public void setRecKeyRef(BigInteger recKeyRef) {
        this.recKeyRef = recKeyRef;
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

    public BigDecimal getRetailNetPrice() {
        return retailNetPrice;
    }

    public void setRetailNetPrice(BigDecimal retailNetPrice) {
        this.retailNetPrice = retailNetPrice;
    }

    public Integer getSiteNum() {
        return siteNum;
    }

    public void setSiteNum(Integer siteNum) {
        this.siteNum = siteNum;
    }

    public BigDecimal getStdCost() {
        return stdCost;
    }

    public void setStdCost(BigDecimal stdCost) {
        this.stdCost = stdCost;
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

    public String getStkattr1Id() {
        return stkattr1Id;
    }

    public void setStkattr1Id(String stkattr1Id) {
        this.stkattr1Id = stkattr1Id;
    }

    public String getStkattr2Id() {
        return stkattr2Id;
    }

    public void setStkattr2Id(String stkattr2Id) {
        this.stkattr2Id = stkattr2Id;
    }

    public String getStkattr3Id() {
        return stkattr3Id;
    }

    public void setStkattr3Id(String stkattr3Id) {
        this.stkattr3Id = stkattr3Id;
    }

    public String getStkattr4Id() {
        return stkattr4Id;
    }

    public void setStkattr4Id(String stkattr4Id) {
        this.stkattr4Id = stkattr4Id;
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

    public String getTarAppCode() {
        return tarAppCode;
    }

    public void setTarAppCode(String tarAppCode) {
        this.tarAppCode = tarAppCode;
    }

    public BigInteger getTarRecKey() {
        return tarRecKey;
    }

    public void setTarRecKey(BigInteger tarRecKey) {
        this.tarRecKey = tarRecKey;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The getter name follows the field spelling, so property-based tools see a property called
     * volumn.
     */
    public BigDecimal getVolumn() {
        return volumn;
    }

    public void setVolumn(BigDecimal volumn) {
        this.volumn = volumn;
    }
}
