/*
 * Maps each POS_SHOP_EMP row to an object that links an EMP_ID to an ORG_ID and SHOP_ID pair,
 * keyed by a REC_KEY that callers assign before persisting.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POS_SHOP_EMP")
public class PosShopEmp implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * No column sets nullable=false, so a NULL ORG_ID or SHOP_ID loads as a null field, and
     * callers comparing shop values have to handle null.
     */
    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "SHOP_ID")
    private String shopId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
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
}
