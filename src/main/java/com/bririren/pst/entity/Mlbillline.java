/*
 * Maps one row of MLBILLLINE to a mutable JPA entity. The provider reads and writes the annotated
 * fields directly, so the getters and setters serve only application code. Rows are tied to other
 * tables only through plain numeric key columns such as MAIN_REC_KEY, MAS_REC_KEY and ORI_REC_KEY,
 * with no mapped associations. Loading a line therefore never loads a related row, and callers
 * must join or look up by those values themselves.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLBILLLINE")
public class Mlbillline implements Serializable {

    /**
     * No generated-value annotation is present, so REC_KEY must be assigned before persist; equals
     * and hashCode are not overridden, so two instances with the same key compare unequal unless
     * they are the same object.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Boxed Character rather than char, so a NULL column loads as null instead of failing;
     * unboxing it without a check throws NullPointerException.
     */
    @Column(name = "CHG_FLG")
    private Character chgFlg;

    @Column(name = "CHG_ID")
    private String chgId;

    @Column(name = "CREATOR_USER_ID")
    private String creatorUserId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    /**
     * Kept as BigDecimal, so comparisons with other keys should use compareTo: equals treats 5 and
     * 5.0 as different because their scales differ.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "ORI_REC_KEY")
    private BigDecimal oriRecKey;

    @Column(name = "PUR_ACC_ID")
    private String purAccId;

    @Column(name = "PUR_CURR_ID")
    private String purCurrId;

    /**
     * Stored as given; nothing here relates it to PUR_PRICE or NET_PRICE, so any conversion
     * between them is done by callers.
     */
    @Column(name = "PUR_CURR_RATE")
    private BigDecimal purCurrRate;

    @Column(name = "PUR_PRICE")
    private BigDecimal purPrice;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_QTY")
    private BigDecimal uomQty;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getChgFlg() {
        return chgFlg;
    }

    public void setChgFlg(Character chgFlg) {
        this.chgFlg = chgFlg;
    }

    public String getChgId() {
        return chgId;
    }

    public void setChgId(String chgId) {
        this.chgId = chgId;
    }

    public String getCreatorUserId() {
        return creatorUserId;
    }

    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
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

    public BigDecimal getOriRecKey() {
        return oriRecKey;
    }

    public void setOriRecKey(BigDecimal oriRecKey) {
        this.oriRecKey = oriRecKey;
    }

    public String getPurAccId() {
        return purAccId;
    }

    public void setPurAccId(String purAccId) {
        this.purAccId = purAccId;
    }

    public String getPurCurrId() {
        return purCurrId;
    }

    public void setPurCurrId(String purCurrId) {
        this.purCurrId = purCurrId;
    }

    public BigDecimal getPurCurrRate() {
        return purCurrRate;
    }

    public void setPurCurrRate(BigDecimal purCurrRate) {
        this.purCurrRate = purCurrRate;
    }

    public BigDecimal getPurPrice() {
        return purPrice;
    }

    public void setPurPrice(BigDecimal purPrice) {
        this.purPrice = purPrice;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public BigDecimal getUomQty() {
        return uomQty;
    }

    public void setUomQty(BigDecimal uomQty) {
        this.uomQty = uomQty;
    }
}
