/*
 * Maps one row of NSTKMAS_SUPP to a mutable JPA entity. The row ties a supplier ID or
 * supplier-group ID, a user ID and an organisation to supplier-side pricing (currency, list and
 * net price, text and numeric discount), a minimum order quantity, a status flag, several
 * lead-time components, and location and inspection IDs. The annotated fields give the provider
 * field access. The implicit no-argument constructor is what it uses to create instances. The
 * class computes nothing: each column is read and written independently, so any rule that links
 * them lives in the callers.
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
@Table(name = "NSTKMAS_SUPP")
public class NstkmasSupp implements Serializable {

    /**
     * Primary key with no generation strategy, so the caller supplies it before persisting.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CURR_ID")
    private String currId;

    /**
     * The lead-time columns use BigInteger, so they hold whole numbers only. A fractional value
     * cannot be stored without the caller rounding it first.
     */
    @Column(name = "CUSTOM_LEADTIME")
    private BigInteger customLeadtime;

    @Column(name = "DISC_CHR")
    private String discChr;

    /**
     * The text and numeric discounts are independent fields that are not kept in step by this
     * class.
     */
    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    @Column(name = "IQC_LEADTIME")
    private BigInteger iqcLeadtime;

    /**
     * LEAD_TIME is a separate column, not a sum of the component lead times. Setting the IQC,
     * production, putaway, transport and custom lead times to 1, 5, 1 and 3 and 0 leaves LEAD_TIME
     * at whatever was last stored.
     */
    @Column(name = "LEAD_TIME")
    private BigInteger leadTime;

    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    /**
     * BigDecimal allows fractional minimum quantities. The class does not check that it is
     * positive.
     */
    @Column(name = "MIN_ORDER_QTY")
    private BigDecimal minOrderQty;

    /**
     * NET_PRICE is stored as given and not derived from LIST_PRICE or the discount.
     */
    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "PRODUCTION_LEADTIME")
    private BigInteger productionLeadtime;

    @Column(name = "PUTAWAY_LEADTIME")
    private BigInteger putawayLeadtime;

    /**
     * A nullable Character, so a NULL column reads back as null and must be checked before
     * unboxing.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "TRANSPORT_LEADTIME")
    private BigInteger transportLeadtime;

    @Column(name = "IQC_ID")
    private String iqcId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    /**
     * BigInteger, unlike the other two link keys, so cross-comparisons need an explicit
     * conversion.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STK_ID_SUPP")
    private String stkIdSupp;

    /**
     * SUPP_ID and SUPPLIERGROUP_ID are plain strings with no rule that only one of them is set.
     */
    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "SUPPLIERGROUP_ID")
    private String suppliergroupId;

    @Column(name = "USER_ID")
    private String userId;

    /**
     * Every getter here returns the field as stored, and every setter replaces it without
     * validation, so a null written through a setter is persisted as NULL.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public BigInteger getCustomLeadtime() {
        return customLeadtime;
    }

    public void setCustomLeadtime(BigInteger customLeadtime) {
        this.customLeadtime = customLeadtime;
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

    public BigInteger getIqcLeadtime() {
        return iqcLeadtime;
    }

    public void setIqcLeadtime(BigInteger iqcLeadtime) {
        this.iqcLeadtime = iqcLeadtime;
    }

    public BigInteger getLeadTime() {
        return leadTime;
    }

    public void setLeadTime(BigInteger leadTime) {
        this.leadTime = leadTime;
    }

    public BigDecimal getListPrice() {
        return listPrice;
    }

    public void setListPrice(BigDecimal listPrice) {
        this.listPrice = listPrice;
    }

    public BigDecimal getMinOrderQty() {
        return minOrderQty;
    }

    public void setMinOrderQty(BigDecimal minOrderQty) {
        this.minOrderQty = minOrderQty;
    }

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public BigInteger getProductionLeadtime() {
        return productionLeadtime;
    }

    public void setProductionLeadtime(BigInteger productionLeadtime) {
        this.productionLeadtime = productionLeadtime;
    }

    public BigInteger getPutawayLeadtime() {
        return putawayLeadtime;
    }

    public void setPutawayLeadtime(BigInteger putawayLeadtime) {
        this.putawayLeadtime = putawayLeadtime;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public BigInteger getTransportLeadtime() {
        return transportLeadtime;
    }

    public void setTransportLeadtime(BigInteger transportLeadtime) {
        this.transportLeadtime = transportLeadtime;
    }

    public String getIqcId() {
        return iqcId;
    }

    public void setIqcId(String iqcId) {
        this.iqcId = iqcId;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public String getStkIdSupp() {
        return stkIdSupp;
    }

    public void setStkIdSupp(String stkIdSupp) {
        this.stkIdSupp = stkIdSupp;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getSuppliergroupId() {
        return suppliergroupId;
    }

    public void setSuppliergroupId(String suppliergroupId) {
        this.suppliergroupId = suppliergroupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
