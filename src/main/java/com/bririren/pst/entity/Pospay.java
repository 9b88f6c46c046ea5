/*
 * Maps each row of the POSPAY table to one mutable object. The JPA annotations sit on the fields,
 * so the provider reads and writes the fields directly and the accessors serve only application
 * code. REC_KEY is the primary key and no generation strategy is declared, so a caller must assign
 * recKey before the object is persisted. Every other column is held in a reference type that can
 * be null. No getter or setter validates, converts or derives anything, so every rule on these
 * values lives in the code that fills them.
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
 * Instances are Serializable, and every field type used here (BigDecimal, BigInteger, String,
 * Date, Character) is itself Serializable, so a whole row can be serialized as one object.
 */
@Entity
@Table(name = "POSPAY")
public class Pospay implements Serializable {

    /**
     * The primary key is a BigDecimal, and BigDecimal.equals also compares scale: a key of 5 and
     * one of 5.0 are not equal, while compareTo returns 0 for them. Code that compares keys itself
     * should use compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "PAY_REF")
    private String payRef;

    @Column(name = "PM_ID")
    private String pmId;

    /**
     * The setter keeps the Date instance it is given and the getter returns that same instance,
     * for this field as for docDate and lastupdate. Changing that object after the call therefore
     * also changes this entity's value.
     */
    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "LASTUPDATE")
    private Date lastupdate;

    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "LOC_ID")
    private String locId;

    /**
     * This key is a BigInteger while recKey is a BigDecimal, so comparing it with any BigDecimal
     * needs a conversion such as new BigDecimal(mainRecKey). Converting the other way with
     * toBigInteger drops any fraction, turning 12.7 into 12.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigInteger mainRecKey;

    @Column(name = "MAS_NO")
    private BigDecimal masNo;

    /**
     * This is a BigInteger like mainRecKey, so the same conversion rule applies when it is
     * compared with BigDecimal values.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * Each amount from here to roundAmt is set on its own; no accessor recomputes one amount from
     * another.
     */
    @Column(name = "PAY_CHANGE")
    private BigDecimal payChange;

    @Column(name = "PAY_CURR_MONEY")
    private BigDecimal payCurrMoney;

    @Column(name = "PAY_MONEY")
    private BigDecimal payMoney;

    @Column(name = "PAY_RECEIVE")
    private BigDecimal payReceive;

    @Column(name = "POS_NO")
    private String posNo;

    /**
     * The Character wrapper lets a NULL column load as null. Unboxing it, in a switch or in a
     * comparison with a char literal, throws NullPointerException when the value is null.
     */
    @Column(name = "PTS_FLG")
    private Character ptsFlg;

    /**
     * The same null rule as ptsFlg applies; a comparison written as constant.equals(refFlg)
     * returns false on null instead of throwing.
     */
    @Column(name = "REF_FLG")
    private Character refFlg;

    @Column(name = "ROUND_AMT")
    private BigDecimal roundAmt;

    @Column(name = "SHOP_ID")
    private String shopId;

    @Column(name = "SHOP_NAME")
    private String shopName;

    /**
     * Unlike the three Date columns this is held as text, so any ordering or date arithmetic on it
     * must parse it first.
     */
    @Column(name = "TIME_STAMP")
    private String timeStamp;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "NAME")
    private String name;

    @Column(name = "PAY_CURR_ID")
    private String payCurrId;

    /**
     * BigDecimal multiplication adds the scales of its operands: 1.25 times 3.10 gives 3.8750,
     * four decimal places. A product stored into another column may need setScale first.
     */
    @Column(name = "PAY_CURR_RATE")
    private BigDecimal payCurrRate;

    @Column(name = "SUB_PM_ID")
    private String subPmId;

    /**
     * Returns null on a new instance until setRecKey runs.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * JPA does not allow changing the primary key of an instance that is already managed. Set the
     * key only on a new object, before persist.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getPayRef() {
        return payRef;
    }

    public void setPayRef(String payRef) {
        this.payRef = payRef;
    }

    public String getPmId() {
        return pmId;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public Date getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(Date lastupdate) {
        this.lastupdate = lastupdate;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public BigInteger getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigInteger mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigDecimal getMasNo() {
        return masNo;
    }

    public void setMasNo(BigDecimal masNo) {
        this.masNo = masNo;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getPayChange() {
        return payChange;
    }

    public void setPayChange(BigDecimal payChange) {
        this.payChange = payChange;
    }

    public BigDecimal getPayCurrMoney() {
        return payCurrMoney;
    }

    public void setPayCurrMoney(BigDecimal payCurrMoney) {
        this.payCurrMoney = payCurrMoney;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(BigDecimal payMoney) {
        this.payMoney = payMoney;
    }

    public BigDecimal getPayReceive() {
        return payReceive;
    }

    public void setPayReceive(BigDecimal payReceive) {
        this.payReceive = payReceive;
    }

    public String getPosNo() {
        return posNo;
    }

    public void setPosNo(String posNo) {
        this.posNo = posNo;
    }

    public Character getPtsFlg() {
        return ptsFlg;
    }

    public void setPtsFlg(Character ptsFlg) {
        this.ptsFlg = ptsFlg;
    }

    public Character getRefFlg() {
        return refFlg;
    }

    public void setRefFlg(Character refFlg) {
        this.refFlg = refFlg;
    }

    public BigDecimal getRoundAmt() {
        return roundAmt;
    }

    public void setRoundAmt(BigDecimal roundAmt) {
        this.roundAmt = roundAmt;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayCurrId() {
        return payCurrId;
    }

    public void setPayCurrId(String payCurrId) {
        this.payCurrId = payCurrId;
    }

    public BigDecimal getPayCurrRate() {
        return payCurrRate;
    }

    public void setPayCurrRate(BigDecimal payCurrRate) {
        this.payCurrRate = payCurrRate;
    }

    public String getSubPmId() {
        return subPmId;
    }

    /**
     * As with every setter here, the argument is stored as given, including null.
     */
    public void setSubPmId(String subPmId) {
        this.subPmId = subPmId;
    }
}
