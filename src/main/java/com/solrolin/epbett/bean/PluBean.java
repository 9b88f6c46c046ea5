/*
 * Carries what EpPluallutl.lookUp finds for one code, partly from the PLUMAS row and partly from
 * the STKMAS row of the stock item. Every field is null until set, and the bean does no checks or
 * derivation of its own.
 */
package com.solrolin.epbett.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A PLU looked up by its id: the stock item it stands for, its attributes and units.
 * Filled by EpPluallutl, EpPlusaleutl and EpPlupurutl.
 */
public class PluBean implements Serializable {

    /**
     * Set by lookUp to the PLUMAS id when the code matched one; otherwise to the code as given,
     * which may be a stock id or an item code found through the alternative query.
     */
    private String pluId;
    /**
     * Set by lookUp only when the code was not a PLUMAS code: the lowest PLU id of the stock item,
     * or, when the code came through the alternative query and the item has no PLU, the stock id
     * itself. It stays null otherwise.
     */
    private String newPluId;
    /**
     * Taken by lookUp from the STKMAS row, which must exist for a bean to be returned at all.
     */
    private String stkId;
    private String name;
    private String model;
    /**
     * lookUp takes the PLUMAS line type when it is non-empty, then the STKMAS one, then "S", so a
     * bean from lookUp never has a null line type.
     */
    private String lineType;
    /**
     * The three unit ids are copied unchanged from STKMAS.
     */
    private String uomId;
    private String suomId;
    private String puomId;
    /**
     * The attribute values come only from PLUMAS; when the code was a stock id they stay null even
     * though the attribute ids below are set.
     */
    private String stkattr1;
    /**
     * The attribute ids come from STKMAS whether or not a PLUMAS row matched.
     */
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
     * Weight, its unit and volume are copied from STKMAS; no scale or unit conversion is applied.
     */
    private BigDecimal unitWeight;
    private String unitWeightUom;
    private BigDecimal volumn;
    /**
     * A boxed Character that may be null; unboxing it to char throws a NullPointerException.
     */
    private Character b2bFlg;
    /**
     * Both copied from STKMAS.
     */
    private String hsId;
    private String hsName;

    public String getPluId() {
        return pluId;
    }

    public void setPluId(String pluId) {
        this.pluId = pluId;
    }

    public String getNewPluId() {
        return newPluId;
    }

    public void setNewPluId(String newPluId) {
        this.newPluId = newPluId;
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

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public String getSuomId() {
        return suomId;
    }

    public void setSuomId(String suomId) {
        this.suomId = suomId;
    }

    public String getPuomId() {
        return puomId;
    }

    public void setPuomId(String puomId) {
        this.puomId = puomId;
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

    public BigDecimal getVolumn() {
        return volumn;
    }

    public void setVolumn(BigDecimal volumn) {
        this.volumn = volumn;
    }

    public Character getB2bFlg() {
        return b2bFlg;
    }

    public void setB2bFlg(Character b2bFlg) {
        this.b2bFlg = b2bFlg;
    }

    public String getHsId() {
        return hsId;
    }

    public void setHsId(String hsId) {
        this.hsId = hsId;
    }

    public String getHsName() {
        return hsName;
    }

    public void setHsName(String hsName) {
        this.hsName = hsName;
    }
}
