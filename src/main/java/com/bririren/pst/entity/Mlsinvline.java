/*
 * Maps each row of table MLSINVLINE to an object with a numeric key, numeric ITEM_NO, NET_PRICE
 * and UOM_QTY, a one-character CHG_FLG and text columns, all accessed by JPA through the fields.
 * MAIN_REC_KEY, MAS_REC_KEY and ORI_REC_KEY are stored as plain numbers, so JPA loads no other row
 * through them. No field is computed from another, and NET_PRICE is not derived from UOM_QTY here,
 * so any relation between them holds only as callers set it.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLSINVLINE")
public class Mlsinvline implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CHG_FLG")
    private Character chgFlg;

    @Column(name = "CHG_ID")
    private String chgId;

    /**
     * The user columns here are CREATOR_USER_ID and LAST_UPDATE_USER_ID, unlike CREATE_USER_ID and
     * LASTUPDATE_USER_ID on Mlmas, so a query copied between the two classes must change the
     * names.
     */
    @Column(name = "CREATOR_USER_ID")
    private String creatorUserId;

    @Column(name = "ITEM_NO")
    private BigDecimal itemNo;

    @Column(name = "LAST_UPDATE_USER_ID")
    private String lastUpdateUserId;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    /**
     * BigDecimal keeps scale, so 5.0 and 5.00 differ under equals but compare equal with
     * compareTo; use compareTo when checking prices or quantities.
     */
    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "ORI_REC_KEY")
    private BigDecimal oriRecKey;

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

    public BigDecimal getItemNo() {
        return itemNo;
    }

    public void setItemNo(BigDecimal itemNo) {
        this.itemNo = itemNo;
    }

    public String getLastUpdateUserId() {
        return lastUpdateUserId;
    }

    public void setLastUpdateUserId(String lastUpdateUserId) {
        this.lastUpdateUserId = lastUpdateUserId;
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

    public BigDecimal getOriRecKey() {
        return oriRecKey;
    }

    public void setOriRecKey(BigDecimal oriRecKey) {
        this.oriRecKey = oriRecKey;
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
