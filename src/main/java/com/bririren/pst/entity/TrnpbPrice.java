/*
 * Maps rows of TRNPB_PRICE to a JPA entity carrying a BigDecimal primary key, a MAS_REC_KEY value,
 * an STK_ID and price figures: LIST_PRICE, NET_PRICE, and a discount in both DISC_CHR text and
 * DISC_NUM number form.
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
@Table(name = "TRNPB_PRICE")
public class TrnpbPrice implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DISC_CHR")
    private String discChr;

    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    /**
     * LIST_PRICE, NET_PRICE and DISC_NUM are stored independently, and no setter derives NET_PRICE
     * from the others, so changing the list price or the discount leaves NET_PRICE as it was.
     */
    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    /**
     * BigInteger, unlike the BigDecimal REC_KEY; comparing the two with equals is always false, so
     * one must be converted first.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "STK_ID")
    private String stkId;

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

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }
}
