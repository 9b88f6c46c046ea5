/*
 * Maps each row of table IAFMAS to a mutable object. It holds a BigDecimal REC_KEY identifier and
 * many columns: dates, user ids, scheduling text, two numbers held as Short, one amount and a
 * one-character status. The provider uses field access because @Id is on a field, so the accessors
 * carry no persistence logic. Each accessor only sets or returns its field, with no defaults,
 * ranges or cross-field checks, and an object from the implicit no-argument constructor starts
 * with every field null.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "IAFMAS")
public class Iafmas implements Serializable {

    /**
     * As the key, this value follows BigDecimal rules: equals treats 10 and 10.00 as different,
     * while compareTo treats them as equal.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * The only amount column here; BigDecimal keeps the exact decimal value read from the column,
     * with none of the binary rounding a double would add.
     */
    @Column(name = "ACCU_RESERVE_AMT")
    private BigDecimal accuReserveAmt;

    @Column(name = "ACTION_DATE")
    private Date actionDate;

    @Column(name = "APP_CODE")
    private String appCode;

    /**
     * CREATE_DATE, LASTUPDATE and the user-id columns are never filled automatically, since
     * nothing in this class sets them, so callers must set them before saving if they are to hold
     * values.
     */
    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    /**
     * START_DATE and END_DATE are independent fields; nothing checks that one comes before the
     * other.
     */
    @Column(name = "END_DATE")
    private Date endDate;

    @Column(name = "FILETYPE")
    private String filetype;

    @Column(name = "FINISH_DATE")
    private Date finishDate;

    /**
     * Short covers -32768 to 32767, so a column value outside that range does not fit this type;
     * the wrapper stays null when the column is null.
     */
    @Column(name = "FPERIOD")
    private Short fperiod;

    @Column(name = "FYEAR")
    private Short fyear;

    @Column(name = "JOB_NO")
    private String jobNo;

    @Column(name = "LASTUPDATE")
    private Date lastupdate;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "RPT_SUMMARY")
    private String rptSummary;

    @Column(name = "SCH_DATE")
    private Date schDate;

    /**
     * SCH_HOUR and SCH_MIN are text, not numbers, so "7" and "07" are distinct values, and nothing
     * checks their range or format.
     */
    @Column(name = "SCH_HOUR")
    private String schHour;

    @Column(name = "SCH_MIN")
    private String schMin;

    @Column(name = "SHOP_ID")
    private String shopId;

    /**
     * SITE_NUM is a BigDecimal, not an integer type; when a whole number is needed, intValueExact
     * fails on a fraction, whereas intValue silently drops it.
     */
    @Column(name = "SITE_NUM")
    private BigDecimal siteNum;

    @Column(name = "SRC_APP_CODE")
    private String srcAppCode;

    @Column(name = "START_DATE")
    private Date startDate;

    /**
     * Holds a single char or null; the class defines no set of allowed values, so any character
     * set here is written.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * TIME_STAMP is a String, not a Date, so this class neither parses it nor compares it in time
     * order, and sorting it sorts text.
     */
    @Column(name = "TIME_STAMP")
    private String timeStamp;

    @Column(name = "USER_ID")
    private String userId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getAccuReserveAmt() {
        return accuReserveAmt;
    }

    public void setAccuReserveAmt(BigDecimal accuReserveAmt) {
        this.accuReserveAmt = accuReserveAmt;
    }

    public Date getActionDate() {
        return actionDate;
    }

    /**
     * Like the other Date setters here, this keeps the caller's reference, so later mutation of
     * that Date object changes this entity too.
     */
    public void setActionDate(Date actionDate) {
        this.actionDate = actionDate;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    public Short getFperiod() {
        return fperiod;
    }

    public void setFperiod(Short fperiod) {
        this.fperiod = fperiod;
    }

    public Short getFyear() {
        return fyear;
    }

    public void setFyear(Short fyear) {
        this.fyear = fyear;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRptSummary() {
        return rptSummary;
    }

    public void setRptSummary(String rptSummary) {
        this.rptSummary = rptSummary;
    }

    public Date getSchDate() {
        return schDate;
    }

    public void setSchDate(Date schDate) {
        this.schDate = schDate;
    }

    public String getSchHour() {
        return schHour;
    }

    public void setSchHour(String schHour) {
        this.schHour = schHour;
    }

    public String getSchMin() {
        return schMin;
    }

    public void setSchMin(String schMin) {
        this.schMin = schMin;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public BigDecimal getSiteNum() {
        return siteNum;
    }

    public void setSiteNum(BigDecimal siteNum) {
        this.siteNum = siteNum;
    }

    public String getSrcAppCode() {
        return srcAppCode;
    }

    public void setSrcAppCode(String srcAppCode) {
        this.srcAppCode = srcAppCode;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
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

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
