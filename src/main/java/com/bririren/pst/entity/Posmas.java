/*
 * Maps one row of the POSMAS table to a JPA entity, with one annotated field per column and a
 * public getter and setter pair per field. Because @Id sits on a field, the provider reads and
 * writes the fields directly, so the accessors serve only application code and add no logic: each
 * setter stores its argument unchanged and each getter returns the stored reference. No field is
 * derived from another and nothing is validated. The class keeps no state beyond its columns, so
 * callers are responsible for keeping the values consistent with each other.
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
 * The JPA entity name defaults to the class name, so JPQL queries refer to Posmas while the SQL
 * goes to POSMAS. No constructor is declared, so the compiler supplies the public no-argument one
 * that the provider uses to create an instance before filling its fields from a row.
 */
@Entity
@Table(name = "POSMAS")
public class Posmas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Every Date field here holds a java.util.Date, which is mutable. The getters hand back the
     * stored object itself, so changing a returned Date changes this entity's state.
     */
    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    /**
     * EINV_CODE1 to EINV_CODE3 are three independent String columns; no setter reads or updates
     * the others, so any rule linking them is kept outside this class.
     */
    @Column(name = "EINV_CODE1")
    private String einvCode1;

    @Column(name = "EINV_CODE2")
    private String einvCode2;

    @Column(name = "EINV_CODE3")
    private String einvCode3;

    @Column(name = "EINV_TYPE")
    private String einvType;

    /**
     * MAS_NO_CHR is a String column separate from the BigDecimal masNo. Setting one never touches
     * the other, so code that changes masNo must also set masNoChr itself if the two are expected
     * to agree.
     */
    @Column(name = "MAS_NO_CHR")
    private String masNoChr;

    /**
     * Character fields map to single-character columns and are boxed, so a NULL column reads back
     * as null rather than a default character. Comparing with == against a char literal unboxes
     * the field and throws NullPointerException on null; Character.valueOf('Y').equals(field)
     * instead returns false.
     */
    @Column(name = "PRINTMARK_FLG")
    private Character printmarkFlg;

    /**
     * QR_CODE, QR_CODE1, QR_CODE2 and QR_RANDOM are kept as four unrelated Strings; nothing here
     * joins them or splits them.
     */
    @Column(name = "QR_CODE")
    private String qrCode;

    @Column(name = "QR_CODE1")
    private String qrCode1;

    @Column(name = "QR_CODE2")
    private String qrCode2;

    @Column(name = "QR_RANDOM")
    private String qrRandom;

    @Column(name = "RETURN_ID")
    private String returnId;

    @Column(name = "SHOP_ID")
    private String shopId;

    @Column(name = "TAX_DOC_BARCODE")
    private String taxDocBarcode;

    @Column(name = "TAX_INV_NO")
    private String taxInvNo;

    @Column(name = "TAX_PERIOD")
    private String taxPeriod;

    /**
     * Rate and amount columns use BigDecimal, so stored values keep their exact decimal digits.
     * Arithmetic on them must use BigDecimal methods, and divide without a scale or MathContext
     * throws ArithmeticException for a non-terminating result such as 1 divided by 3.
     */
    @Column(name = "TAX_RATE")
    private BigDecimal taxRate;

    @Column(name = "TAX_REF_NO")
    private String taxRefNo;

    @Column(name = "TAX_YEAR")
    private String taxYear;

    @Column(name = "TOTAL_NET")
    private BigDecimal totalNet;

    @Column(name = "TOTAL_TAX")
    private BigDecimal totalTax;

    @Column(name = "TRANS_TYPE")
    private Character transType;

    @Column(name = "VIP_ID")
    private String vipId;

    @Column(name = "CARD_NO")
    private String cardNo;

    @Column(name = "CLASS_ID")
    private String classId;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "CURR_ID")
    private String currId;

    /**
     * CURR_ID and CURR_RATE are separate columns. No method converts amounts with currRate, so
     * every BigDecimal amount here is stored exactly as it was set.
     */
    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "EMP_ID1")
    private String empId1;

    @Column(name = "EMP_ID2")
    private String empId2;

    @Column(name = "GRANT_TOTAL")
    private BigDecimal grantTotal;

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

    @Column(name = "REF_DOC_DATE")
    private Date refDocDate;

    @Column(name = "REF_DOC_ID")
    private String refDocId;

    @Column(name = "TOTAL_DEPOSIT")
    private BigDecimal totalDeposit;

    @Column(name = "TOTAL_STK_QTY")
    private BigDecimal totalStkQty;

    @Column(name = "BEFORE_DISC")
    private BigDecimal beforeDisc;

    @Column(name = "CHANGE")
    private BigDecimal change;

    @Column(name = "CHECKOUT")
    private Date checkout;

    @Column(name = "CLOSE_DATE")
    private Date closeDate;

    @Column(name = "COLLECTION_SHOP_ID")
    private String collectionShopId;

    @Column(name = "CUM_PTS")
    private BigDecimal cumPts;

    @Column(name = "DEPOSIT_TYPE")
    private String depositType;

    @Column(name = "GRANT_TOTAL_DEPOSIT")
    private BigDecimal grantTotalDeposit;

    /**
     * LASTUPDATE and LASTUPDATE_USER_ID are plain columns with no listener or callback in this
     * class, so nothing refreshes them on update; whoever saves the entity must set them.
     */
    @Column(name = "LASTUPDATE")
    private Date lastupdate;

    /**
     * LINE_COUNT, PAY_COUNT and HEAD_COUNT use boxed Integer, so a NULL column arrives as null,
     * not 0. Assigning getLineCount() to an int in that case unboxes null and throws
     * NullPointerException.
     */
    @Column(name = "LINE_COUNT")
    private Integer lineCount;

    @Column(name = "PAY_COUNT")
    private Integer payCount;

    @Column(name = "PAY_MONEY")
    private BigDecimal payMoney;

    @Column(name = "PAY_VOUCHER")
    private BigDecimal payVoucher;

    @Column(name = "RECEIVE")
    private BigDecimal receive;

    @Column(name = "ROUND_AMT")
    private BigDecimal roundAmt;

    @Column(name = "SHOP_NAME")
    private String shopName;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * TIME_STAMP is mapped as a String, not a Date, so this class does no date parsing or
     * conversion, and values compare and sort as text.
     */
    @Column(name = "TIME_STAMP")
    private String timeStamp;

    @Column(name = "TOTAL_DISC")
    private BigDecimal totalDisc;

    @Column(name = "TOTAL_PTS")
    private BigDecimal totalPts;

    /**
     * TRACE_REC_KEY is a String while recKey is a BigDecimal, so relating the two needs an
     * explicit conversion. The text form depends on scale: new BigDecimal("12.0").toString() gives
     * "12.0", not "12".
     */
    @Column(name = "TRACE_REC_KEY")
    private String traceRecKey;

    @Column(name = "VIP_DISC")
    private BigDecimal vipDisc;

    @Column(name = "VIP_POINT_COEF")
    private BigDecimal vipPointCoef;

    @Column(name = "CHECKIN")
    private Date checkin;

    @Column(name = "CHRISTIAN_NAME")
    private String christianName;

    @Column(name = "CLOSE_DOC_ID")
    private String closeDocId;

    @Column(name = "DLY_DATE")
    private Date dlyDate;

    @Column(name = "HEAD_COUNT")
    private Integer headCount;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LUMPSUM_DISC")
    private BigDecimal lumpsumDisc;

    @Column(name = "NAME")
    private String name;

    @Column(name = "PM_ID")
    private String pmId;

    @Column(name = "REF_NO")
    private String refNo;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "TAX_FLG")
    private Character taxFlg;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TIMESLOT_ID")
    private String timeslotId;

    @Column(name = "ZONE_ID")
    private String zoneId;

    @Column(name = "SUB_PM_ID")
    private String subPmId;

    /**
     * Returns the primary key, which stays null on a new instance until setRecKey is called.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * JPA does not allow changing the key of an instance that is already managed, so set this only
     * on a new, unpersisted entity.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Stores the caller's Date reference, so from then on the caller and the entity share one
     * object.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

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

    public String getEinvCode1() {
        return einvCode1;
    }

    public void setEinvCode1(String einvCode1) {
        this.einvCode1 = einvCode1;
    }

    public String getEinvCode2() {
        return einvCode2;
    }

    public void setEinvCode2(String einvCode2) {
        this.einvCode2 = einvCode2;
    }

    public String getEinvCode3() {
        return einvCode3;
    }

    public void setEinvCode3(String einvCode3) {
        this.einvCode3 = einvCode3;
    }

    public String getEinvType() {
        return einvType;
    }

    public void setEinvType(String einvType) {
        this.einvType = einvType;
    }

    public String getMasNoChr() {
        return masNoChr;
    }

    public void setMasNoChr(String masNoChr) {
        this.masNoChr = masNoChr;
    }

    /**
     * Returns null when PRINTMARK_FLG is NULL in the row.
     */
    public Character getPrintmarkFlg() {
        return printmarkFlg;
    }

    public void setPrintmarkFlg(Character printmarkFlg) {
        this.printmarkFlg = printmarkFlg;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrCode1() {
        return qrCode1;
    }

    public void setQrCode1(String qrCode1) {
        this.qrCode1 = qrCode1;
    }

    public String getQrCode2() {
        return qrCode2;
    }

    public void setQrCode2(String qrCode2) {
        this.qrCode2 = qrCode2;
    }

    public String getQrRandom() {
        return qrRandom;
    }

    public void setQrRandom(String qrRandom) {
        this.qrRandom = qrRandom;
    }

    public String getReturnId() {
        return returnId;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getTaxDocBarcode() {
        return taxDocBarcode;
    }

    public void setTaxDocBarcode(String taxDocBarcode) {
        this.taxDocBarcode = taxDocBarcode;
    }

    public String getTaxInvNo() {
        return taxInvNo;
    }

    public void setTaxInvNo(String taxInvNo) {
        this.taxInvNo = taxInvNo;
    }

    public String getTaxPeriod() {
        return taxPeriod;
    }

    public void setTaxPeriod(String taxPeriod) {
        this.taxPeriod = taxPeriod;
    }

    /**
     * Compare the returned rate with compareTo rather than equals. A rate read as 0.050 and a
     * literal 0.05 differ in scale, so equals is false while compareTo is 0.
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

    public String getTaxYear() {
        return taxYear;
    }

    public void setTaxYear(String taxYear) {
        this.taxYear = taxYear;
    }

    public BigDecimal getTotalNet() {
        return totalNet;
    }

    /**
     * Stores the value as given. totalNet is not recomputed from totalTax or any other field, and
     * no other field is updated when this one changes.
     */
    public void setTotalNet(BigDecimal totalNet) {
        this.totalNet = totalNet;
    }

    public BigDecimal getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(BigDecimal totalTax) {
        this.totalTax = totalTax;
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

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public BigDecimal getCurrRate() {
        return currRate;
    }

    public void setCurrRate(BigDecimal currRate) {
        this.currRate = currRate;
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
     * No check ties grantTotal to totalNet, totalDisc or the other amounts; any value, including a
     * negative value or null, is accepted.
     */
    public void setGrantTotal(BigDecimal grantTotal) {
        this.grantTotal = grantTotal;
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

    public Date getRefDocDate() {
        return refDocDate;
    }

    public void setRefDocDate(Date refDocDate) {
        this.refDocDate = refDocDate;
    }

    public String getRefDocId() {
        return refDocId;
    }

    /**
     * refDocId and refDocDate are set independently; neither setter checks that the other is
     * present.
     */
    public void setRefDocId(String refDocId) {
        this.refDocId = refDocId;
    }

    public BigDecimal getTotalDeposit() {
        return totalDeposit;
    }

    public void setTotalDeposit(BigDecimal totalDeposit) {
        this.totalDeposit = totalDeposit;
    }

    public BigDecimal getTotalStkQty() {
        return totalStkQty;
    }

    public void setTotalStkQty(BigDecimal totalStkQty) {
        this.totalStkQty = totalStkQty;
    }

    public BigDecimal getBeforeDisc() {
        return beforeDisc;
    }

    public void setBeforeDisc(BigDecimal beforeDisc) {
        this.beforeDisc = beforeDisc;
    }

    public BigDecimal getChange() {
        return change;
    }

    public void setChange(BigDecimal change) {
        this.change = change;
    }

    public Date getCheckout() {
        return checkout;
    }

    public void setCheckout(Date checkout) {
        this.checkout = checkout;
    }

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

    public BigDecimal getCumPts() {
        return cumPts;
    }

    public void setCumPts(BigDecimal cumPts) {
        this.cumPts = cumPts;
    }

    public String getDepositType() {
        return depositType;
    }

    public void setDepositType(String depositType) {
        this.depositType = depositType;
    }

    public BigDecimal getGrantTotalDeposit() {
        return grantTotalDeposit;
    }

    public void setGrantTotalDeposit(BigDecimal grantTotalDeposit) {
        this.grantTotalDeposit = grantTotalDeposit;
    }

    public Date getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(Date lastupdate) {
        this.lastupdate = lastupdate;
    }

    public Integer getLineCount() {
        return lineCount;
    }

    public void setLineCount(Integer lineCount) {
        this.lineCount = lineCount;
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

    public BigDecimal getReceive() {
        return receive;
    }

    public void setReceive(BigDecimal receive) {
        this.receive = receive;
    }

    public BigDecimal getRoundAmt() {
        return roundAmt;
    }

    /**
     * ROUND_AMT is stored as given. The class applies no rounding to any amount, so a value like
     * 10.005 keeps all three decimal places until the database applies the column's own scale on
     * write.
     */
    public void setRoundAmt(BigDecimal roundAmt) {
        this.roundAmt = roundAmt;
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

    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * Accepts any String, including an empty string or null; no format is enforced here.
     */
    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public BigDecimal getTotalDisc() {
        return totalDisc;
    }

    public void setTotalDisc(BigDecimal totalDisc) {
        this.totalDisc = totalDisc;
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

    public BigDecimal getVipDisc() {
        return vipDisc;
    }

    public void setVipDisc(BigDecimal vipDisc) {
        this.vipDisc = vipDisc;
    }

    public BigDecimal getVipPointCoef() {
        return vipPointCoef;
    }

    public void setVipPointCoef(BigDecimal vipPointCoef) {
        this.vipPointCoef = vipPointCoef;
    }

    public Date getCheckin() {
        return checkin;
    }

    public void setCheckin(Date checkin) {
        this.checkin = checkin;
    }

    public String getChristianName() {
        return christianName;
    }

    public void setChristianName(String christianName) {
        this.christianName = christianName;
    }

    public String getCloseDocId() {
        return closeDocId;
    }

    public void setCloseDocId(String closeDocId) {
        this.closeDocId = closeDocId;
    }

    public Date getDlyDate() {
        return dlyDate;
    }

    public void setDlyDate(Date dlyDate) {
        this.dlyDate = dlyDate;
    }

    public Integer getHeadCount() {
        return headCount;
    }

    public void setHeadCount(Integer headCount) {
        this.headCount = headCount;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public BigDecimal getLumpsumDisc() {
        return lumpsumDisc;
    }

    public void setLumpsumDisc(BigDecimal lumpsumDisc) {
        this.lumpsumDisc = lumpsumDisc;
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

    /**
     * Like the other Character flags, this returns null when the column is NULL.
     */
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

    public String getTimeslotId() {
        return timeslotId;
    }

    public void setTimeslotId(String timeslotId) {
        this.timeslotId = timeslotId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getSubPmId() {
        return subPmId;
    }

    /**
     * PosmasHold has no SUB_PM_ID mapping, so this value has no counterpart in that entity.
     */
    public void setSubPmId(String subPmId) {
        this.subPmId = subPmId;
    }
}
