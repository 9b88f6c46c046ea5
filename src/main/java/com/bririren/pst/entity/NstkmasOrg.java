/*
 * Maps one row of NSTKMAS_ORG to a mutable JPA entity. The row holds settings scoped to ORG_ID: a
 * trade price set and a parallel retail price set (list, minimum and net prices plus a text and
 * numeric discount), standard and last cost, VIP settings, tax, location and account IDs, and
 * several single-character flags. The provider works on the fields directly because the
 * annotations are on them. It builds instances through the implicit no-argument constructor. None
 * of the setters validates, converts or derives anything, so related columns stay consistent only
 * if the caller writes them together. Related IDs are kept as raw strings rather than mapped
 * associations, so looking up the referenced rows takes separate queries.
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
@Table(name = "NSTKMAS_ORG")
public class NstkmasOrg implements Serializable {

    /**
     * Primary key with no generation strategy, so the caller assigns it before persisting.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * BO_CONT_FLG and HEAD_DISC_FLG, like the other Character flags in this class, come back as
     * null when the column is NULL. Auto-unboxing such a value to char throws
     * NullPointerException.
     */
    @Column(name = "BO_CONT_FLG")
    private Character boContFlg;

    /**
     * Text and numeric discount columns for the trade prices. They are independent fields, so
     * changing one does not touch the other.
     */
    @Column(name = "DISC_CHR")
    private String discChr;

    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    @Column(name = "HEAD_DISC_FLG")
    private Character headDiscFlg;

    /**
     * LAST_GR_COST and STD_COST are stored side by side with no derivation between them. Updating
     * one leaves the other as it was.
     */
    @Column(name = "LAST_GR_COST")
    private BigDecimal lastGrCost;

    /**
     * Nothing here enforces any order among LIST_PRICE, MIN_PRICE and NET_PRICE. A net price of 8
     * with a minimum of 10 would be stored unchanged, so any such rule must be checked by the
     * caller.
     */
    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    @Column(name = "MIN_PRICE")
    private BigDecimal minPrice;

    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    /**
     * REF_FLG1 to REF_FLG4 are four separate nullable single-character columns with no shared
     * logic.
     */
    @Column(name = "REF_FLG1")
    private Character refFlg1;

    @Column(name = "REF_FLG2")
    private Character refFlg2;

    @Column(name = "REF_FLG3")
    private Character refFlg3;

    @Column(name = "REF_FLG4")
    private Character refFlg4;

    /**
     * The retail columns mirror the trade ones but are separate fields. Setting netPrice does not
     * change retailNetPrice, and the reverse is also true.
     */
    @Column(name = "RETAIL_DISC_CHR")
    private String retailDiscChr;

    @Column(name = "RETAIL_DISC_NUM")
    private BigDecimal retailDiscNum;

    @Column(name = "RETAIL_LIST_PRICE")
    private BigDecimal retailListPrice;

    @Column(name = "RETAIL_MIN_PRICE")
    private BigDecimal retailMinPrice;

    @Column(name = "RETAIL_NET_PRICE")
    private BigDecimal retailNetPrice;

    @Column(name = "STD_COST")
    private BigDecimal stdCost;

    @Column(name = "VIP_DISC_FLG")
    private Character vipDiscFlg;

    /**
     * Kept as BigDecimal so the exact decimal value is preserved. If a caller multiplies by it,
     * the result's scale is the sum of the scales; for example, 100.00 × 0.5 gives 50.000.
     */
    @Column(name = "VIP_POINT_COEF")
    private BigDecimal vipPointCoef;

    /**
     * DIS_TYPE is another nullable single-character column.
     */
    @Column(name = "DIS_TYPE")
    private Character disType;

    /**
     * INPUT_TAX_ID and OUTPUT_TAX_ID are separate string IDs. No relationship mapping resolves
     * them to other entities.
     */
    @Column(name = "INPUT_TAX_ID")
    private String inputTaxId;

    @Column(name = "INVMOVE_ID")
    private String invmoveId;

    /**
     * IQC_ID, LOC_ID and INVMOVE_ID are stored as plain strings. Referenced rows must be fetched
     * by separate queries.
     */
    @Column(name = "IQC_ID")
    private String iqcId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    /**
     * MAS_REC_KEY is BigInteger, while MAIN_REC_KEY and SRC_REC_KEY are BigDecimal. Comparing them
     * needs a type conversion.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "OUTPUT_TAX_ID")
    private String outputTaxId;

    /**
     * POSTACC_FLG is a nullable Character like the other flags.
     */
    @Column(name = "POSTACC_FLG")
    private Character postaccFlg;

    @Column(name = "PPTYPE_ID")
    private String pptypeId;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STKGL_ID")
    private String stkglId;

    /**
     * BigDecimal is immutable, so the price and cost values returned by these getters cannot be
     * altered in place. Only a setter changes what the entity holds.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getBoContFlg() {
        return boContFlg;
    }

    public void setBoContFlg(Character boContFlg) {
        this.boContFlg = boContFlg;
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

    public Character getHeadDiscFlg() {
        return headDiscFlg;
    }

    public void setHeadDiscFlg(Character headDiscFlg) {
        this.headDiscFlg = headDiscFlg;
    }

    public BigDecimal getLastGrCost() {
        return lastGrCost;
    }

    public void setLastGrCost(BigDecimal lastGrCost) {
        this.lastGrCost = lastGrCost;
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

    public Character getRefFlg1() {
        return refFlg1;
    }

    public void setRefFlg1(Character refFlg1) {
        this.refFlg1 = refFlg1;
    }

    public Character getRefFlg2() {
        return refFlg2;
    }

    public void setRefFlg2(Character refFlg2) {
        this.refFlg2 = refFlg2;
    }

    public Character getRefFlg3() {
        return refFlg3;
    }

    public void setRefFlg3(Character refFlg3) {
        this.refFlg3 = refFlg3;
    }

    public Character getRefFlg4() {
        return refFlg4;
    }

    public void setRefFlg4(Character refFlg4) {
        this.refFlg4 = refFlg4;
    }

    public String getRetailDiscChr() {
        return retailDiscChr;
    }

    public void setRetailDiscChr(String retailDiscChr) {
        this.retailDiscChr = retailDiscChr;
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

    public BigDecimal getStdCost() {
        return stdCost;
    }

    public void setStdCost(BigDecimal stdCost) {
        this.stdCost = stdCost;
    }

    public Character getVipDiscFlg() {
        return vipDiscFlg;
    }

    public void setVipDiscFlg(Character vipDiscFlg) {
        this.vipDiscFlg = vipDiscFlg;
    }

    public BigDecimal getVipPointCoef() {
        return vipPointCoef;
    }

    public void setVipPointCoef(BigDecimal vipPointCoef) {
        this.vipPointCoef = vipPointCoef;
    }

    /**
     * Returns the raw Character, which is null for a NULL column.
     */
    public Character getDisType() {
        return disType;
    }

    public void setDisType(Character disType) {
        this.disType = disType;
    }

    public String getInputTaxId() {
        return inputTaxId;
    }

    public void setInputTaxId(String inputTaxId) {
        this.inputTaxId = inputTaxId;
    }

    public String getInvmoveId() {
        return invmoveId;
    }

    public void setInvmoveId(String invmoveId) {
        this.invmoveId = invmoveId;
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

    public String getOutputTaxId() {
        return outputTaxId;
    }

    public void setOutputTaxId(String outputTaxId) {
        this.outputTaxId = outputTaxId;
    }

    public Character getPostaccFlg() {
        return postaccFlg;
    }

    public void setPostaccFlg(Character postaccFlg) {
        this.postaccFlg = postaccFlg;
    }

    public String getPptypeId() {
        return pptypeId;
    }

    public void setPptypeId(String pptypeId) {
        this.pptypeId = pptypeId;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    /**
     * STKGL_ID is returned as stored. No lookup of the referenced record happens here.
     */
    public String getStkglId() {
        return stkglId;
    }

    public void setStkglId(String stkglId) {
        this.stkglId = stkglId;
    }
}
