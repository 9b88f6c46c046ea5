/*
 * Maps one row of table SDRNRLINE_KIT to one object with REC_KEY as the identity. It holds a
 * subset of the price, discount, weight, unit-ratio and volume columns that Sdrnrline also maps,
 * but the two classes share no code or mapping, so a column added or renamed in one is not
 * reflected in the other.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SDRNRLINE_KIT")
public class SdrnrlineKit implements Serializable {

    /**
     * Assigned by the caller, since no generator is declared; the provider sets this field
     * directly on load because the annotations are on fields.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DISC_CHR")
    private String discChr;

    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    /**
     * MAS_REC_KEY is a plain number with no mapped association, so no cascade or fetch to another
     * entity follows from it.
     */
    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    /**
     * LIST_PRICE, NET_PRICE and the discount columns are stored independently; nothing here
     * derives the net price from the others.
     */
    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "UNIT_WEIGHT")
    private BigDecimal unitWeight;

    @Column(name = "UNIT_WEIGHT_UOM")
    private String unitWeightUom;

    /**
     * UOM_RATIO is kept as given, including zero or null, and no check or conversion here uses it.
     */
    @Column(name = "UOM_RATIO")
    private BigDecimal uomRatio;

    @Column(name = "VOLUMN")
    private BigDecimal volumn;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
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

    public BigDecimal getUomRatio() {
        return uomRatio;
    }

    public void setUomRatio(BigDecimal uomRatio) {
        this.uomRatio = uomRatio;
    }

    public BigDecimal getVolumn() {
        return volumn;
    }

    /**
     * Like every setter in this class, stores the value without validation, so null and negative
     * values pass through to the column.
     */
    public void setVolumn(BigDecimal volumn) {
        this.volumn = volumn;
    }
}
