/*
 * Maps each POS_SHOP_PAY_METHOD row to an object that ties a PM_ID and its BANK_ACC_ID to an
 * ORG_ID and SHOP_ID pair, with one flag and a sort number. The row is keyed by a REC_KEY that
 * callers assign, and JPA reads and writes the annotated fields directly.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POS_SHOP_PAY_METHOD")
public class PosShopPayMethod implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "PM_ID")
    private String pmId;

    @Column(name = "BANK_ACC_ID")
    private String bankAccId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "SHOP_ID")
    private String shopId;

    /**
     * Character rather than char, so a NULL column reads as null. The field keeps the column's
     * spelling, so JPQL must use suppervisorFlg exactly as written.
     */
    @Column(name = "SUPPERVISOR_FLG")
    private Character suppervisorFlg;

    /**
     * Ordering by sortNum compares numerically as BigDecimal, so 2 sorts before 10, unlike a
     * string sort. compareTo treats 2 and 2.0 as equal, while equals does not.
     */
    @Column(name = "SORT_NUM")
    private BigDecimal sortNum;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getPmId() {
        return pmId;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public String getBankAccId() {
        return bankAccId;
    }

    public void setBankAccId(String bankAccId) {
        this.bankAccId = bankAccId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public Character getSuppervisorFlg() {
        return suppervisorFlg;
    }

    public void setSuppervisorFlg(Character suppervisorFlg) {
        this.suppervisorFlg = suppervisorFlg;
    }

    public BigDecimal getSortNum() {
        return sortNum;
    }

    public void setSortNum(BigDecimal sortNum) {
        this.sortNum = sortNum;
    }
}
