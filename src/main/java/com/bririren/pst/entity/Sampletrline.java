/*
 * Maps each row of table SAMPLETRLINE to one mutable object with a field per column, and JPA reads
 * and writes those fields directly because @Id sits on a field rather than on a getter. The
 * getters and setters only copy references in and out and check nothing, so nulls and any scale or
 * sign reach JPA unchanged. Links to other rows are held as bare BigDecimal keys, not as mapped
 * associations, so nothing here loads, cascades to or checks a referenced row.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Serializable lets instances travel outside a persistence context; no constructor is declared, so
 * JPA uses the implicit public no-argument one when it builds instances from rows.
 */
@Entity
@Table(name = "SAMPLETRLINE")
public class Sampletrline implements Serializable {

    /**
     * Primary key as BigDecimal, whose equals is scale-sensitive: 5 and 5.0 are unequal there,
     * while compareTo returns 0, so calling code should compare keys with compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * The class neither assigns nor orders line numbers, so any sequencing is up to the caller.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * MAS_REC_KEY, REF_REC_KEY and MAIN_REC_KEY are stored as raw numbers; changing one rewrites
     * only this column and leaves any row it points to untouched.
     */
    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "REF_REC_KEY")
    private BigDecimal refRecKey;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    /**
     * The quantity, ratio and price columns are independent here: no code derives one from
     * another, so a caller that changes one must update any related value itself.
     */
    @Column(name = "UOM_QTY")
    private BigDecimal uomQty;

    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    @Column(name = "UOM_RATIO")
    private BigDecimal uomRatio;

    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "STORE_ID")
    private String storeId;

    /**
     * Boxed Character maps a one-character column and may be null, so unboxing the getter's result
     * to char without a check can throw NullPointerException.
     */
    @Column(name = "LINE_TYPE")
    private Character lineType;

    /**
     * The five STKATTR columns are free strings with no link in this class to any lookup value.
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

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigDecimal getRefRecKey() {
        return refRecKey;
    }

    public void setRefRecKey(BigDecimal refRecKey) {
        this.refRecKey = refRecKey;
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

    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
    }

    public BigDecimal getUomRatio() {
        return uomRatio;
    }

    public void setUomRatio(BigDecimal uomRatio) {
        this.uomRatio = uomRatio;
    }

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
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
}
