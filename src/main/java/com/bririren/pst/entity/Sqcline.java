/*
 * Maps each SQCLINE row to a Sqcline entity through JPA. Because @Id is on recKey, the provider
 * reads and writes the private fields directly, and every other field is bound to the column named
 * in its @Column. The entity only carries values: identifiers, quantities, prices, totals and
 * numeric keys of other records. Nothing here ties the quantities or amounts together, and no key
 * field is mapped as an association. Consistency between fields and lookups of related rows are
 * left to the code that uses this class.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA creates instances through the implicit public no-argument constructor, so keep one if a
 * constructor with parameters is ever added. Identity comes from Object's equals and hashCode, not
 * from recKey.
 */
@Entity
@Table(name = "SQCLINE")
public class Sqcline implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ASSORTMENT_ID")
    private String assortmentId;

    @Column(name = "BRAND_ID")
    private String brandId;

    /**
     * cat1Id to cat8Id are eight separate String columns; none is required or validated here, and
     * a value set on one does not constrain the others.
     */
    @Column(name = "CAT1_ID")
    private String cat1Id;

    @Column(name = "CAT2_ID")
    private String cat2Id;

    @Column(name = "CAT3_ID")
    private String cat3Id;

    @Column(name = "CAT4_ID")
    private String cat4Id;

    @Column(name = "CAT5_ID")
    private String cat5Id;

    @Column(name = "CAT6_ID")
    private String cat6Id;

    @Column(name = "CAT7_ID")
    private String cat7Id;

    @Column(name = "CAT8_ID")
    private String cat8Id;

    /**
     * completeFlg is a Character so a NULL column stays null; code that unboxes it to char must
     * check for null first or get a NullPointerException.
     */
    @Column(name = "COMPLETE_FLG")
    private Character completeFlg;

    /**
     * defectQty, demageQty, goodQty, instoreQty, investigationQty, otherQty and shortageQty are
     * independent columns. No method adds them up or checks them against stkQty: with goodQty 8
     * and defectQty 2, nothing here sets or requires any other quantity to be 10.
     */
    @Column(name = "DEFECT_QTY")
    private BigDecimal defectQty;

    @Column(name = "DEMAGE_QTY")
    private BigDecimal demageQty;

    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    @Column(name = "GOOD_QTY")
    private BigDecimal goodQty;

    @Column(name = "INSTORE_QTY")
    private BigDecimal instoreQty;

    @Column(name = "INVESTIGATION_QTY")
    private BigDecimal investigationQty;

    /**
     * leadTime is a BigDecimal, so it keeps its decimal digits exactly, e.g. 0.1 stays 0.1 rather
     * than the nearest binary fraction a double would hold.
     */
    @Column(name = "LEAD_TIME")
    private BigDecimal leadTime;

    /**
     * lineTax, lineTotal and lineTotalNet are stored as set; changing discNum, pbPrice or a
     * quantity does not recompute them.
     */
    @Column(name = "LINE_TAX")
    private BigDecimal lineTax;

    @Column(name = "LINE_TOTAL")
    private BigDecimal lineTotal;

    @Column(name = "LINE_TOTAL_NET")
    private BigDecimal lineTotalNet;

    /**
     * lineType is a Character with no allowed values defined here; compare it with equals after a
     * null check, because == on Character objects compares identity.
     */
    @Column(name = "LINE_TYPE")
    private Character lineType;

    /**
     * mainRecKey and masRecKey are plain numeric columns, not associations, so loading a line
     * never loads the row they name and removing one row cascades to no other.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "NAME")
    private String name;

    /**
     * oriRecKey, refRecKey, srcRecKey, srcLineRecKey, ssRecKey and ssLineRecKey are further
     * numeric references stored as plain columns; none is checked to point at an existing row.
     */
    @Column(name = "ORI_REC_KEY")
    private BigDecimal oriRecKey;

    @Column(name = "OTHER_QTY")
    private BigDecimal otherQty;

    /**
     * pbCode and pbPrice are separate columns; pbPrice is not looked up from pbCode here, so
     * setting one leaves the other unchanged.
     */
    @Column(name = "PB_CODE")
    private String pbCode;

    @Column(name = "PB_PRICE")
    private BigDecimal pbPrice;

    @Column(name = "PLU_ID")
    private String pluId;

    @Column(name = "PROJ_ID")
    private String projId;

    /**
     * refStkId sits alongside stkId as a separate column; the two are never compared or
     * synchronised by this class.
     */
    @Column(name = "REF_REC_KEY")
    private BigDecimal refRecKey;

    @Column(name = "REF_STK_ID")
    private String refStkId;

    /**
     * retailNetPrice is stored independently of pbPrice and lineTotalNet; no method derives it.
     */
    @Column(name = "RETAIL_NET_PRICE")
    private BigDecimal retailNetPrice;

    @Column(name = "SHORTAGE_QTY")
    private BigDecimal shortageQty;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_LINE_REC_KEY")
    private BigDecimal srcLineRecKey;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "SS_LINE_REC_KEY")
    private BigDecimal ssLineRecKey;

    @Column(name = "SS_REC_KEY")
    private BigDecimal ssRecKey;

    @Column(name = "STK_ID")
    private String stkId;

    /**
     * stkQty, uomQty and uomRatio are three independent columns. Nothing computes one from the
     * others: with uomQty 3 and uomRatio 12, stkQty keeps whatever value it was given rather than
     * becoming 36.
     */
    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    /**
     * stkattr1 to stkattr5 each pair with stkattr1Id to stkattr5Id as two separate columns;
     * setting an Id field does not fill the matching text field, and the reverse holds too.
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

    @Column(name = "STORE_ID")
    private String storeId;

    /**
     * unitWeight and unitWeightUom are separate columns; neither is checked or adjusted when the
     * other is set.
     */
    @Column(name = "UNIT_WEIGHT")
    private BigDecimal unitWeight;

    @Column(name = "UNIT_WEIGHT_UOM")
    private String unitWeightUom;

    /**
     * uom and uomId are two String columns with no link in this class; setting one leaves the
     * other unchanged.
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
     * lineNo is a BigDecimal mapped by name, so its place at the end of the field list does not
     * matter; nothing here keeps it unique among lines sharing masRecKey.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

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

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCat1Id() {
        return cat1Id;
    }

    public void setCat1Id(String cat1Id) {
        this.cat1Id = cat1Id;
    }

    public String getCat2Id() {
        return cat2Id;
    }

    public void setCat2Id(String cat2Id) {
        this.cat2Id = cat2Id;
    }

    public String getCat3Id() {
        return cat3Id;
    }

    public void setCat3Id(String cat3Id) {
        this.cat3Id = cat3Id;
    }

    public String getCat4Id() {
        return cat4Id;
    }

    public void setCat4Id(String cat4Id) {
        this.cat4Id = cat4Id;
    }

    public String getCat5Id() {
        return cat5Id;
    }

    public void setCat5Id(String cat5Id) {
        this.cat5Id = cat5Id;
    }

    public String getCat6Id() {
        return cat6Id;
    }

    public void setCat6Id(String cat6Id) {
        this.cat6Id = cat6Id;
    }

    public String getCat7Id() {
        return cat7Id;
    }

    public void setCat7Id(String cat7Id) {
        this.cat7Id = cat7Id;
    }

    public String getCat8Id() {
        return cat8Id;
    }

    public void setCat8Id(String cat8Id) {
        this.cat8Id = cat8Id;
    }

    public Character getCompleteFlg() {
        return completeFlg;
    }

    public void setCompleteFlg(Character completeFlg) {
        this.completeFlg = completeFlg;
    }

    public BigDecimal getDefectQty() {
        return defectQty;
    }

    public void setDefectQty(BigDecimal defectQty) {
        this.defectQty = defectQty;
    }

    /**
     * Returns the value of DEMAGE_QTY; JPQL and property-based tools use the name demageQty as
     * spelled here.
     */
    public BigDecimal getDemageQty() {
        return demageQty;
    }

    public void setDemageQty(BigDecimal demageQty) {
        this.demageQty = demageQty;
    }

    public BigDecimal getDiscNum() {
        return discNum;
    }

    public void setDiscNum(BigDecimal discNum) {
        this.discNum = discNum;
    }

    public BigDecimal getGoodQty() {
        return goodQty;
    }

    public void setGoodQty(BigDecimal goodQty) {
        this.goodQty = goodQty;
    }

    public BigDecimal getInstoreQty() {
        return instoreQty;
    }

    public void setInstoreQty(BigDecimal instoreQty) {
        this.instoreQty = instoreQty;
    }

    public BigDecimal getInvestigationQty() {
        return investigationQty;
    }

    public void setInvestigationQty(BigDecimal investigationQty) {
        this.investigationQty = investigationQty;
    }

    public BigDecimal getLeadTime() {
        return leadTime;
    }

    public void setLeadTime(BigDecimal leadTime) {
        this.leadTime = leadTime;
    }

    public BigDecimal getLineTax() {
        return lineTax;
    }

    public void setLineTax(BigDecimal lineTax) {
        this.lineTax = lineTax;
    }

    public BigDecimal getLineTotal() {
        return lineTotal;
    }

    public void setLineTotal(BigDecimal lineTotal) {
        this.lineTotal = lineTotal;
    }

    public BigDecimal getLineTotalNet() {
        return lineTotalNet;
    }

    public void setLineTotalNet(BigDecimal lineTotalNet) {
        this.lineTotalNet = lineTotalNet;
    }

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getOriRecKey() {
        return oriRecKey;
    }

    public void setOriRecKey(BigDecimal oriRecKey) {
        this.oriRecKey = oriRecKey;
    }

    public BigDecimal getOtherQty() {
        return otherQty;
    }

    public void setOtherQty(BigDecimal otherQty) {
        this.otherQty = otherQty;
    }

    public String getPbCode() {
        return pbCode;
    }

    public void setPbCode(String pbCode) {
        this.pbCode = pbCode;
    }

    /**
     * Returns the stored BigDecimal, which is immutable, so callers cannot change this entity
     * through the returned value.
     */
    public BigDecimal getPbPrice() {
        return pbPrice;
    }

    public void setPbPrice(BigDecimal pbPrice) {
        this.pbPrice = pbPrice;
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

    public BigDecimal getRefRecKey() {
        return refRecKey;
    }

    public void setRefRecKey(BigDecimal refRecKey) {
        this.refRecKey = refRecKey;
    }

    public String getRefStkId() {
        return refStkId;
    }

    public void setRefStkId(String refStkId) {
        this.refStkId = refStkId;
    }

    public BigDecimal getRetailNetPrice() {
        return retailNetPrice;
    }

    public void setRetailNetPrice(BigDecimal retailNetPrice) {
        this.retailNetPrice = retailNetPrice;
    }

    public BigDecimal getShortageQty() {
        return shortageQty;
    }

    public void setShortageQty(BigDecimal shortageQty) {
        this.shortageQty = shortageQty;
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

    public String getSrcLocId() {
        return srcLocId;
    }

    public void setSrcLocId(String srcLocId) {
        this.srcLocId = srcLocId;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public BigDecimal getSsLineRecKey() {
        return ssLineRecKey;
    }

    public void setSsLineRecKey(BigDecimal ssLineRecKey) {
        this.ssLineRecKey = ssLineRecKey;
    }

    public BigDecimal getSsRecKey() {
        return ssRecKey;
    }

    public void setSsRecKey(BigDecimal ssRecKey) {
        this.ssRecKey = ssRecKey;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    /**
     * May return null when STK_QTY is NULL; calling add or multiply on the result then throws
     * NullPointerException.
     */
    public BigDecimal getStkQty() {
        return stkQty;
    }

    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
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

    public BigDecimal getLineNo() {
        return lineNo;
    }

    /**
     * Stores lineNo as given, with no check of sign, scale or order; a null is kept and written as
     * NULL at the next flush of a managed instance.
     */
    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }
}
