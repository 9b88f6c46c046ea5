/*
 * Maps one DAYCLOSELINE row: a BigDecimal key, six string identifier columns and a BigInteger
 * MAS_REC_KEY, each exposed through a plain getter and setter. The @Id sits on a field, so the JPA
 * provider reads and writes the fields directly, and the accessors serve only application code.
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
@Table(name = "DAYCLOSELINE")
public class Daycloseline implements Serializable {

    /**
     * No generator is declared, so the caller must set recKey before persisting. BigDecimal.equals
     * counts scale, so 5 and 5.0 differ under equals; compare keys with compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PAY_ACC_ID")
    private String payAccId;

    @Column(name = "SALE_ACC_ID")
    private String saleAccId;

    @Column(name = "SHOP_ID")
    private String shopId;

    @Column(name = "TRANS_TYPE")
    private String transType;

    /**
     * Typed BigInteger, unlike recKey, so comparing the two needs a conversion such as
     * recKey.toBigInteger().
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPayAccId() {
        return payAccId;
    }

    public void setPayAccId(String payAccId) {
        this.payAccId = payAccId;
    }

    public String getSaleAccId() {
        return saleAccId;
    }

    public void setSaleAccId(String saleAccId) {
        this.saleAccId = saleAccId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }
}
