/*
 * Maps a STKMAS_CUST row to a JPA entity. Each row ties a stkId to a custId and an orgId,
 * alongside a stkIdCust code, a currId, three BigDecimal amounts and a remark. With @Id on a
 * field, the provider accesses fields directly rather than through the accessors. Every value is
 * stored exactly as set, and none is derived from another inside this class.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKMAS_CUST")
public class StkmasCust implements Serializable {

    /**
     * The key is assigned by the caller because no generation strategy is declared. It alone
     * decides which row an instance maps to.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CUST_ID")
    private String custId;

    /**
     * BigDecimal keeps the column's exact decimal value and scale. For example, 1.0 and 1.00
     * compare equal with compareTo but not with equals, so amount checks should use compareTo.
     */
    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STK_ID_CUST")
    private String stkIdCust;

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

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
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

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStkIdCust() {
        return stkIdCust;
    }

    public void setStkIdCust(String stkIdCust) {
        this.stkIdCust = stkIdCust;
    }
}
