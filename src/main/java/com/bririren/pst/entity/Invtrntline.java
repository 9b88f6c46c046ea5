/*
 * Maps each row of the INVTRNTLINE table to one JPA entity keyed by REC_KEY, with one field per
 * column. The class holds values only: no method computes, validates or converts anything.
 * Compared with the INVTRNRLINE mapping in this package, it adds COST_PRICE and TRN_COST_PRICE. It
 * lacks the delivery date and most quantity columns, so STK_QTY and UOM_QTY are its only
 * quantities, and it has no Date field at all. Record references are bare BigDecimal values, not
 * associations, so related rows must be fetched by explicit queries.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "INVTRNTLINE")
public class Invtrntline implements Serializable {

    /**
     * No generator is declared; setRecKey must supply a unique key before the entity is persisted.
     * As with any BigDecimal, equals also compares scale: 3 and 3.0 differ, though compareTo gives
     * 0.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Declared second among the fields, while its accessors come last in the class. Neither
     * position affects the column mapping.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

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
     * A NULL column yields a null Character, and unboxing that to char throws
     * NullPointerException.
     */
    @Column(name = "COMPLETE_FLG")
    private Character completeFlg;

    /**
     * COST_PRICE, and TRN_COST_PRICE further down, are stored separately from each other and from
     * the selling prices. Nothing in the class computes one from another.
     */
    @Column(name = "COST_PRICE")
    private BigDecimal costPrice;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DISC_CHR")
    private String discChr;

    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    /**
     * Holds a single character or null; no list of valid types is enforced here.
     */
    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * ORI_REC_KEY, SRC_REC_KEY, SRC_LINE_REC_KEY and TRACE_REC_KEY are unlinked numbers. Keeping
     * them consistent with the SRC_ text columns is up to callers.
     */
    @Column(name = "ORI_REC_KEY")
    private BigDecimal oriRecKey;

    @Column(name = "PB_CODE")
    private String pbCode;

    @Column(name = "PB_PRICE")
    private BigDecimal pbPrice;

    @Column(name = "PLU_ID")
    private String pluId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "RETAIL_NET_PRICE")
    private BigDecimal retailNetPrice;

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

    /**
     * Five STKATTRn value and STKATTRn_ID pairs. Each side of a pair has its own setter and is not
     * kept in step with the other.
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
     * STK_QTY is independent of UOM_QTY and UOM_RATIO. Setting either of those does not update it.
     */
    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    /**
     * Kept as a String; no parsing into a date or time happens in this class.
     */
    @Column(name = "TIME_STAMP")
    private String timeStamp;

    @Column(name = "TRACE_REC_KEY")
    private BigDecimal traceRecKey;

    @Column(name = "TRN_COST_PRICE")
    private BigDecimal trnCostPrice;

    @Column(name = "TRN_PRICE")
    private BigDecimal trnPrice;

    @Column(name = "UNIT_WEIGHT")
    private BigDecimal unitWeight;

    @Column(name = "UNIT_WEIGHT_UOM")
    private String unitWeightUom;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "UOM_QTY")
    private BigDecimal uomQty;

    /**
     * Zero or null may be stored. Dividing by a zero ratio with BigDecimal.divide throws
     * ArithmeticException, so callers must check first.
     */
    @Column(name = "UOM_RATIO")
    private BigDecimal uomRatio;

    @Column(name = "VOLUMN")
    private BigDecimal volumn;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * Use only before persist. JPA does not support changing the primary key of a managed entity.
     */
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

    public Character getCompleteFlg() {
        return completeFlg;
    }

    /**
     * Any character, or null, is stored without checking.
     */
    public void setCompleteFlg(Character completeFlg) {
        this.completeFlg = completeFlg;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    /**
     * Sets the cost price alone; TRN_COST_PRICE and the selling prices keep their values.
     */
    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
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

    /**
     * Can return null, so compare the result with equals rather than unboxing it.
     */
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

    public BigDecimal getOriRecKey() {
        return oriRecKey;
    }

    public void setOriRecKey(BigDecimal oriRecKey) {
        this.oriRecKey = oriRecKey;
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

    public BigDecimal getRetailNetPrice() {
        return retailNetPrice;
    }

    public void setRetailNetPrice(BigDecimal retailNetPrice) {
        this.retailNetPrice = retailNetPrice;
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

    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public BigDecimal getTraceRecKey() {
        return traceRecKey;
    }

    public void setTraceRecKey(BigDecimal traceRecKey) {
        this.traceRecKey = traceRecKey;
    }

    public BigDecimal getTrnCostPrice() {
        return trnCostPrice;
    }

    /**
     * Independent of costPrice. Setting one does not copy or convert the value into the other.
     */
    public void setTrnCostPrice(BigDecimal trnCostPrice) {
        this.trnCostPrice = trnCostPrice;
    }

    public BigDecimal getTrnPrice() {
        return trnPrice;
    }

    public void setTrnPrice(BigDecimal trnPrice) {
        this.trnPrice = trnPrice;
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

    /**
     * Takes the value as given; stkQty and uomQty are not recalculated.
     */
    public void setUomRatio(BigDecimal uomRatio) {
        this.uomRatio = uomRatio;
    }

    public BigDecimal getVolumn() {
        return volumn;
    }

    public void setVolumn(BigDecimal volumn) {
        this.volumn = volumn;
    }

    /**
     * Returns null until the line number is set or loaded. Because it is a BigDecimal, 2 and 2.0
     * are unequal under equals.
     */
    public BigDecimal getLineNo() {
        return lineNo;
    }

    /**
     * No uniqueness or ordering among lines is checked. Two lines can hold the same number unless
     * the database forbids it.
     */
    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }
}
