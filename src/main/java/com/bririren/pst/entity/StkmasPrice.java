/*
 * Maps a STKMAS_PRICE row to a JPA entity keyed by recKey and tied to a stkId and an orgId with an
 * eftDate. It carries two parallel sets of four amounts: discNum, listPrice, minPrice and
 * netPrice, and their retail counterparts. The provider uses field access because @Id is on a
 * field. Each amount is stored as set; none is computed from another here.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKMAS_PRICE")
public class StkmasPrice implements Serializable {

    /**
     * recKey has no generator, so it must be assigned before persist. It is the row's only
     * identity.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    /**
     * java.util.Date is mutable and the getter returns the stored instance itself. Changing the
     * returned object therefore changes this entity's eftDate as well.
     */
    @Column(name = "EFT_DATE")
    private Date eftDate;

    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    @Column(name = "MIN_PRICE")
    private BigDecimal minPrice;

    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * The four retail fields mirror discNum, listPrice, minPrice and netPrice column for column.
     * They are set and read independently, so updating one set leaves the other untouched.
     */
    @Column(name = "RETAIL_DISC_NUM")
    private BigDecimal retailDiscNum;

    @Column(name = "RETAIL_LIST_PRICE")
    private BigDecimal retailListPrice;

    @Column(name = "RETAIL_MIN_PRICE")
    private BigDecimal retailMinPrice;

    @Column(name = "RETAIL_NET_PRICE")
    private BigDecimal retailNetPrice;

    @Column(name = "STK_ID")
    private String stkId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getDiscNum() {
        return discNum;
    }

    public void setDiscNum(BigDecimal discNum) {
        this.discNum = discNum;
    }

    public Date getEftDate() {
        return eftDate;
    }

    public void setEftDate(Date eftDate) {
        this.eftDate = eftDate;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getRetailDiscNum() {
        return retailDiscNum;
    }

    public void setRetailDiscNum(BigDecimal retailDiscNum) {
        this.retailDiscNum = retailDiscNum;
    }

    public BigDecimal getRetailListPrice() {
        return retailListPrice;
    }

    public void setRetailListPrice(BigDecimal retailListPrice) {
        this.retailListPrice = retailListPrice;
    }

    public BigDecimal getRetailMinPrice() {
        return retailMinPrice;
    }

    public void setRetailMinPrice(BigDecimal retailMinPrice) {
        this.retailMinPrice = retailMinPrice;
    }

    public BigDecimal getRetailNetPrice() {
        return retailNetPrice;
    }

    public void setRetailNetPrice(BigDecimal retailNetPrice) {
        this.retailNetPrice = retailNetPrice;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }
}
