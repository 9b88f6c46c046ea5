/*
 * Maps one row of POSMAS_HOLD as a JPA entity. Every column it maps also appears in Posmas under
 * the same column name and Java type. It lacks some Posmas columns, such as ROUND_AMT,
 * REF_DOC_DATE, SUB_PM_ID and the EINV_ and QR_ groups. The two classes share no code or
 * supertype, so moving a row between them means copying field by field, and any column left out of
 * the copy stays null. The provider accesses fields directly because @Id is on a field; the
 * accessors only store and return values.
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
 * The JPQL entity name is PosmasHold, which must stay distinct from the name of every other entity
 * in the persistence unit. The implicit public no-argument constructor is what the provider calls
 * when it loads a row.
 */
@Entity
@Table(name = "POSMAS_HOLD")
public class PosmasHold implements Serializable {

    /**
     * REC_KEY is the key here as it is in Posmas, again without generation, so it must be set
     * before persist. Each table has its own primary key, and nothing in either class checks
     * whether a key used in one is present in the other.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "BEFORE_DISC")
    private BigDecimal beforeDisc;

    @Column(name = "CARD_NO")
    private String cardNo;

    /**
     * CHANGE maps to a BigDecimal like the other amount columns and is stored exactly as given,
     * with no rounding or sign check.
     */
    @Column(name = "CHANGE")
    private BigDecimal change;

    /**
     * CHECKIN and CHECKOUT are two independent Date columns. No code here orders them, so checkout
     * may be earlier than checkin, or null.
     */
    @Column(name = "CHECKIN")
    private Date checkin;

    @Column(name = "CHECKOUT")
    private Date checkout;

    @Column(name = "CHRISTIAN_NAME")
    private String christianName;

    @Column(name = "CLASS_ID")
    private String classId;

    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "CUM_PTS")
    private BigDecimal cumPts;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "DEPOSIT_TYPE")
    private String depositType;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "EMP_ID1")
    private String empId1;

    @Column(name = "EMP_ID2")
    private String empId2;

    @Column(name = "GRANT_TOTAL")
    private BigDecimal grantTotal;

    @Column(name = "GRANT_TOTAL_DEPOSIT")
    private BigDecimal grantTotalDeposit;

    /**
     * HEAD_COUNT, LINE_COUNT and PAY_COUNT are boxed Integers, so a NULL column gives null, and
     * unboxing it to int throws NullPointerException.
     */
    @Column(name = "HEAD_COUNT")
    private Integer headCount;

    /**
     * LASTUPDATE and LASTUPDATE_USER_ID get no automatic refresh from this class; whoever saves
     * the entity must set them.
     */
    @Column(name = "LASTUPDATE")
    private Date lastupdate;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LINE_COUNT")
    private Integer lineCount;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "LUMPSUM_DISC")
    private BigDecimal lumpsumDisc;

    /**
     * MAS_NO is the only form of this number here. Posmas also has a MAS_NO_CHR column, so copying
     * a row into Posmas leaves masNoChr null unless the caller sets it.
     */
    @Column(name = "MAS_NO")
    private BigDecimal masNo;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PAY_COUNT")
    private Integer payCount;

    @Column(name = "PAY_MONEY")
    private BigDecimal payMoney;

    @Column(name = "PAY_VOUCHER")
    private BigDecimal payVoucher;

    @Column(name = "PM_ID")
    private String pmId;

    @Column(name = "POS_NO")
    private String posNo;

    @Column(name = "RECEIVABLE")
    private BigDecimal receivable;

    @Column(name = "RECEIVE")
    private BigDecimal receive;

    @Column(name = "REF_DOC_ID")
    private String refDocId;

    @Column(name = "REF_NO")
    private String refNo;

    @Column(name = "REMARK")
    private String remark;

    /**
     * SHOP_ID and SHOP_NAME are both stored, and no setter keeps the name in step with the id.
     */
    @Column(name = "SHOP_ID")
    private String shopId;

    @Column(name = "SHOP_NAME")
    private String shopName;

    /**
     * STATUS_FLG, TAX_FLG and TRANS_TYPE are boxed Characters and read back as null for NULL
     * columns. Compare them with Character.valueOf('X').equals(field) to avoid unboxing null.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "TAX_FLG")
    private Character taxFlg;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TAX_INV_NO")
    private String taxInvNo;

    @Column(name = "TAX_RATE")
    private BigDecimal taxRate;

    @Column(name = "TAX_REF_NO")
    private String taxRefNo;

    /**
     * TIME_STAMP is text here as it is in Posmas, so copying it between the two entities needs no
     * conversion.
     */
    @Column(name = "TIME_STAMP")
    private String timeStamp;

    @Column(name = "TOTAL_DEPOSIT")
    private BigDecimal totalDeposit;

    @Column(name = "TOTAL_DISC")
    private BigDecimal totalDisc;

    @Column(name = "TOTAL_NET")
    private BigDecimal totalNet;

    @Column(name = "TOTAL_TAX")
    private BigDecimal totalTax;

    /**
     * TRACE_REC_KEY is a String while recKey is a BigDecimal, so relating them needs an explicit
     * conversion. Scale changes the text: 7 and 7.00 print differently.
     */
    @Column(name = "TRACE_REC_KEY")
    private String traceRecKey;

    @Column(name = "TRANS_TYPE")
    private Character transType;

    @Column(name = "VIP_ID")
    private String vipId;

    @Column(name = "ZONE_ID")
    private String zoneId;

    /**
     * Returns null until setRecKey has been called on a new instance.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * Set this only before the entity is first persisted; JPA does not allow changing the key of a
     * managed instance.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getBeforeDisc() {
        return beforeDisc;
    }

    public void setBeforeDisc(BigDecimal beforeDisc) {
        this.beforeDisc = beforeDisc;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public BigDecimal getChange() {
        return change;
    }

    public void setChange(BigDecimal change) {
        this.change = change;
    }

    public Date getCheckin() {
        return checkin;
    }

    public void setCheckin(Date checkin) {
        this.checkin = checkin;
    }

    public Date getCheckout() {
        return checkout;
    }

    public void setCheckout(Date checkout) {
        this.checkout = checkout;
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

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Stores the given Date reference itself, so the caller and the entity share one mutable
     * object.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public BigDecimal getCumPts() {
        return cumPts;
    }

    public void setCumPts(BigDecimal cumPts) {
        this.cumPts = cumPts;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    /**
     * The rate is only stored; no amount in this class is converted with it.
     */
    public BigDecimal getCurrRate() {
        return currRate;
    }

    public void setCurrRate(BigDecimal currRate) {
        this.currRate = currRate;
    }

    public String getDepositType() {
        return depositType;
    }

    public void setDepositType(String depositType) {
        this.depositType = depositType;
    }

    /**
     * Returns the stored Date object, so editing it changes this entity's docDate.
     */
    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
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

    public BigDecimal getGrantTotal() {
        return grantTotal;
    }

    /**
     * Stores the value as given. grantTotal is not recomputed from totalNet, totalDisc or
     * totalDeposit, and none of those change with it.
     */
    public void setGrantTotal(BigDecimal grantTotal) {
        this.grantTotal = grantTotal;
    }

    public BigDecimal getGrantTotalDeposit() {
        return grantTotalDeposit;
    }

    public void setGrantTotalDeposit(BigDecimal grantTotalDeposit) {
        this.grantTotalDeposit = grantTotalDeposit;
    }

    public Integer getHeadCount() {
        return headCount;
    }

    public void setHeadCount(Integer headCount) {
        this.headCount = headCount;
    }

    public Date getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(Date lastupdate) {
        this.lastupdate = lastupdate;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public Integer getLineCount() {
        return lineCount;
    }

    public void setLineCount(Integer lineCount) {
        this.lineCount = lineCount;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public BigDecimal getLumpsumDisc() {
        return lumpsumDisc;
    }

    public void setLumpsumDisc(BigDecimal lumpsumDisc) {
        this.lumpsumDisc = lumpsumDisc;
    }

    /**
     * The returned BigDecimal's scale follows the column, so compare with compareTo; 3 and 3.0
     * differ under equals.
     */
    public BigDecimal getMasNo() {
        return masNo;
    }

    public void setMasNo(BigDecimal masNo) {
        this.masNo = masNo;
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

    public Integer getPayCount() {
        return payCount;
    }

    public void setPayCount(Integer payCount) {
        this.payCount = payCount;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(BigDecimal payMoney) {
        this.payMoney = payMoney;
    }

    public BigDecimal getPayVoucher() {
        return payVoucher;
    }

    public void setPayVoucher(BigDecimal payVoucher) {
        this.payVoucher = payVoucher;
    }

    public String getPmId() {
        return pmId;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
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

    /**
     * No relation between receivable, receive, change and the totals is enforced; each setter
     * accepts any value, including null.
     */
    public void setReceivable(BigDecimal receivable) {
        this.receivable = receivable;
    }

    public BigDecimal getReceive() {
        return receive;
    }

    public void setReceive(BigDecimal receive) {
        this.receive = receive;
    }

    public String getRefDocId() {
        return refDocId;
    }

    public void setRefDocId(String refDocId) {
        this.refDocId = refDocId;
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

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public Character getTaxFlg() {
        return taxFlg;
    }

    public void setTaxFlg(Character taxFlg) {
        this.taxFlg = taxFlg;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getTaxInvNo() {
        return taxInvNo;
    }

    public void setTaxInvNo(String taxInvNo) {
        this.taxInvNo = taxInvNo;
    }

    /**
     * A rate read as 0.050 equals 0.05 only under compareTo, not under equals, because the scales
     * differ.
     */
    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public String getTaxRefNo() {
        return taxRefNo;
    }

    public void setTaxRefNo(String taxRefNo) {
        this.taxRefNo = taxRefNo;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * Accepts any String, including null, with no format check.
     */
    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public BigDecimal getTotalDeposit() {
        return totalDeposit;
    }

    public void setTotalDeposit(BigDecimal totalDeposit) {
        this.totalDeposit = totalDeposit;
    }

    public BigDecimal getTotalDisc() {
        return totalDisc;
    }

    public void setTotalDisc(BigDecimal totalDisc) {
        this.totalDisc = totalDisc;
    }

    public BigDecimal getTotalNet() {
        return totalNet;
    }

    public void setTotalNet(BigDecimal totalNet) {
        this.totalNet = totalNet;
    }

    public BigDecimal getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(BigDecimal totalTax) {
        this.totalTax = totalTax;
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

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public String getZoneId() {
        return zoneId;
    }

    /**
     * There is no SUB_PM_ID or TIMESLOT_ID mapping in this class, so those Posmas values have
     * nowhere to go here.
     */
    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
