/*
 * Holds a purchase price as a mutable, serializable value object. It carries a list price, a
 * discount stored as a character code plus a number, and a net price. It also records the price
 * book entry the price came from: its ids, validity dates, quantity range, location, code and
 * price. Nothing here computes a price: callers fill the fields through setters and read them
 * back, so each value is only as current as the last set call.
 */
package com.solrolin.epbett.bean;

import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class PurchasePriceBean implements Serializable {
    private BigDecimal listPrice;
    /**
     * The discount code and number start from the system-wide defaults, read from
     * EpbCommonSysUtility once for each new instance. A bean that is never given a discount still
     * carries the configured default rather than null.
     */
    private String discChr = EpbCommonSysUtility.getDefDiscChr();
    private BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
    private BigDecimal netPrice;
    private String priceBookDocId;
    private String priceBookAppCode;
    private BigDecimal priceBookRecKey;
    private Date priceBookStartDate;
    private Date priceBookEndDate;
    /**
     * The quantity bounds have no initializer and the constructor does not touch them, so they
     * stay null until a caller sets them.
     */
    private BigDecimal qty1;
    private BigDecimal qty2;
    /**
     * The minimum price has no initializer and is not set in the constructor, so it reads as null
     * until set, and readers must handle that.
     */
    private BigDecimal minPrice;
    private String priceBookLocId;
    private String pbCode;
    private BigDecimal pbPrice;
    private boolean noCatDisc;

    /**
     * Gives both prices zero instead of null, so arithmetic on an unset bean never meets a null.
     * This body runs after the field initializers, so the discount defaults are already in place.
     */
    public PurchasePriceBean() {
        this.listPrice = BigDecimal.ZERO;
        this.netPrice = BigDecimal.ZERO;
        this.noCatDisc = false;
    }

    /**
     * Alias of getDiscChr. Both property names read and write the one discChr field, so a value
     * set through either accessor is seen by both.
     */
    public String getDiscChar() {
        return discChr;
    }

    public void setDiscChar(String discChar) {
        this.discChr = discChar;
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

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public String getPriceBookAppCode() {
        return priceBookAppCode;
    }

    public void setPriceBookAppCode(String priceBookAppCode) {
        this.priceBookAppCode = priceBookAppCode;
    }

    public String getPriceBookLocId() {
        return priceBookLocId;
    }

    public void setPriceBookLocId(String priceBookLocId) {
        this.priceBookLocId = priceBookLocId;
    }

    public String getPriceBookDocId() {
        return priceBookDocId;
    }

    public void setPriceBookDocId(String priceBookDocId) {
        this.priceBookDocId = priceBookDocId;
    }

    public Date getPriceBookEndDate() {
        return priceBookEndDate;
    }

    public void setPriceBookEndDate(Date priceBookEndDate) {
        this.priceBookEndDate = priceBookEndDate;
    }

    public BigDecimal getPriceBookRecKey() {
        return priceBookRecKey;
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

    public void setPriceBookRecKey(BigDecimal priceBookRecKey) {
        this.priceBookRecKey = priceBookRecKey;
    }

    public Date getPriceBookStartDate() {
        return priceBookStartDate;
    }

    public void setPriceBookStartDate(Date priceBookStartDate) {
        this.priceBookStartDate = priceBookStartDate;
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

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Starts false, assigned in the constructor, and only setNoCatDisc changes it.
     */
    public boolean getNoCatDisc() {
        return noCatDisc;
    }

    public void setNoCatDisc(boolean noCatDisc) {
        this.noCatDisc = noCatDisc;
    }   
}
