/*
 * Maps rows of TRN_FROM_WOFGR to TrnFromWofgr objects through JPA, with one private field per
 * column and a getter and setter for each. Because @Id sits on a field, field access applies, and
 * the provider reads and writes the fields directly. Besides identifying strings, the row carries
 * two quantities, BAL_QTY and TRN_QTY, which use different numeric types. The class relates
 * neither quantity to the other.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPQL must name this entity TrnFromWofgr. The implicit no-argument constructor is what the
 * provider calls. Without a declared serialVersionUID, any change to the fields changes the
 * serialized form.
 */
@Entity
@Table(name = "TRN_FROM_WOFGR")
public class TrnFromWofgr implements Serializable {

    /**
     * REC_KEY is the primary key with no generator. It must be assigned before persist and left
     * unchanged while the entity is managed.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * BAL_QTY is a BigInteger, so it holds whole numbers only. TRN_QTY below is a BigDecimal that
     * keeps a fractional part, so a TRN_QTY of 2.5 is kept exactly while BAL_QTY has no way to
     * hold 2.5.
     */
    @Column(name = "BAL_QTY")
    private BigInteger balQty;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REMARK")
    private String remark;

    /**
     * STATUS_FLG uses the Character wrapper, so a null column loads as null, and unboxing it
     * without a check throws NullPointerException.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "STKATTR2")
    private String stkattr2;

    @Column(name = "STKATTR3")
    private String stkattr3;

    /**
     * In this table only STKATTR3 to STKATTR5 have matching _ID columns. Each name and id pair is
     * two independent fields that are set separately.
     */
    @Column(name = "STKATTR3_ID")
    private String stkattr3Id;

    @Column(name = "STKATTR4")
    private String stkattr4;

    @Column(name = "STKATTR4_ID")
    private String stkattr4Id;

    @Column(name = "STKATTR5")
    private String stkattr5;

    @Column(name = "STKATTR5_ID")
    private String stkattr5Id;

    /**
     * stkId, storeId, locId and orgId are plain strings rather than JPA relationships, so nothing
     * related is loaded or checked through them.
     */
    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STORE_ID")
    private String storeId;

    /**
     * BigDecimal keeps the column's scale, so 2.50 and 2.5 are unequal under equals but equal
     * under compareTo. Use compareTo when comparing quantities.
     */
    @Column(name = "TRN_QTY")
    private BigDecimal trnQty;

    @Column(name = "UOM_ID")
    private String uomId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * Set only on new instances before persist, because JPA does not allow changing the key of a
     * managed entity.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigInteger getBalQty() {
        return balQty;
    }

    public void setBalQty(BigInteger balQty) {
        this.balQty = balQty;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getStkattr1() {
        return stkattr1;
    }

    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String stkattr2) {
        this.stkattr2 = stkattr2;
    }

    public String getStkattr3() {
        return stkattr3;
    }

    public void setStkattr3(String stkattr3) {
        this.stkattr3 = stkattr3;
    }

    public String getStkattr3Id() {
        return stkattr3Id;
    }

    public void setStkattr3Id(String stkattr3Id) {
        this.stkattr3Id = stkattr3Id;
    }

    public String getStkattr4() {
        return stkattr4;
    }

    public void setStkattr4(String stkattr4) {
        this.stkattr4 = stkattr4;
    }

    public String getStkattr4Id() {
        return stkattr4Id;
    }

    public void setStkattr4Id(String stkattr4Id) {
        this.stkattr4Id = stkattr4Id;
    }

    public String getStkattr5() {
        return stkattr5;
    }

    public void setStkattr5(String stkattr5) {
        this.stkattr5 = stkattr5;
    }

    public String getStkattr5Id() {
        return stkattr5Id;
    }

    public void setStkattr5Id(String stkattr5Id) {
        this.stkattr5Id = stkattr5Id;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public BigDecimal getTrnQty() {
        return trnQty;
    }

    public void setTrnQty(BigDecimal trnQty) {
        this.trnQty = trnQty;
    }

    public String getUomId() {
        return uomId;
    }

    /**
     * Like the other setters in this class, this stores the value unchanged, null included, with
     * no validation.
     */
    public void setUomId(String uomId) {
        this.uomId = uomId;
    }
}
