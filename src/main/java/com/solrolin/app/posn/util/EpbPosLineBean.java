/*
 * Plain serializable holder for one displayed line's values. Each field has a getter that returns
 * it as stored and a setter that replaces it, with no checks, conversions or links between fields.
 * rowNo is the only primitive and starts at 0; every other field starts null, so readers must
 * allow for null wherever a value was never set. Setting one value, such as netPrice, does not
 * update related ones such as lineTotalAftDisc, so whoever fills the bean must set each of them.
 */
package com.solrolin.app.posn.util;

import java.math.BigDecimal;
import java.io.Serializable;

/**
 * One row of the point of sale's line table: the values of a document line as shown.
 */
public class EpbPosLineBean implements Serializable {

    /**
     * A primitive int cannot be unset: 0 is both its default and a possible row value.
     */
    private int rowNo;
    private String pluId;
    private String stkId;
    private String name;
    private String model;
    /**
     * Amounts and quantities are BigDecimal; compare them with compareTo, because equals also
     * compares scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal stkQty;
    private BigDecimal listPrice;
    /**
     * Carries no flag for its format; in EpbPosLogicEx a line discount is the percentage paid when
     * the system's default discount is 100, and the percentage off otherwise.
     */
    private BigDecimal discNum;
    private String discType;
    private String discId;
    private String discName;
    private BigDecimal netPrice;
    private BigDecimal minPrice;
    private BigDecimal camPrice;
    /**
     * Not derived here from quantity, price and discount; it holds whatever was last set, even
     * when that disagrees with them.
     */
    private BigDecimal lineTotalAftDisc;
    private BigDecimal lineTotalTax;
    private String empId1;
    private String empId2;
    private String mcId;
    private String subMcId;
    private String subMcRemark;
    private String headdiscMcId;
    /**
     * Flags are Strings, not booleans, so null, empty and any text are all possible; test them as
     * in "Y".equals(vipDiscFlg), which gives false on null instead of throwing.
     */
    private String headFlg;
    private BigDecimal vipDisc;
    private String vipDiscFlg;
    private BigDecimal vipPointCoef;
    private String ref4;
    private String srnId;
    /**
     * A boxed Character, so null can mean not set; unboxing a null into a char throws
     * NullPointerException.
     */
    private Character cashCarry;
    private Character takeaway;
    /**
     * Five value and id pairs kept as separate fields; the bean does not keep the two halves of a
     * pair consistent.
     */
    private String stkattr1;
    private String stkattr1Id;
    private String stkattr2;
    private String stkattr2Id;
    private String stkattr3;
    private String stkattr3Id;
    private String stkattr4;
    private String stkattr4Id;
    private String stkattr5;
    private String stkattr5Id;
    private String pbcamCode;
    private String pbcamLocId;
    private String pbcamDocId;
    private BigDecimal pbcamRecKey;

    public int getRowNo() {
        return rowNo;
    }

    /**
     * Only stores the number; other rows are not renumbered or reordered.
     */
    public void setRowNo(int rowNo) {
        this.rowNo = rowNo;
    }

    public String getPluId() {
        return pluId;
    }

    public void setPluId(String pluId) {
        this.pluId = pluId;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public BigDecimal getStkQty() {
        return stkQty;
    }

    /**
     * Accepts any value, including zero, a negative number or null.
     */
    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
    }

    public BigDecimal getListPrice() {
        return listPrice;
    }

    public void setListPrice(BigDecimal listPrice) {
        this.listPrice = listPrice;
    }

    public BigDecimal getDiscNum() {
        return discNum;
    }

    public void setDiscNum(BigDecimal discNum) {
        this.discNum = discNum;
    }

    public String getDiscType() {
        return discType;
    }

    public void setDiscType(String discType) {
        this.discType = discType;
    }

    public String getDiscId() {
        return discId;
    }

    public void setDiscId(String discId) {
        this.discId = discId;
    }

    public String getDiscName() {
        return discName;
    }

    public void setDiscName(String discName) {
        this.discName = discName;
    }

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    /**
     * Keeps the reference passed; because BigDecimal is immutable, the caller cannot change the
     * stored value afterwards.
     */
    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    public BigDecimal getCamPrice() {
        return camPrice;
    }

    public void setCamPrice(BigDecimal camPrice) {
        this.camPrice = camPrice;
    }

    public BigDecimal getLineTotalAftDisc() {
        return lineTotalAftDisc;
    }

    public void setLineTotalAftDisc(BigDecimal lineTotalAftDisc) {
        this.lineTotalAftDisc = lineTotalAftDisc;
    }

    public BigDecimal getLineTotalTax() {
        return lineTotalTax;
    }

    public void setLineTotalTax(BigDecimal lineTotalTax) {
        this.lineTotalTax = lineTotalTax;
    }

    public String getEmpId1() {
        return empId1;
    }

    public void setEmpId1(String empId1) {
        this.empId1 = empId1;
    }

    public String getEmpId2() {
        return empId2;
    }

    public void setEmpId2(String empId2) {
        this.empId2 = empId2;
    }

    public String getMcId() {
        return mcId;
    }

    public void setMcId(String mcId) {
        this.mcId = mcId;
    }

    public String getSubMcId() {
        return subMcId;
    }

    public void setSubMcId(String subMcId) {
        this.subMcId = subMcId;
    }

    public String getSubMcRemark() {
        return subMcRemark;
    }

    public void setSubMcRemark(String subMcRemark) {
        this.subMcRemark = subMcRemark;
    }

    public String getHeaddiscMcId() {
        return headdiscMcId;
    }

    public void setHeaddiscMcId(String headdiscMcId) {
        this.headdiscMcId = headdiscMcId;
    }

    public String getHeadFlg() {
        return headFlg;
    }

    public void setHeadFlg(String headFlg) {
        this.headFlg = headFlg;
    }

    public BigDecimal getVipDisc() {
        return vipDisc;
    }

    public void setVipDisc(BigDecimal vipDisc) {
        this.vipDisc = vipDisc;
    }

    public String getVipDiscFlg() {
        return vipDiscFlg;
    }

    public void setVipDiscFlg(String vipDiscFlg) {
        this.vipDiscFlg = vipDiscFlg;
    }

    public BigDecimal getVipPointCoef() {
        return vipPointCoef;
    }

    public void setVipPointCoef(BigDecimal vipPointCoef) {
        this.vipPointCoef = vipPointCoef;
    }

    public String getRef4() {
        return ref4;
    }

    public void setRef4(String ref4) {
        this.ref4 = ref4;
    }

    public String getSrnId() {
        return srnId;
    }

    public void setSrnId(String srnId) {
        this.srnId = srnId;
    }

    public Character getCashCarry() {
        return cashCarry;
    }

    /**
     * Null is allowed and clears the value.
     */
    public void setCashCarry(Character cashCarry) {
        this.cashCarry = cashCarry;
    }

    public Character getTakeaway() {
        return takeaway;
    }

    public void setTakeaway(Character takeaway) {
        this.takeaway = takeaway;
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

    public String getPbcamCode() {
        return pbcamCode;
    }

    public void setPbcamCode(String pbcamCode) {
        this.pbcamCode = pbcamCode;
    }

    public String getPbcamLocId() {
        return pbcamLocId;
    }

    public void setPbcamLocId(String pbcamLocId) {
        this.pbcamLocId = pbcamLocId;
    }

    public String getPbcamDocId() {
        return pbcamDocId;
    }

    public void setPbcamDocId(String pbcamDocId) {
        this.pbcamDocId = pbcamDocId;
    }

    public BigDecimal getPbcamRecKey() {
        return pbcamRecKey;
    }

    public void setPbcamRecKey(BigDecimal pbcamRecKey) {
        // Like every setter here, it fires no property change event, so nothing showing the bean
        // is told of the change.
        this.pbcamRecKey = pbcamRecKey;
    }
}
