/*
 * Maps each PURPB_ITEM row to a JPA entity that carries list, minimum and net prices, a discount,
 * quantities, a stock id with five attribute text-and-id pairs, and source-document columns. The
 * provider uses field access because @Id is on a field, so only the @Column names tie fields to
 * the schema. Nothing is derived or validated here: prices, flags and keys are stored exactly as
 * set, and related rows are referenced by raw values rather than mapped associations. Changes made
 * through setters on a managed instance are written at the next flush.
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
@Table(name = "PURPB_ITEM")
public class PurpbItem implements Serializable {

    /**
     * No generator is declared, so REC_KEY must be set before persist and kept fixed afterwards.
     * BigDecimal.equals sees 8 and 8.0 as different, while compareTo returns 0.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * DISC_CHR and DISC_NUM are two independent columns, and neither setter touches the other.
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
     * NET_PRICE is not recomputed when LIST_PRICE, MIN_PRICE or the discount changes. Each is
     * stored as given.
     */
    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    /**
     * QTY1, QTY2 and RATIO accept any BigDecimal, including null, zero and negatives.
     */
    @Column(name = "QTY1")
    private BigDecimal qty1;

    @Column(name = "QTY2")
    private BigDecimal qty2;

    @Column(name = "RATIO")
    private BigDecimal ratio;

    /**
     * A one-character flag held as a Character, so a NULL column reads as null. Unboxing it to
     * char, as in stkFlg == 'Y' or a switch, throws NullPointerException.
     */
    @Column(name = "STK_FLG")
    private Character stkFlg;

    /**
     * MAS_REC_KEY is a BigInteger, whereas MAIN_REC_KEY and ORI_REC_KEY are BigDecimal. Convert
     * with new BigDecimal(value) before compareTo, which then treats 15 and 15.0 as equal.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "ORI_REC_KEY")
    private BigDecimal oriRecKey;

    /**
     * PLU_ID and STK_ID are plain strings with no relationship mapping, so JPA neither loads nor
     * checks any row they name.
     */
    @Column(name = "PLU_ID")
    private String pluId;

    /**
     * The SRC_* columns are separate fields with nothing keeping them consistent, so each has to
     * be assigned explicitly.
     */
    @Column(name = "SRC_APP_CODE")
    private String srcAppCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "SRC_ORG_ID")
    private String srcOrgId;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STK_ID")
    private String stkId;

    /**
     * Each STKATTRn text column has a matching STKATTRn_ID column. The two are stored
     * independently, so changing one does not update the other.
     */
    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "STKATTR1_ID")
    private String stkattr1Id;

    @Column(name = "STKATTR2")
    private String stkattr2;

    @Column(name = "STKATTR2_ID")
    private String stkattr2Id;

    @Column(name = "STKATTR3")
    private String stkattr3;

    @Column(name = "STKATTR3_ID")
    private String stkattr3Id;

    @Column(name = "STKATTR4")
    private String stkattr4;

    @Column(name = "STKATTR4_ID")
    private String stkattr4Id;

    @Column(name = "STKATTR5")
    private String stkattr5;

    @Column(name = "STKATTR5_ID")
    private String stkattr5Id;

    /**
     * UOM and UOM_ID are stored independently, and setting one leaves the other unchanged.
     */
    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    /**
     * LINE_NO is never filled in automatically, so the caller sets it.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * REF_REC_KEY is a BigInteger, unlike REC_KEY, so matching it against a BigDecimal key needs a
     * conversion first.
     */
    @Column(name = "REF_REC_KEY")
    private BigInteger refRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * Valid only before persist or on a detached instance, because JPA does not allow a managed
     * entity's identifier to change.
     */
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

    public Character getStkFlg() {
        return stkFlg;
    }

    /**
     * Accepts null, which persists NULL in STK_FLG.
     */
    public void setStkFlg(Character stkFlg) {
        this.stkFlg = stkFlg;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigDecimal getOriRecKey() {
        return oriRecKey;
    }

    public void setOriRecKey(BigDecimal oriRecKey) {
        this.oriRecKey = oriRecKey;
    }

    public String getPluId() {
        return pluId;
    }

    public void setPluId(String pluId) {
        this.pluId = pluId;
    }

    public String getSrcAppCode() {
        return srcAppCode;
    }

    public void setSrcAppCode(String srcAppCode) {
        this.srcAppCode = srcAppCode;
    }

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String srcDocId) {
        this.srcDocId = srcDocId;
    }

    public String getSrcLocId() {
        return srcLocId;
    }

    public void setSrcLocId(String srcLocId) {
        this.srcLocId = srcLocId;
    }

    public String getSrcOrgId() {
        return srcOrgId;
    }

    public void setSrcOrgId(String srcOrgId) {
        this.srcOrgId = srcOrgId;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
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

    public String getStkattr1Id() {
        return stkattr1Id;
    }

    public void setStkattr1Id(String stkattr1Id) {
        this.stkattr1Id = stkattr1Id;
    }

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String stkattr2) {
        this.stkattr2 = stkattr2;
    }

    public String getStkattr2Id() {
        return stkattr2Id;
    }

    public void setStkattr2Id(String stkattr2Id) {
        this.stkattr2Id = stkattr2Id;
    }

    public String getStkattr3() {
        return stkattr3;
    }

    public void setStkattr3(String stkattr3) {
        this.stkattr3 = stkattr3;
    }

    public String getStkattr3Id() {
        return stkattr3Id;
    }

    public void setStkattr3Id(String stkattr3Id) {
        this.stkattr3Id = stkattr3Id;
    }

    public String getStkattr4() {
        return stkattr4;
    }

    public void setStkattr4(String stkattr4) {
        this.stkattr4 = stkattr4;
    }

    public String getStkattr4Id() {
        return stkattr4Id;
    }

    public void setStkattr4Id(String stkattr4Id) {
        this.stkattr4Id = stkattr4Id;
    }

    public String getStkattr5() {
        return stkattr5;
    }

    public void setStkattr5(String stkattr5) {
        this.stkattr5 = stkattr5;
    }

    public String getStkattr5Id() {
        return stkattr5Id;
    }

    public void setStkattr5Id(String stkattr5Id) {
        this.stkattr5Id = stkattr5Id;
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

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public BigInteger getRefRecKey() {
        return refRecKey;
    }

    public void setRefRecKey(BigInteger refRecKey) {
        this.refRecKey = refRecKey;
    }
}
