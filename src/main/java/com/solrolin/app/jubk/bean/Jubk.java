/*
 * Row bean for the JUBK enquiry. Each field is tied to a column name through @Column and is loaded
 * by JubkDBT through the block's template class. It carries the site, the year and period range,
 * and the organisation and user alongside per-line data: document and source keys, account and
 * analysis codes, currency and local amounts. It is Serializable with a fixed serialVersionUID.
 */
package com.solrolin.app.jubk.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class Jubk implements Serializable {

    /**
     * Fixed at 1, so serialized forms stay readable only while field changes keep to Java's
     * compatible-change rules.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Compared with = against the shared site number by the mandatory criterion that JUBK supplies
     * to JubkDBT. The Integer type matches the type that criterion declares.
     */
    @Column(name = "SITE_NUM")
    private Integer siteNum;
    /**
     * Year and period fields are Strings because JUBK's preloaded criteria declare String.class
     * and fill them through toString. Changing the type here means changing those criteria too.
     */
    @Column(name = "YEAR_FROM")
    private String yearFrom;
    @Column(name = "YEAR_TO")
    private String yearTo;
    @Column(name = "PERIOD_FROM")
    private String periodFrom;
    @Column(name = "PERIOD_TO")
    private String periodTo;
    @Column(name = "ORG_ID")
    private String orgId;
    @Column(name = "USER_ID")
    private String userId;
    /**
     * Default sort key in JubkDBT when no order is chosen, and the only value the one-argument
     * constructor sets.
     */
    @Column(name = "REC_KEY")
    private BigInteger recKey;
    /**
     * srcRecKey, srcCode and locId are read by name by the view-source action. Their names must
     * stay in step with the strings passed to ViewSourceAction in JUBK.
     */
    @Column(name = "SRC_REC_KEY")
    private BigInteger srcRecKey;
    /**
     * TIMESTAMP keeps the time of day as well as the date.
     */
    @Column(name = "DOC_DATE")
    @Temporal(TemporalType.TIMESTAMP)
    private Date docDate;
    /**
     * accId, deptId and divId are both preloaded search criteria and lookup-list fields, so their
     * names must match the strings used in JUBK.
     */
    @Column(name = "ACC_ID")
    private String accId;
    /**
     * Shown through the system-constant transform registered in JUBK.
     */
    @Column(name = "ACC_TYPE")
    private String accType;
    @Column(name = "DRCR_FLG")
    private String drcrFlg;
    @Column(name = "LINE_TYPE")
    private String lineType;
    @Column(name = "DESCRIPTION")
    private String description;
    @Column(name = "ITEM_REF")
    private String itemRef;
    @Column(name = "REMARK")
    private String remark;
    @Column(name = "SRC_CODE")
    private String srcCode;
    @Column(name = "LOC_ID")
    private String locId;
    @Column(name = "DOC_ID")
    private String docId;
    @Column(name = "DIV_ID")
    private String divId;
    @Column(name = "DEPT_ID")
    private String deptId;
    /**
     * Shares the project lookup list with refProjId.
     */
    @Column(name = "PROJ_ID")
    private String projId;
    /**
     * empId, csId and payId each have their own lookup list registered in JUBK.
     */
    @Column(name = "EMP_ID")
    private String empId;
    @Column(name = "CS_ID")
    private String csId;
    @Column(name = "PAY_ID")
    private String payId;
    @Column(name = "PAY_REF")
    private String payRef;
    @Column(name = "REF_ACC_ID")
    private String refAccId;
    @Column(name = "CURR_ID")
    private String currId;
    /**
     * The rate and every amount use BigDecimal, so values keep their exact decimal form without
     * binary floating-point rounding.
     */
    @Column(name = "CURR_RATE")
    private BigDecimal currRate;
    @Column(name = "CURR_DR")
    private BigDecimal currDr;
    @Column(name = "CURR_CR")
    private BigDecimal currCr;
    @Column(name = "CURR_BALANCE")
    private BigDecimal currBalance;
    @Column(name = "DR")
    private BigDecimal dr;
    @Column(name = "CR")
    private BigDecimal cr;
    @Column(name = "BALANCE")
    private BigDecimal balance;
    @Column(name = "RPT_TYPE")
    private String rptType;
    /**
     * Uses the same account lookup list as accId.
     */
    @Column(name = "GL_ACC_ID")
    private String glAccId;
    @Column(name = "LINE_NO")
    private String lineNo;
    @Column(name = "NET_CHANGE")
    private BigDecimal netChange;
    @Column(name = "REF_PROJ_ID")
    private String refProjId;

    /**
     * Leaves every field null.
     */
    public Jubk() {
    }

    /**
     * Sets only recKey; all other fields stay null.
     */
    public Jubk(BigInteger recKey) {
        this.recKey = recKey;
    }

    public Integer getSiteNum() {
        return siteNum;
    }

    public void setSiteNum(Integer siteNum) {
        this.siteNum = siteNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public BigInteger getRecKey() {
        return recKey;
    }

    public void setRecKey(BigInteger recKey) {
        this.recKey = recKey;
    }

    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public String getDrcrFlg() {
        return drcrFlg;
    }

    public void setDrcrFlg(String drcrFlg) {
        this.drcrFlg = drcrFlg;
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getItemRef() {
        return itemRef;
    }

    public void setItemRef(String itemRef) {
        this.itemRef = itemRef;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDivId() {
        return divId;
    }

    public void setDivId(String divId) {
        this.divId = divId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getCsId() {
        return csId;
    }

    public void setCsId(String csId) {
        this.csId = csId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getPayRef() {
        return payRef;
    }

    public void setPayRef(String payRef) {
        this.payRef = payRef;
    }

    public String getRefAccId() {
        return refAccId;
    }

    public void setRefAccId(String refAccId) {
        this.refAccId = refAccId;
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

    public BigDecimal getCurrDr() {
        return currDr;
    }

    public void setCurrDr(BigDecimal currDr) {
        this.currDr = currDr;
    }

    public BigDecimal getCurrCr() {
        return currCr;
    }

    public void setCurrCr(BigDecimal currCr) {
        this.currCr = currCr;
    }

    public BigDecimal getCurrBalance() {
        return currBalance;
    }

    public void setCurrBalance(BigDecimal currBalance) {
        this.currBalance = currBalance;
    }

    public BigDecimal getDr() {
        return dr;
    }

    public void setDr(BigDecimal dr) {
        this.dr = dr;
    }

    public BigDecimal getCr() {
        return cr;
    }

    public void setCr(BigDecimal cr) {
        this.cr = cr;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getRptType() {
        return rptType;
    }

    public void setRptType(String rptType) {
        this.rptType = rptType;
    }

    public String getGlAccId() {
        return glAccId;
    }

    public void setGlAccId(String glAccId) {
        this.glAccId = glAccId;
    }

    public String getYearFrom() {
        return yearFrom;
    }

    public void setYearFrom(String yearFrom) {
        this.yearFrom = yearFrom;
    }

    public String getYearTo() {
        return yearTo;
    }

    public void setYearTo(String yearTo) {
        this.yearTo = yearTo;
    }

    public String getPeriodFrom() {
        return periodFrom;
    }

    public void setPeriodFrom(String periodFrom) {
        this.periodFrom = periodFrom;
    }

    public String getPeriodTo() {
        return periodTo;
    }

    public void setPeriodTo(String periodTo) {
        this.periodTo = periodTo;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigInteger getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigInteger srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public String getLineNo() {
        return lineNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public BigDecimal getNetChange() {
        return netChange;
    }

    public void setNetChange(BigDecimal netChange) {
        this.netChange = netChange;
    }

    public String getRefProjId() {
        return refProjId;
    }

    public void setRefProjId(String refProjId) {
        this.refProjId = refProjId;
    }
}
