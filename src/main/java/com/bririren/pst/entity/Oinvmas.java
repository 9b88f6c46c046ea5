/*
 * Maps one OINVMAS row, keyed by REC_KEY, to a mutable bean holding OINV_PREFIX, NO_LEN, START_NO,
 * STOP_NO and LAST_NO, along with DATE_FROM/DATE_TO and YP_FROM/YP_TO columns, location and
 * organisation codes, a tax code and audit columns. The class only stores these values. Nothing in
 * it relates LAST_NO to START_NO or STOP_NO, or compares DATE_FROM with DATE_TO, so any such rule
 * has to be kept by the callers.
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
@Table(name = "OINVMAS")
public class Oinvmas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * LASTUPDATE is a Date while TIME_STAMP below is a String. They are separate columns, and this
     * class never sets one from the other.
     */
    @Column(name = "LASTUPDATE")
    private Date lastupdate;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "TIME_STAMP")
    private String timeStamp;

    /**
     * CREATE_DATE, like CREATE_USER_ID further down, is a plain settable field, so nothing here
     * stops an update from overwriting it.
     */
    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "DATE_FROM")
    private Date dateFrom;

    @Column(name = "DATE_TO")
    private Date dateTo;

    /**
     * LAST_NO is a BigDecimal while START_NO and STOP_NO are BigInteger, so comparing them needs a
     * conversion, for example lastNo.compareTo(new BigDecimal(stopNo)). lastNo.toBigInteger()
     * would drop any fractional part, turning 12.7 into 12.
     */
    @Column(name = "LAST_NO")
    private BigDecimal lastNo;

    /**
     * LOC_CONT_FLG and LOC_ID are stored independently, and setting one never clears or changes
     * the other.
     */
    @Column(name = "LOC_CONT_FLG")
    private Character locContFlg;

    @Column(name = "LOC_ID")
    private String locId;

    /**
     * NO_LEN is a boxed Short, so it holds at most 32767 and loads as null when the column is
     * NULL. Auto-unboxing it into an int then throws NullPointerException.
     */
    @Column(name = "NO_LEN")
    private Short noLen;

    @Column(name = "OINV_PREFIX")
    private String oinvPrefix;

    @Column(name = "START_NO")
    private BigInteger startNo;

    @Column(name = "STOP_NO")
    private BigInteger stopNo;

    /**
     * YP_FROM and YP_TO are boxed Integers and can be null in the same way.
     */
    @Column(name = "YP_FROM")
    private Integer ypFrom;

    @Column(name = "YP_TO")
    private Integer ypTo;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TO_FROM")
    private String toFrom;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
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

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    public BigDecimal getLastNo() {
        return lastNo;
    }

    public void setLastNo(BigDecimal lastNo) {
        this.lastNo = lastNo;
    }

    public Character getLocContFlg() {
        return locContFlg;
    }

    public void setLocContFlg(Character locContFlg) {
        this.locContFlg = locContFlg;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public Short getNoLen() {
        return noLen;
    }

    public void setNoLen(Short noLen) {
        this.noLen = noLen;
    }

    public String getOinvPrefix() {
        return oinvPrefix;
    }

    public void setOinvPrefix(String oinvPrefix) {
        this.oinvPrefix = oinvPrefix;
    }

    public BigInteger getStartNo() {
        return startNo;
    }

    public void setStartNo(BigInteger startNo) {
        this.startNo = startNo;
    }

    public BigInteger getStopNo() {
        return stopNo;
    }

    public void setStopNo(BigInteger stopNo) {
        this.stopNo = stopNo;
    }

    public Integer getYpFrom() {
        return ypFrom;
    }

    public void setYpFrom(Integer ypFrom) {
        this.ypFrom = ypFrom;
    }

    public Integer getYpTo() {
        return ypTo;
    }

    public void setYpTo(Integer ypTo) {
        this.ypTo = ypTo;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getToFrom() {
        return toFrom;
    }

    public void setToFrom(String toFrom) {
        this.toFrom = toFrom;
    }
}
