/*
 * Maps each row of table OSPBLINE to one object through JPA, one field per column, with getters
 * and setters that only return or assign that field. Because @Id sits on a field, the JPA provider
 * reads and writes the fields directly, so logic added to an accessor would not run on load or
 * save. No association is mapped. MAIN_REC_KEY, MAS_REC_KEY and ORI_REC_KEY are bare numbers, so
 * loading a line never loads any row they may point to.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "OSPBLINE")
public class Ospbline implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * discChr is text and discNum is a number. They are separate columns, and neither setter
     * updates the other.
     */
    @Column(name = "DISC_CHR")
    private String discChr;

    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    @Column(name = "MIN_PRICE")
    private BigDecimal minPrice;

    /**
     * Stored as given. Nothing in this class computes it from listPrice, minPrice or the discount
     * fields, so a caller that changes one of them must keep the others consistent itself.
     */
    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    /**
     * qty1, qty2 and ratio are stored independently, and no code here multiplies or divides one by
     * another.
     */
    @Column(name = "QTY1")
    private BigDecimal qty1;

    @Column(name = "QTY2")
    private BigDecimal qty2;

    @Column(name = "RATIO")
    private BigDecimal ratio;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    /**
     * Held as BigDecimal here, while Pkldtl and Pklline hold MAS_REC_KEY as BigInteger. Matching
     * keys across them needs a conversion such as new BigDecimal(bigInteger).
     */
    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "OPT_ID")
    private String optId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "ORI_REC_KEY")
    private BigDecimal oriRecKey;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STK_MODEL")
    private String stkModel;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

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

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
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

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStkModel() {
        return stkModel;
    }

    public void setStkModel(String stkModel) {
        this.stkModel = stkModel;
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

    /**
     * Like every setter here, this stores the value unchecked. Null is accepted and persisted as
     * SQL NULL, and uom and uomId are separate columns that no code here keeps in step.
     */
    public void setUomId(String uomId) {
        this.uomId = uomId;
    }
}
