/*
 * Holds a selling price as a mutable, serializable value object. It carries list, net and minimum
 * prices, plus a discount and a minimum discount, each a character code with a number. It also
 * records the source price book entry with its dates, quantity range and location, along with a
 * campaign id, a standard cost, three flags, and a price book item code, price and remark. There
 * is no explicit constructor, so every default comes from a field initializer. Nothing is computed
 * here: callers set fields and read them back.
 */
package com.solrolin.epbett.bean;

import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class SellingPriceBean implements Serializable {
    /**
     * The discount code and number begin as the system-wide defaults, fetched from
     * EpbCommonSysUtility for each new instance.
     */
    private String discChr = EpbCommonSysUtility.getDefDiscChr();
    private BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
    /**
     * The prices start at zero rather than null, so a bean for which no price was found still
     * reads as a zero amount.
     */
    private BigDecimal listPrice = BigDecimal.ZERO;
    private BigDecimal netPrice = BigDecimal.ZERO;
    private BigDecimal minPrice = BigDecimal.ZERO;
    private String priceBookDocId;
    private String priceBookAppCode;
    private BigDecimal priceBookRecKey;
    private Date priceBookStartDate;
    private Date priceBookEndDate;
    private BigDecimal qty1;
    private BigDecimal qty2;
    /**
     * Field initializers run in the order written, so these copy whatever discChr and discNum hold
     * just after the lines above. A later setDiscChr or setDiscNum does not change the minimum
     * discount, which must be set on its own.
     */
    private String minDiscChr = discChr;
    private BigDecimal minDiscNum = discNum;
    private String campaignId;
    /**
     * The standard cost starts at zero, like the prices, so it is never null unless a caller sets
     * it so.
     */
    private BigDecimal stdCost = BigDecimal.ZERO;
    private String priceBookLocId;
    /**
     * These three flags start as "Y" and stay so unless a caller overrides them. The class itself
     * never reads them.
     */
    private String priceBookHeadFlg = "Y";
    private String priceBookVipDiscFlg = "Y";
    private String priceBookPtsFlg = "Y";
    private String pbCode;
    private BigDecimal pbPrice;
    /**
     * The remark starts as the empty string, so an unset bean returns empty text rather than null.
     */
    private String pbItemRemark ="";
    private boolean noCatDisc = false;
    /**
     * Left null until set, so no default effective date is assumed.
     */
    private Date effectiveDate;

    public String getDiscChar() {
        return discChr;
    }

    /**
     * Writes the same field as setDiscChr, so the DiscChar and DiscChr properties always hold the
     * same value.
     */
    public void setDiscChar(String DiscChar) {
        this.discChr = DiscChar;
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

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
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

    public BigDecimal getPriceBookRecKey() {
        return priceBookRecKey;
    }

    public void setPriceBookRecKey(BigDecimal priceBookRecKey) {
        this.priceBookRecKey = priceBookRecKey;
    }

    public Date getPriceBookEndDate() {
        return priceBookEndDate;
    }

    public void setPriceBookEndDate(Date priceBookEndDate) {
        this.priceBookEndDate = priceBookEndDate;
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

    public BigDecimal getMinDiscNum() {
        return minDiscNum;
    }

    /**
     * The minimum discount is independent of the current discount. The two pairs share values only
     * at construction, through the initializers.
     */
    public void setMinDiscNum(BigDecimal minDiscNum) {
        this.minDiscNum = minDiscNum;
    }

    public String getMinDiscChr() {
        return minDiscChr;
    }

    public void setMinDiscChr(String minDiscChr) {
        this.minDiscChr = minDiscChr;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public BigDecimal getStdCost() {
        return stdCost;
    }

    public void setStdCost(BigDecimal stdCost) {
        this.stdCost = stdCost;
    }

    public String getPriceBookHeadFlg() {
        return priceBookHeadFlg;
    }

    public void setPriceBookHeadFlg(String priceBookHeadFlg) {
        this.priceBookHeadFlg = priceBookHeadFlg;
    }

    public String getPriceBookPtsFlg() {
        return priceBookPtsFlg;
    }

    public void setPriceBookPtsFlg(String priceBookPtsFlg) {
        this.priceBookPtsFlg = priceBookPtsFlg;
    }

    public String getPriceBookVipDiscFlg() {
        return priceBookVipDiscFlg;
    }

    public void setPriceBookVipDiscFlg(String priceBookVipDiscFlg) {
        this.priceBookVipDiscFlg = priceBookVipDiscFlg;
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

    /**
     * Starts false from its initializer, and only setNoCatDisc changes it.
     */
    public boolean getNoCatDisc() {
        return noCatDisc;
    }

    public void setNoCatDisc(boolean noCatDisc) {
        this.noCatDisc = noCatDisc;
    }  

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getPbItemRemark() {
        return pbItemRemark;
    }

    public void setPbItemRemark(String pbItemRemark) {
        this.pbItemRemark = pbItemRemark;
    }
    
    
    
}
