/*
 * Holds one supplier price for a stock item together with the price book details it came from.
 * Every field is null until set, and the bean computes nothing itself.
 */
package com.solrolin.epbett.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A supplier's purchase price for a stock item, with the price book it came from (GetSuppInfo).
 */
public class SuppInfoBean implements Serializable {

    private String suppId;
    private String currId;
    /**
     * listPrice, the two discount fields and netPrice are stored separately; netPrice is not
     * derived from the list price and discount here.
     */
    private BigDecimal listPrice;
    /**
     * The discount is kept as both a String and a BigDecimal; nothing here keeps the two in step.
     */
    private String discChr;
    private BigDecimal discNum;
    private BigDecimal netPrice;
    /**
     * pbCode and pbPrice are independent of the priceBook fields below.
     */
    private String pbCode;
    private BigDecimal pbPrice;
    private String priceBookAppCode;
    /**
     * The app code, doc id and record key together are what the bean holds about the price book
     * entry.
     */
    private String priceBookDocId;
    private BigDecimal priceBookRecKey;
    /**
     * java.util.Date is mutable and the setter stores the reference it gets, so later changes to
     * that Date object show through the getter.
     */
    private Date priceBookStartDate;
    /**
     * Start and end dates are not checked against each other; an end before the start is stored as
     * given.
     */
    private Date priceBookEndDate;
    /**
     * Both quantities are stored as given, with no check that one is below the other.
     */
    private BigDecimal qty1;
    private BigDecimal qty2;

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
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

    public String getPriceBookAppCode() {
        return priceBookAppCode;
    }

    public void setPriceBookAppCode(String priceBookAppCode) {
        this.priceBookAppCode = priceBookAppCode;
    }

    public String getPriceBookDocId() {
        return priceBookDocId;
    }

    public void setPriceBookDocId(String priceBookDocId) {
        this.priceBookDocId = priceBookDocId;
    }

    public BigDecimal getPriceBookRecKey() {
        return priceBookRecKey;
    }

    public void setPriceBookRecKey(BigDecimal priceBookRecKey) {
        this.priceBookRecKey = priceBookRecKey;
    }

    public Date getPriceBookStartDate() {
        return priceBookStartDate;
    }

    public void setPriceBookStartDate(Date priceBookStartDate) {
        this.priceBookStartDate = priceBookStartDate;
    }

    public Date getPriceBookEndDate() {
        return priceBookEndDate;
    }

    public void setPriceBookEndDate(Date priceBookEndDate) {
        this.priceBookEndDate = priceBookEndDate;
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
}
