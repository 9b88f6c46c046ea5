/*
 * Maps a row of POS_VIP_OPTOMETRY to a JPA entity linking a VIP_ID to an ORG_ID and SHOP_ID with a
 * one-character TYPE, keyed by REC_KEY. Each link is a plain value with no mapped association.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POS_VIP_OPTOMETRY")
public class PosVipOptometry implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "SHOP_ID")
    private String shopId;

    /**
     * TYPE is a nullable Character whose allowed values are not defined in this code. Any letter,
     * or null, is stored as given, and unboxing null to char throws NullPointerException.
     */
    @Column(name = "TYPE")
    private Character type;

    @Column(name = "VIP_ID")
    private String vipId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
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

    public Character getType() {
        return type;
    }

    public void setType(Character type) {
        this.type = type;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }
}
