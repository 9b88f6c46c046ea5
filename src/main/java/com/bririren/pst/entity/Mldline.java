/*
 * Maps one MLDLINE row to a mutable JPA entity with key columns, an item number, a shipping
 * amount, source document fields and a flag. Most key columns are BigDecimal, but SRC_REC_KEY is
 * BigInteger, so matching it against a BigDecimal REC_KEY needs a conversion such as toBigInteger
 * or new BigDecimal(value). No associations are mapped, so linked rows are found only through
 * queries on these values.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLDLINE")
public class Mldline implements Serializable {

    /**
     * No generator is declared; REC_KEY must be assigned before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Boxed Character, so a NULL column loads as null and must be checked before unboxing.
     */
    @Column(name = "ARR_COL_FLG")
    private Character arrColFlg;

    /**
     * BigDecimal, so ordering lines by item number should use compareTo; equals treats 3 and 3.0
     * as different.
     */
    @Column(name = "ITEM_NO")
    private BigDecimal itemNo;

    @Column(name = "LANDED_ITEM")
    private String landedItem;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "MLLOC_ID")
    private String mllocId;

    @Column(name = "PKG_UOM")
    private String pkgUom;

    /**
     * Kept exact as BigDecimal; nothing in this class adds it into TOTAL_SHIP_AMT of MLDMAS or any
     * other total, so callers keep such totals in step.
     */
    @Column(name = "SHIP_AMT")
    private BigDecimal shipAmt;

    @Column(name = "SRC_DOC_DATE")
    private Date srcDocDate;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    /**
     * BigInteger holds whole numbers only, so a source key with a fractional part cannot be stored
     * here; converting from BigDecimal with toBigIntegerExact throws ArithmeticException for such
     * a value, while toBigInteger drops the fraction.
     */
    @Column(name = "SRC_REC_KEY")
    private BigInteger srcRecKey;

    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "TRANSPORT_ID")
    private String transportId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getArrColFlg() {
        return arrColFlg;
    }

    public void setArrColFlg(Character arrColFlg) {
        this.arrColFlg = arrColFlg;
    }

    public BigDecimal getItemNo() {
        return itemNo;
    }

    public void setItemNo(BigDecimal itemNo) {
        this.itemNo = itemNo;
    }

    public String getLandedItem() {
        return landedItem;
    }

    public void setLandedItem(String landedItem) {
        this.landedItem = landedItem;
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

    public String getMllocId() {
        return mllocId;
    }

    public void setMllocId(String mllocId) {
        this.mllocId = mllocId;
    }

    public String getPkgUom() {
        return pkgUom;
    }

    public void setPkgUom(String pkgUom) {
        this.pkgUom = pkgUom;
    }

    public BigDecimal getShipAmt() {
        return shipAmt;
    }

    public void setShipAmt(BigDecimal shipAmt) {
        this.shipAmt = shipAmt;
    }

    public Date getSrcDocDate() {
        return srcDocDate;
    }

    /**
     * Keeps the caller's Date instance, so later changes to that object also change this entity.
     */
    public void setSrcDocDate(Date srcDocDate) {
        this.srcDocDate = srcDocDate;
    }

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String srcDocId) {
        this.srcDocId = srcDocId;
    }

    public String getSrcLocId() {
        return srcLocId;
    }

    public void setSrcLocId(String srcLocId) {
        this.srcLocId = srcLocId;
    }

    public BigInteger getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigInteger srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getTransportId() {
        return transportId;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }
}
