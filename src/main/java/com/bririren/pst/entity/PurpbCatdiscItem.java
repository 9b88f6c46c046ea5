/*
 * Maps each PURPB_CATDISC_ITEM row to a JPA entity with discount and minimum-discount values,
 * quantities, a brand id, eight category ids and source-document columns, but no price columns.
 * Field access applies because @Id annotates a field, so the @Column names bind the database and
 * the accessors may be renamed freely. Keys to other rows are stored as raw values with no
 * relationship mapping, so nothing else is fetched with the row. Setters only assign, and on a
 * managed instance each change is written at the next flush or commit.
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
@Table(name = "PURPB_CATDISC_ITEM")
public class PurpbCatdiscItem implements Serializable {

    /**
     * There is no generator, so this must hold a value before persist and must not change
     * afterwards. BigDecimal.equals treats 3 and 3.0 as unequal, so prefer compareTo when matching
     * keys.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * The text and numeric discount columns are independent, and setting one leaves the other as
     * it was.
     */
    @Column(name = "DISC_CHR")
    private String discChr;

    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    /**
     * MIN_DISC_CHR and MIN_DISC_NUM are stored as given. The entity never checks them against
     * DISC_CHR or DISC_NUM.
     */
    @Column(name = "MIN_DISC_CHR")
    private String minDiscChr;

    @Column(name = "MIN_DISC_NUM")
    private BigDecimal minDiscNum;

    /**
     * No range check is made on QTY1, QTY2 or RATIO, so null, zero and negative values all pass
     * through to the database.
     */
    @Column(name = "QTY1")
    private BigDecimal qty1;

    @Column(name = "QTY2")
    private BigDecimal qty2;

    @Column(name = "RATIO")
    private BigDecimal ratio;

    /**
     * Typed BigInteger, unlike the BigDecimal REC_KEY. new BigDecimal(masRecKey) converts it
     * exactly, and compareTo then matches 42 with 42.00.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    /**
     * BRAND_ID is a plain string with no relationship mapping, so JPA loads nothing from it.
     */
    @Column(name = "BRAND_ID")
    private String brandId;

    /**
     * Each CAT*_ID is an independent nullable string with no mapped join, so matching rows
     * elsewhere needs an explicit query.
     */
    @Column(name = "CAT1_ID")
    private String cat1Id;

    @Column(name = "CAT2_ID")
    private String cat2Id;

    @Column(name = "CAT3_ID")
    private String cat3Id;

    @Column(name = "CAT4_ID")
    private String cat4Id;

    @Column(name = "CAT5_ID")
    private String cat5Id;

    @Column(name = "CAT6_ID")
    private String cat6Id;

    @Column(name = "CAT7_ID")
    private String cat7Id;

    @Column(name = "CAT8_ID")
    private String cat8Id;

    /**
     * MAIN_REC_KEY and ORI_REC_KEY are BigDecimal while REF_REC_KEY is BigInteger, so mixing them
     * in comparisons needs the same conversion as MAS_REC_KEY.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "ORI_REC_KEY")
    private BigDecimal oriRecKey;

    /**
     * The five SRC_* columns are kept in separate fields with no shared rule, so each is assigned
     * on its own.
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

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    /**
     * LINE_NO is not assigned automatically, so whoever builds the row must set it.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "REF_REC_KEY")
    private BigInteger refRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * Use only before persist or on a detached copy, since JPA does not allow a managed entity's
     * identifier to change.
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

    public String getMinDiscChr() {
        return minDiscChr;
    }

    public void setMinDiscChr(String minDiscChr) {
        this.minDiscChr = minDiscChr;
    }

    public BigDecimal getMinDiscNum() {
        return minDiscNum;
    }

    public void setMinDiscNum(BigDecimal minDiscNum) {
        this.minDiscNum = minDiscNum;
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

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCat1Id() {
        return cat1Id;
    }

    public void setCat1Id(String cat1Id) {
        this.cat1Id = cat1Id;
    }

    public String getCat2Id() {
        return cat2Id;
    }

    public void setCat2Id(String cat2Id) {
        this.cat2Id = cat2Id;
    }

    public String getCat3Id() {
        return cat3Id;
    }

    public void setCat3Id(String cat3Id) {
        this.cat3Id = cat3Id;
    }

    public String getCat4Id() {
        return cat4Id;
    }

    public void setCat4Id(String cat4Id) {
        this.cat4Id = cat4Id;
    }

    public String getCat5Id() {
        return cat5Id;
    }

    public void setCat5Id(String cat5Id) {
        this.cat5Id = cat5Id;
    }

    public String getCat6Id() {
        return cat6Id;
    }

    public void setCat6Id(String cat6Id) {
        this.cat6Id = cat6Id;
    }

    public String getCat7Id() {
        return cat7Id;
    }

    public void setCat7Id(String cat7Id) {
        this.cat7Id = cat7Id;
    }

    public String getCat8Id() {
        return cat8Id;
    }

    public void setCat8Id(String cat8Id) {
        this.cat8Id = cat8Id;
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
