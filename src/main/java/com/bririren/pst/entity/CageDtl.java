/*
 * Maps table CAGE_DTL to an entity with REC_KEY as key and eleven more columns. These are the text
 * ids CONT_ACC, CURR_ID, CUST_ID, EMP_ID, ORG_ID, SRC_CODE and SRC_LOC_ID; Short FPERIOD and
 * FYEAR; a BigDecimal SITE_NUM; and a BigInteger SRC_REC_KEY. The accessors read and assign fields
 * unchanged.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CAGE_DTL")
public class CageDtl implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * CONT_ACC, CUST_ID and EMP_ID are plain strings with no mapped relationship, so setting them
     * loads or checks nothing.
     */
    @Column(name = "CONT_ACC")
    private String contAcc;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * FPERIOD and FYEAR use Short, covering -32768 to 32767; null maps to SQL NULL, and unboxing a
     * null to short throws NullPointerException.
     */
    @Column(name = "FPERIOD")
    private Short fperiod;

    @Column(name = "FYEAR")
    private Short fyear;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * SITE_NUM is BigDecimal, so it may carry a fractional part and its own scale.
     */
    @Column(name = "SITE_NUM")
    private BigDecimal siteNum;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    /**
     * SRC_REC_KEY is BigInteger while REC_KEY columns are BigDecimal, so comparing them needs a
     * conversion. For example, new BigDecimal(srcRecKey).compareTo(key) returns 0 for 42 against
     * 42.0.
     */
    @Column(name = "SRC_REC_KEY")
    private BigInteger srcRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getContAcc() {
        return contAcc;
    }

    public void setContAcc(String contAcc) {
        this.contAcc = contAcc;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getSiteNum() {
        return siteNum;
    }

    public void setSiteNum(BigDecimal siteNum) {
        this.siteNum = siteNum;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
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
}
