/*
 * Maps each POS_SHOP_PRODUCT row to an object that pairs a BRAND_ID with a SHOP_ID, keyed by a
 * caller-assigned REC_KEY.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POS_SHOP_PRODUCT")
public class PosShopProduct implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "BRAND_ID")
    private String brandId;

    /**
     * Unlike the other shop-linked entities here, this row has no ORG_ID column, only SHOP_ID.
     * Filtering by ORG_ID therefore needs a join through another entity's columns.
     */
    @Column(name = "SHOP_ID")
    private String shopId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
