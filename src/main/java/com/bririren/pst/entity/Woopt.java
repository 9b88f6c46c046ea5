/*
 * Maps each row of the WOOPT table to one mutable object through JPA, with one field per column
 * and a plain getter and setter for each field. Because the @Id sits on a field, JPA uses field
 * access: the persistence provider reads and writes the fields directly, and the accessors serve
 * only application code. The record links to other rows only through the numeric key columns it
 * stores, and none of them is mapped as an association, so loading a row pulls in nothing else. No
 * method here checks, derives or converts a value.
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

/**
 * JPA builds instances through the implicit no-argument constructor, so adding a constructor with
 * parameters would also need an explicit no-argument one. A new instance has every field null, and
 * a null column stays null, since all field types are objects. equals and hashCode are not
 * overridden, so two instances holding the same recKey are equal only when they are the same
 * object. This matters for sets and map keys.
 */
@Entity
@Table(name = "WOOPT")
public class Woopt implements Serializable {

    /**
     * recKey is the primary key, and no generated-value annotation is declared, so the caller must
     * assign it before persist. BigDecimal equality counts scale: 5 and 5.0 differ under equals,
     * yet compareTo returns 0 for them, so key comparisons should use compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "BAD_QTY")
    private BigDecimal badQty;

    @Column(name = "COMP_QTY")
    private BigDecimal compQty;

    @Column(name = "CONVERT_RATE")
    private BigDecimal convertRate;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "DURATION")
    private BigDecimal duration;

    /**
     * endDate, like startDate and wpoDocDate, is a mutable java.util.Date held by reference. The
     * getter returns the stored object and the setter keeps the caller's object, so changing
     * either object later changes this entity's state without any setter call.
     */
    @Column(name = "END_DATE")
    private Date endDate;

    @Column(name = "HOLD_QTY")
    private BigDecimal holdQty;

    /**
     * mainRecKey and masRecKey are BigInteger here, while recKey, mpsRecKey, wpoRecKey and the
     * matching columns in the other entities are BigDecimal. Comparing them with those needs a
     * conversion first, such as new BigDecimal(mainRecKey), since equals between a BigInteger and
     * a BigDecimal is always false.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigInteger mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "MPS_REC_KEY")
    private BigDecimal mpsRecKey;

    @Column(name = "OPEN_QTY")
    private BigDecimal openQty;

    @Column(name = "OPT_ID")
    private String optId;

    @Column(name = "OPT_NO")
    private String optNo;

    /**
     * optType is a Character, so a null column gives null, and unboxing it to char without a null
     * check throws NullPointerException.
     */
    @Column(name = "OPT_TYPE")
    private Character optType;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PRE_OPT_NO")
    private String preOptNo;

    @Column(name = "PRICE")
    private BigDecimal price;

    @Column(name = "REF1")
    private String ref1;

    @Column(name = "REF2")
    private String ref2;

    @Column(name = "REF3")
    private String ref3;

    @Column(name = "REF4")
    private String ref4;

    @Column(name = "REWORK_QTY")
    private BigDecimal reworkQty;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "START_DATE")
    private Date startDate;

    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "SUPP_NAME")
    private String suppName;

    @Column(name = "TRN_QTY")
    private BigDecimal trnQty;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "WPO_DOC_DATE")
    private Date wpoDocDate;

    @Column(name = "WPO_DOC_ID")
    private String wpoDocId;

    @Column(name = "WPO_LOC_ID")
    private String wpoLocId;

    /**
     * wpoRecKey is stored as a bare number beside wpoDocId and wpoDocDate, and nothing ties the
     * three together, so each must be set on its own.
     */
    @Column(name = "WPO_REC_KEY")
    private BigDecimal wpoRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getBadQty() {
        return badQty;
    }

    public void setBadQty(BigDecimal badQty) {
        this.badQty = badQty;
    }

    public BigDecimal getCompQty() {
        return compQty;
    }

    public void setCompQty(BigDecimal compQty) {
        this.compQty = compQty;
    }

    public BigDecimal getConvertRate() {
        return convertRate;
    }

    public void setConvertRate(BigDecimal convertRate) {
        this.convertRate = convertRate;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BigDecimal getDuration() {
        return duration;
    }

    public void setDuration(BigDecimal duration) {
        this.duration = duration;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public BigDecimal getHoldQty() {
        return holdQty;
    }

    public void setHoldQty(BigDecimal holdQty) {
        this.holdQty = holdQty;
    }

    public BigInteger getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigInteger mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigDecimal getMpsRecKey() {
        return mpsRecKey;
    }

    public void setMpsRecKey(BigDecimal mpsRecKey) {
        this.mpsRecKey = mpsRecKey;
    }

    public BigDecimal getOpenQty() {
        return openQty;
    }

    public void setOpenQty(BigDecimal openQty) {
        this.openQty = openQty;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public String getOptNo() {
        return optNo;
    }

    public void setOptNo(String optNo) {
        this.optNo = optNo;
    }

    public Character getOptType() {
        return optType;
    }

    public void setOptType(Character optType) {
        this.optType = optType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPreOptNo() {
        return preOptNo;
    }

    public void setPreOptNo(String preOptNo) {
        this.preOptNo = preOptNo;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getRef1() {
        return ref1;
    }

    public void setRef1(String ref1) {
        this.ref1 = ref1;
    }

    public String getRef2() {
        return ref2;
    }

    public void setRef2(String ref2) {
        this.ref2 = ref2;
    }

    public String getRef3() {
        return ref3;
    }

    public void setRef3(String ref3) {
        this.ref3 = ref3;
    }

    public String getRef4() {
        return ref4;
    }

    public void setRef4(String ref4) {
        this.ref4 = ref4;
    }

    public BigDecimal getReworkQty() {
        return reworkQty;
    }

    public void setReworkQty(BigDecimal reworkQty) {
        this.reworkQty = reworkQty;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getSuppName() {
        return suppName;
    }

    public void setSuppName(String suppName) {
        this.suppName = suppName;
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

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public Date getWpoDocDate() {
        return wpoDocDate;
    }

    public void setWpoDocDate(Date wpoDocDate) {
        this.wpoDocDate = wpoDocDate;
    }

    public String getWpoDocId() {
        return wpoDocId;
    }

    public void setWpoDocId(String wpoDocId) {
        this.wpoDocId = wpoDocId;
    }

    public String getWpoLocId() {
        return wpoLocId;
    }

    public void setWpoLocId(String wpoLocId) {
        this.wpoLocId = wpoLocId;
    }

    public BigDecimal getWpoRecKey() {
        return wpoRecKey;
    }

    public void setWpoRecKey(BigDecimal wpoRecKey) {
        this.wpoRecKey = wpoRecKey;
    }
}
