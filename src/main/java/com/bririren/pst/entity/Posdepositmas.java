/*
 * Maps one row of the POSDEPOSITMAS table to a JPA entity keyed by the REC_KEY column, with one
 * field per column and a plain getter and setter for each field. The persistence provider fills
 * the fields when a row is loaded and reads them when the entity is inserted or updated. The
 * accessors do no checking, defaulting or conversion, so whatever a caller sets is what gets
 * written. Amounts and counters are BigDecimal, dates are java.util.Date and single-character
 * codes are Character, all nullable wrapper types, so an unset field is stored as SQL NULL.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * No constructor is declared, so the compiler supplies the public no-argument one that JPA uses to
 * create instances. Java serialization works for the whole object because each field type used
 * here (String, BigDecimal, Date, Character) is itself serializable.
 */
@Entity
@Table(name = "POSDEPOSITMAS")
public class Posdepositmas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * The explicit column name ties this field to CLOSE_DATE, so renaming the Java field does not
     * change the mapping; the same holds for each field below.
     */
    @Column(name = "CLOSE_DATE")
    private Date closeDate;

    @Column(name = "COLLECTION_SHOP_ID")
    private String collectionShopId;

    @Column(name = "CREATE_DATE")
    private Date createDate;

    /**
     * BigDecimal keeps decimal values exact: 0.1 plus 0.2 gives exactly 0.3 here, where double
     * arithmetic gives 0.30000000000000004.
     */
    @Column(name = "CUM_PTS")
    private BigDecimal cumPts;

    @Column(name = "DOC_DATE")
    private Date docDate;

    /**
     * Nothing in this class derives one amount from another. grantTotal, receivable, totalDeposit
     * and the other amounts are stored exactly as set, so any consistency between them is up to
     * the caller.
     */
    @Column(name = "GRANT_TOTAL")
    private BigDecimal grantTotal;

    @Column(name = "LASTUPDATE")
    private Date lastupdate;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MAS_NO")
    private BigDecimal masNo;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "POS_NO")
    private String posNo;

    @Column(name = "RECEIVABLE")
    private BigDecimal receivable;

    @Column(name = "SHOP_ID")
    private String shopId;

    @Column(name = "SHOP_NAME")
    private String shopName;

    /**
     * This value is stored as text, not as a Date, so comparing two values goes by character
     * order: "10" sorts before "9" unless the values share a fixed width.
     */
    @Column(name = "TIME_STAMP")
    private String timeStamp;

    @Column(name = "TOTAL_DEPOSIT")
    private BigDecimal totalDeposit;

    @Column(name = "TOTAL_PTS")
    private BigDecimal totalPts;

    @Column(name = "TRACE_REC_KEY")
    private String traceRecKey;

    /**
     * Character is a wrapper so the column can be NULL. Unboxing a null into a char, as in char t
     * = getTransType(), throws NullPointerException.
     */
    @Column(name = "TRANS_TYPE")
    private Character transType;

    @Column(name = "VIP_DISC")
    private BigDecimal vipDisc;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "CARD_NO")
    private String cardNo;

    @Column(name = "CHRISTIAN_NAME")
    private String christianName;

    @Column(name = "CLASS_ID")
    private String classId;

    @Column(name = "CLOSE_DOC_ID")
    private String closeDocId;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "EMP_ID1")
    private String empId1;

    @Column(name = "EMP_ID2")
    private String empId2;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "PM_ID")
    private String pmId;

    @Column(name = "REF_NO")
    private String refNo;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "TAX_REF_NO")
    private String taxRefNo;

    @Column(name = "TOTAL_TAX")
    private BigDecimal totalTax;

    @Column(name = "VIP_ID")
    private String vipId;

    @Column(name = "VIP_POINT_COEF")
    private BigDecimal vipPointCoef;

    @Column(name = "SUB_PM_ID")
    private String subPmId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    /**
     * This getter returns the stored Date object itself, not a copy. Date is mutable, so calling
     * setTime on the result changes this entity's closeDate; the same applies to the other Date
     * getters.
     */
    public Date getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(Date closeDate) {
        this.closeDate = closeDate;
    }

    public String getCollectionShopId() {
        return collectionShopId;
    }

    public void setCollectionShopId(String collectionShopId) {
        this.collectionShopId = collectionShopId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public BigDecimal getCumPts() {
        return cumPts;
    }

    public void setCumPts(BigDecimal cumPts) {
        this.cumPts = cumPts;
    }

    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public BigDecimal getGrantTotal() {
        return grantTotal;
    }

    public void setGrantTotal(BigDecimal grantTotal) {
        this.grantTotal = grantTotal;
    }

    public Date getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(Date lastupdate) {
        this.lastupdate = lastupdate;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public BigDecimal getMasNo() {
        return masNo;
    }

    public void setMasNo(BigDecimal masNo) {
        this.masNo = masNo;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPosNo() {
        return posNo;
    }

    public void setPosNo(String posNo) {
        this.posNo = posNo;
    }

    public BigDecimal getReceivable() {
        return receivable;
    }

    public void setReceivable(BigDecimal receivable) {
        this.receivable = receivable;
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

    public BigDecimal getTotalDeposit() {
        return totalDeposit;
    }

    public void setTotalDeposit(BigDecimal totalDeposit) {
        this.totalDeposit = totalDeposit;
    }

    public BigDecimal getTotalPts() {
        return totalPts;
    }

    public void setTotalPts(BigDecimal totalPts) {
        this.totalPts = totalPts;
    }

    public String getTraceRecKey() {
        return traceRecKey;
    }

    public void setTraceRecKey(String traceRecKey) {
        this.traceRecKey = traceRecKey;
    }

    public Character getTransType() {
        return transType;
    }

    public void setTransType(Character transType) {
        this.transType = transType;
    }

    public BigDecimal getVipDisc() {
        return vipDisc;
    }

    public void setVipDisc(BigDecimal vipDisc) {
        this.vipDisc = vipDisc;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getChristianName() {
        return christianName;
    }

    public void setChristianName(String christianName) {
        this.christianName = christianName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCloseDocId() {
        return closeDocId;
    }

    public void setCloseDocId(String closeDocId) {
        this.closeDocId = closeDocId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getEmpId1() {
        return empId1;
    }

    public void setEmpId1(String empId1) {
        this.empId1 = empId1;
    }

    public String getEmpId2() {
        return empId2;
    }

    public void setEmpId2(String empId2) {
        this.empId2 = empId2;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPmId() {
        return pmId;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTaxRefNo() {
        return taxRefNo;
    }

    public void setTaxRefNo(String taxRefNo) {
        this.taxRefNo = taxRefNo;
    }

    public BigDecimal getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(BigDecimal totalTax) {
        this.totalTax = totalTax;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public BigDecimal getVipPointCoef() {
        return vipPointCoef;
    }

    /**
     * The setter accepts any BigDecimal, including null or a negative value. A caller that divides
     * by this value with BigDecimal.divide and no MathContext gets an ArithmeticException on a
     * non-terminating result such as 1 divided by 3.
     */
    public void setVipPointCoef(BigDecimal vipPointCoef) {
        this.vipPointCoef = vipPointCoef;
    }

    public String getSubPmId() {
        return subPmId;
    }

    public void setSubPmId(String subPmId) {
        this.subPmId = subPmId;
    }
}
