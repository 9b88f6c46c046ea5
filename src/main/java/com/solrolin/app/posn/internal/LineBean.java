/*
 * A plain data holder whose getters and setters store and return the given values unchanged, null
 * included. Nothing checks or derives one field from another: uomQty, uomRatio and stkQty, and the
 * price and discount fields, keep whatever callers set. Every field starts null, since there are
 * no defaults.
 */
package com.solrolin.app.posn.internal;

import java.math.BigDecimal;
import java.io.Serializable;

/**
 * One item picked in the goods input dialog: the stock item, its unit and quantity, and its prices.
 */
public class LineBean implements Serializable {

    private BigDecimal recKey;
    private String pluId;
    private String stkId;
    private String name;
    private String model;
    /**
     * A Character, so it can be null as well as a single code.
     */
    private Character lineType;
    /**
     * uom and uomId are separate fields, and setting one leaves the other unchanged.
     */
    private String uom;
    private String uomId;
    /**
     * BigDecimal equals compares scale, so 1.0 and 1.00 are not equal. Use compareTo to compare
     * these amounts by value.
     */
    private BigDecimal uomQty;
    private BigDecimal uomRatio;
    private BigDecimal stkQty;
    private BigDecimal listPrice;
    /**
     * The discount is held twice, as a String and as a BigDecimal, and the two are set
     * independently.
     */
    private String discChr;
    private BigDecimal discNum;
    private BigDecimal netPrice;
    private BigDecimal minPrice;
    /**
     * Each stkattrN and stkattrNId is a separate field, matching the separate stkattrN and
     * stkattrNId keys in the transfer LOV map; callers must set both.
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
    /**
     * unitWeight and unitWeightUom are set independently. PolineKitDefaultsApplier, for example,
     * sets only a unit of Kg on kit lines.
     */
    private BigDecimal unitWeight;
    private String unitWeightUom;
    private BigDecimal volumn;

    /**
     * BigDecimal is immutable, so returning the stored reference is enough and no copy is needed.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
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

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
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

    public BigDecimal getStkQty() {
        return stkQty;
    }

    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
    }

    public BigDecimal getListPrice() {
        return listPrice;
    }

    public void setListPrice(BigDecimal listPrice) {
        this.listPrice = listPrice;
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

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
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

    /**
     * The property name is volumn, as spelled, so bean-based copies must use that name.
     */
    public BigDecimal getVolumn() {
        return volumn;
    }

    public void setVolumn(BigDecimal volumn) {
        this.volumn = volumn;
    }
}
