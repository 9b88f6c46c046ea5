/*
 * Maps one OSPBCHGLINE row, keyed by REC_KEY, to a mutable bean with a stock item and model,
 * quantities, unit codes, a ratio, list, minimum and net prices, and a discount held both as text
 * and as a number. Most of these come in pairs: a current field and an ORI_ counterpart, each
 * mapped to its own column and set only by its own setter. Further columns record a source
 * document, line, location, organisation and row key. No association is mapped, so loading a line
 * never loads any other row.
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
@Table(name = "OSPBCHGLINE")
public class Ospbchgline implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * DISC_CHR is text and DISC_NUM a number, and this class never derives one from the other. If
     * both are to agree, the caller has to change them together.
     */
    @Column(name = "DISC_CHR")
    private String discChr;

    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    /**
     * The prices are BigDecimal, and nothing here computes NET_PRICE from LIST_PRICE and the
     * discount or checks it against MIN_PRICE. Callers doing that arithmetic should round
     * explicitly, because BigDecimal.divide throws ArithmeticException on a non-terminating result
     * such as 10 divided by 3.
     */
    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    @Column(name = "MIN_PRICE")
    private BigDecimal minPrice;

    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    /**
     * The ORI_ fields are independent copies in columns of their own. Setting LIST_PRICE, for
     * example, leaves ORI_LIST_PRICE unchanged, so code comparing the two sees exactly what was
     * last stored in each.
     */
    @Column(name = "ORI_DISC_CHR")
    private String oriDiscChr;

    @Column(name = "ORI_DISC_NUM")
    private BigDecimal oriDiscNum;

    @Column(name = "ORI_LIST_PRICE")
    private BigDecimal oriListPrice;

    @Column(name = "ORI_MIN_PRICE")
    private BigDecimal oriMinPrice;

    @Column(name = "ORI_NET_PRICE")
    private BigDecimal oriNetPrice;

    /**
     * QTY1, QTY2 and RATIO, and their ORI_ forms, are not tied together by any formula here.
     * Setting QTY1 to 12 and RATIO to 6 leaves QTY2 at whatever it held before.
     */
    @Column(name = "ORI_QTY1")
    private BigDecimal oriQty1;

    @Column(name = "ORI_QTY2")
    private BigDecimal oriQty2;

    @Column(name = "ORI_RATIO")
    private BigDecimal oriRatio;

    @Column(name = "QTY1")
    private BigDecimal qty1;

    @Column(name = "QTY2")
    private BigDecimal qty2;

    @Column(name = "RATIO")
    private BigDecimal ratio;

    /**
     * MAIN_REC_KEY is a BigDecimal but MAS_REC_KEY is a BigInteger, so matching MAS_REC_KEY
     * against a BigDecimal key needs a conversion such as new BigDecimal(masRecKey). Even then,
     * use compareTo rather than equals, since equals also compares scale, so 7 and 7.00 differ.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "OPT_ID")
    private String optId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * ORI_REC_KEY and the SRC_ columns are stored as given, and nothing here confirms that they
     * name existing rows.
     */
    @Column(name = "ORI_REC_KEY")
    private BigDecimal oriRecKey;

    /**
     * ORI_UOM and ORI_UOM_ID, like UOM and UOM_ID, are two separate text columns, and setting one
     * of a pair leaves the other unchanged.
     */
    @Column(name = "ORI_UOM")
    private String oriUom;

    @Column(name = "ORI_UOM_ID")
    private String oriUomId;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_LINE_REC_KEY")
    private BigDecimal srcLineRecKey;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "SRC_ORG_ID")
    private String srcOrgId;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STK_MODEL")
    private String stkModel;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    /**
     * LINE_NO is a BigDecimal, so sorting lines by it in Java should use compareTo. It is not
     * generated here, so a new line has no number until a caller sets one.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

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

    public String getOriDiscChr() {
        return oriDiscChr;
    }

    public void setOriDiscChr(String oriDiscChr) {
        this.oriDiscChr = oriDiscChr;
    }

    public BigDecimal getOriDiscNum() {
        return oriDiscNum;
    }

    public void setOriDiscNum(BigDecimal oriDiscNum) {
        this.oriDiscNum = oriDiscNum;
    }

    public BigDecimal getOriListPrice() {
        return oriListPrice;
    }

    public void setOriListPrice(BigDecimal oriListPrice) {
        this.oriListPrice = oriListPrice;
    }

    public BigDecimal getOriMinPrice() {
        return oriMinPrice;
    }

    public void setOriMinPrice(BigDecimal oriMinPrice) {
        this.oriMinPrice = oriMinPrice;
    }

    public BigDecimal getOriNetPrice() {
        return oriNetPrice;
    }

    public void setOriNetPrice(BigDecimal oriNetPrice) {
        this.oriNetPrice = oriNetPrice;
    }

    public BigDecimal getOriQty1() {
        return oriQty1;
    }

    public void setOriQty1(BigDecimal oriQty1) {
        this.oriQty1 = oriQty1;
    }

    public BigDecimal getOriQty2() {
        return oriQty2;
    }

    public void setOriQty2(BigDecimal oriQty2) {
        this.oriQty2 = oriQty2;
    }

    public BigDecimal getOriRatio() {
        return oriRatio;
    }

    public void setOriRatio(BigDecimal oriRatio) {
        this.oriRatio = oriRatio;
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

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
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

    public String getOriUom() {
        return oriUom;
    }

    public void setOriUom(String oriUom) {
        this.oriUom = oriUom;
    }

    public String getOriUomId() {
        return oriUomId;
    }

    public void setOriUomId(String oriUomId) {
        this.oriUomId = oriUomId;
    }

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String srcDocId) {
        this.srcDocId = srcDocId;
    }

    public BigDecimal getSrcLineRecKey() {
        return srcLineRecKey;
    }

    public void setSrcLineRecKey(BigDecimal srcLineRecKey) {
        this.srcLineRecKey = srcLineRecKey;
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

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }
}
