/*
 * Maps each row of TRN_FROM_OINVMAS to one object through JPA, keyed by recKey, with plain
 * accessors that store and return values unchanged. The numeric columns use three different types,
 * BigDecimal, BigInteger and Integer, so the values each can hold differ.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TRN_FROM_OINVMAS")
public class TrnFromOinvmas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * docDate holds a java.util.Date, which is mutable. getDocDate returns the stored instance
     * itself and setDocDate keeps the caller's instance, so later changes to either object alter
     * this entity's state.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    /**
     * lastNo is a BigDecimal and may carry a fractional scale, whereas stopNo is a BigInteger and
     * holds only whole numbers. Comparing lastNo 12 with stopNo 12 therefore means converting one
     * of them first, for example with new BigDecimal(stopNo).
     */
    @Column(name = "LAST_NO")
    private BigDecimal lastNo;

    @Column(name = "LOC_CONT_FLG")
    private Character locContFlg;

    @Column(name = "LOC_ID")
    private String locId;

    /**
     * oinvPrefix is kept apart from the numeric columns; nothing in this class joins it with
     * lastNo into a single string.
     */
    @Column(name = "OINV_PREFIX")
    private String oinvPrefix;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STOP_NO")
    private BigInteger stopNo;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TRN_VALUE")
    private BigDecimal trnValue;

    /**
     * ypFrom is a boxed Integer, so a NULL column reads back as null, and unboxing that null into
     * an int throws NullPointerException.
     */
    @Column(name = "YP_FROM")
    private Integer ypFrom;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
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

    public String getOinvPrefix() {
        return oinvPrefix;
    }

    public void setOinvPrefix(String oinvPrefix) {
        this.oinvPrefix = oinvPrefix;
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

    public BigInteger getStopNo() {
        return stopNo;
    }

    public void setStopNo(BigInteger stopNo) {
        this.stopNo = stopNo;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public BigDecimal getTrnValue() {
        return trnValue;
    }

    public void setTrnValue(BigDecimal trnValue) {
        this.trnValue = trnValue;
    }

    public Integer getYpFrom() {
        return ypFrom;
    }

    public void setYpFrom(Integer ypFrom) {
        this.ypFrom = ypFrom;
    }
}
