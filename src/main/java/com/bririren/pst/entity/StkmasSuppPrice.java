/*
 * Maps a STKMAS_SUPP_PRICE row to a JPA entity that keys a price entry by stkId, suppId and orgId,
 * with an eftDate, a currId, disc values and list and net amounts. The provider uses field access
 * since @Id is on a field. The setters only store values, with no checks for order or consistency
 * between the amounts.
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
@Table(name = "STKMAS_SUPP_PRICE")
public class StkmasSuppPrice implements Serializable {

    /**
     * No generator is declared, so recKey must be assigned before persist. It is the row's sole
     * identity.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CURR_ID")
    private String currId;

    /**
     * discChr holds text and discNum a number, in separate columns. Each is stored independently
     * of the other and of the two prices.
     */
    @Column(name = "DISC_CHR")
    private String discChr;

    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    /**
     * The getter hands back the stored, mutable Date itself. A caller that shifts the returned
     * object also shifts this entity's eftDate.
     */
    @Column(name = "EFT_DATE")
    private Date eftDate;

    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "SUPP_ID")
    private String suppId;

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

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }
}
