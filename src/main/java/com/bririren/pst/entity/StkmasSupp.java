/*
 * Maps a STKMAS_SUPP row to a JPA entity linking a stkId to a suppId and an orgId. The row also
 * carries a stkIdSupp code, a currId, a locId, price and disc values, a sortNum, a status flag, a
 * remark and a lastupdate stamp. Fields are accessed directly by the provider because @Id is on a
 * field. Every setter stores its argument unchanged, so any ordering, status or date maintenance
 * happens in the callers.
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
@Table(name = "STKMAS_SUPP")
public class StkmasSupp implements Serializable {

    /**
     * recKey has to be set by the caller, as no generator is declared. It alone identifies the
     * row.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CURR_ID")
    private String currId;

    /**
     * discChr and discNum are separate columns, one text and one numeric. Setting one does not
     * touch the other.
     */
    @Column(name = "DISC_CHR")
    private String discChr;

    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    /**
     * Nothing in this class updates lastupdate when the entity changes; it holds whatever a caller
     * last set. Because Date is mutable and the getter returns the same instance, editing the
     * returned value alters the entity.
     */
    @Column(name = "LASTUPDATE")
    private Date lastupdate;

    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REMARK")
    private String remark;

    /**
     * sortNum is a BigDecimal rather than an int, so order values with compareTo. With equals, 1
     * and 1.0 differ.
     */
    @Column(name = "SORT_NUM")
    private BigDecimal sortNum;

    /**
     * A NULL column loads as a null Character. Unboxing it to char without a check throws a
     * NullPointerException.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STK_ID_SUPP")
    private String stkIdSupp;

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

    public Date getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(Date lastupdate) {
        this.lastupdate = lastupdate;
    }

    public BigDecimal getListPrice() {
        return listPrice;
    }

    public void setListPrice(BigDecimal listPrice) {
        this.listPrice = listPrice;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getSortNum() {
        return sortNum;
    }

    public void setSortNum(BigDecimal sortNum) {
        this.sortNum = sortNum;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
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
}
