/*
 * Maps each row of table SALEPB_ITEM to one object keyed by REC_KEY. Each object carries a STK_ID,
 * five STKATTR strings, a discount pair, list, minimum and net prices, QTY1, QTY2, RATIO, REMARK
 * and UOM. It shares the price and quantity columns of SalepbCatItem but has a STK_ID in place of
 * CAT*_ID values. Annotations on fields give field access, so the provider bypasses the accessors,
 * and nothing here derives one price from another.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SALEPB_ITEM")
public class SalepbItem implements Serializable {

    /**
     * REC_KEY must be set before persist, because no generator is declared.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DISC_CHR")
    private String discChr;

    /**
     * DISC_NUM is stored as given; setting it changes neither NET_PRICE nor DISC_CHR.
     */
    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    /**
     * This is a BigInteger while REC_KEY is a BigDecimal; new
     * BigDecimal(masRecKey).compareTo(otherKey) == 0 compares them regardless of scale.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "MIN_PRICE")
    private BigDecimal minPrice;

    /**
     * A NET_PRICE of 12.50 read from the column keeps scale 2, so equals against 12.5 is false
     * while compareTo returns 0.
     */
    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "QTY1")
    private BigDecimal qty1;

    @Column(name = "QTY2")
    private BigDecimal qty2;

    @Column(name = "RATIO")
    private BigDecimal ratio;

    @Column(name = "REMARK")
    private String remark;

    /**
     * STK_ID and STKATTR1 to STKATTR5 are independent strings; filling one attribute sets no
     * other.
     */
    @Column(name = "STK_ID")
    private String stkId;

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

    /**
     * UOM is held as free text; nothing here checks it against a list of units.
     */
    @Column(name = "UOM")
    private String uom;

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

    public BigDecimal getListPrice() {
        return listPrice;
    }

    public void setListPrice(BigDecimal listPrice) {
        this.listPrice = listPrice;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public BigDecimal getQty1() {
        return qty1;
    }

    /**
     * Accepts null and negative values alike, because no validation runs.
     */
    public void setQty1(BigDecimal qty1) {
        this.qty1 = qty1;
    }

    public BigDecimal getQty2() {
        return qty2;
    }

    public void setQty2(BigDecimal qty2) {
        this.qty2 = qty2;
    }

    public BigDecimal getRatio() {
        return ratio;
    }

    public void setRatio(BigDecimal ratio) {
        this.ratio = ratio;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }
}
