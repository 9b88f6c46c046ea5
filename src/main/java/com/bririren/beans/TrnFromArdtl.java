/*
 * Maps a row of TRN_FROM_ARDTL to a mutable JPA entity keyed by REC_KEY, using the same
 * field-per-column, getter-and-setter layout as TrnFromArapdtl in this package. It has no single
 * DR and CR amounts and no SUPP_ID. Instead it carries a group of account columns for each of two
 * sides (CR_ACC_ID, CR_ACC_TYPE, CR_GL_ACC_ID and the matching DR_ columns) plus a wider set of
 * amount columns and a TYPE column. The provider accesses the fields directly because @Id is on a
 * field, so the accessors only pass values through without checks.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Serializable like TrnFromArapdtl, and again every field type is serializable, so instances can
 * be held or sent while detached.
 */
@Entity
@Table(name = "TRN_FROM_ARDTL")
public class TrnFromArdtl implements Serializable {

    /**
     * recKey is assigned by the caller because there is no generator. If a second new instance
     * with a key already managed in the same persistence context is persisted, the provider
     * rejects it, either at persist or at flush.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "ACC_TYPE")
    private Character accType;

    @Column(name = "BLOCK_FLG")
    private Character blockFlg;

    @Column(name = "CLR_CURR_OPEN_AMT")
    private BigDecimal clrCurrOpenAmt;

    @Column(name = "CLR_OPEN_AMT")
    private BigDecimal clrOpenAmt;

    @Column(name = "CONT_ACC")
    private String contAcc;

    /**
     * CR_ACC_ID, CR_ACC_TYPE and CR_GL_ACC_ID form one group, and the DR_ group below mirrors it
     * field for field. The groups are independent, so setting one side never touches the other.
     */
    @Column(name = "CR_ACC_ID")
    private String crAccId;

    @Column(name = "CR_ACC_TYPE")
    private Character crAccType;

    @Column(name = "CR_GL_ACC_ID")
    private String crGlAccId;

    /**
     * The amount columns here (CURR_AMT, CURR_BAL, DOC_CURR_AMT, DOC_HOME_AMT, HOME_AMT, OPEN_AMT,
     * CURR_OPEN_AMT and the two CLR_ ones) are all stored and none is computed. Values that must
     * agree have to be set together by the caller.
     */
    @Column(name = "CURR_AMT")
    private BigDecimal currAmt;

    @Column(name = "CURR_BAL")
    private BigDecimal currBal;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CURR_OPEN_AMT")
    private BigDecimal currOpenAmt;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "DOC_CURR_AMT")
    private BigDecimal docCurrAmt;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_HOME_AMT")
    private BigDecimal docHomeAmt;

    @Column(name = "DOC_ID")
    private String docId;

    /**
     * Mirrors the CR_ group above with the same types: String identifiers and a Character type
     * code.
     */
    @Column(name = "DR_ACC_ID")
    private String drAccId;

    @Column(name = "DR_ACC_TYPE")
    private Character drAccType;

    @Column(name = "DR_GL_ACC_ID")
    private String drGlAccId;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * Boxed Short: null when the column is empty, otherwise a value in -32768..32767.
     */
    @Column(name = "FPERIOD")
    private Short fperiod;

    @Column(name = "HOME_AMT")
    private BigDecimal homeAmt;

    @Column(name = "ITEM_REF")
    private String itemRef;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "OPEN_AMT")
    private BigDecimal openAmt;

    @Column(name = "OPEN_FLG")
    private Character openFlg;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PAY_ID")
    private String payId;

    @Column(name = "PAY_REF")
    private String payRef;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "REF_ID")
    private String refId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "SRC_FLG")
    private Character srcFlg;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "SYS_FLG")
    private Character sysFlg;

    @Column(name = "TAX_FLG")
    private Character taxFlg;

    @Column(name = "TERM_ID")
    private String termId;

    /**
     * Mapped to a column named just TYPE. The Character field holds one UTF-16 char or null.
     */
    @Column(name = "TYPE")
    private Character type;

    @Column(name = "VOU_TYPE")
    private String vouType;

    /**
     * Getters hand back the stored reference. For String and BigDecimal that is harmless because
     * both are immutable, but docDate's Date object can be changed through it.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public Character getAccType() {
        return accType;
    }

    public void setAccType(Character accType) {
        this.accType = accType;
    }

    /**
     * Returns null rather than a default when the column was empty. Comparing that result with a
     * char literal using == unboxes it and throws NullPointerException.
     */
    public Character getBlockFlg() {
        return blockFlg;
    }

    public void setBlockFlg(Character blockFlg) {
        this.blockFlg = blockFlg;
    }

    public BigDecimal getClrCurrOpenAmt() {
        return clrCurrOpenAmt;
    }

    public void setClrCurrOpenAmt(BigDecimal clrCurrOpenAmt) {
        this.clrCurrOpenAmt = clrCurrOpenAmt;
    }

    public BigDecimal getClrOpenAmt() {
        return clrOpenAmt;
    }

    public void setClrOpenAmt(BigDecimal clrOpenAmt) {
        this.clrOpenAmt = clrOpenAmt;
    }

    public String getContAcc() {
        return contAcc;
    }

    public void setContAcc(String contAcc) {
        this.contAcc = contAcc;
    }

    public String getCrAccId() {
        return crAccId;
    }

    public void setCrAccId(String crAccId) {
        this.crAccId = crAccId;
    }

    public Character getCrAccType() {
        return crAccType;
    }

    public void setCrAccType(Character crAccType) {
        this.crAccType = crAccType;
    }

    public String getCrGlAccId() {
        return crGlAccId;
    }

    public void setCrGlAccId(String crGlAccId) {
        this.crGlAccId = crGlAccId;
    }

    public BigDecimal getCurrAmt() {
        return currAmt;
    }

    /**
     * No rounding or scale is applied on the way in. A value of 100 and one of 100.00 stay
     * distinct under equals, so use compareTo when matching amounts.
     */
    public void setCurrAmt(BigDecimal currAmt) {
        this.currAmt = currAmt;
    }

    public BigDecimal getCurrBal() {
        return currBal;
    }

    public void setCurrBal(BigDecimal currBal) {
        this.currBal = currBal;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public BigDecimal getCurrOpenAmt() {
        return currOpenAmt;
    }

    public void setCurrOpenAmt(BigDecimal currOpenAmt) {
        this.currOpenAmt = currOpenAmt;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BigDecimal getDocCurrAmt() {
        return docCurrAmt;
    }

    public void setDocCurrAmt(BigDecimal docCurrAmt) {
        this.docCurrAmt = docCurrAmt;
    }

    public Date getDocDate() {
        return docDate;
    }

    /**
     * Keeps the given Date object rather than a copy, so mutating that object later alters this
     * entity's date.
     */
    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public BigDecimal getDocHomeAmt() {
        return docHomeAmt;
    }

    public void setDocHomeAmt(BigDecimal docHomeAmt) {
        this.docHomeAmt = docHomeAmt;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDrAccId() {
        return drAccId;
    }

    public void setDrAccId(String drAccId) {
        this.drAccId = drAccId;
    }

    /**
     * Null is accepted here as for every flag. Nothing requires DR_ACC_TYPE and CR_ACC_TYPE to be
     * set together.
     */
    public Character getDrAccType() {
        return drAccType;
    }

    public void setDrAccType(Character drAccType) {
        this.drAccType = drAccType;
    }

    public String getDrGlAccId() {
        return drGlAccId;
    }

    public void setDrGlAccId(String drGlAccId) {
        this.drGlAccId = drGlAccId;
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

    public BigDecimal getHomeAmt() {
        return homeAmt;
    }

    public void setHomeAmt(BigDecimal homeAmt) {
        this.homeAmt = homeAmt;
    }

    public String getItemRef() {
        return itemRef;
    }

    public void setItemRef(String itemRef) {
        this.itemRef = itemRef;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public BigDecimal getOpenAmt() {
        return openAmt;
    }

    /**
     * OPEN_AMT, CURR_OPEN_AMT and their two CLR_ versions are four independent fields. Setting one
     * leaves the other three as they were.
     */
    public void setOpenAmt(BigDecimal openAmt) {
        this.openAmt = openAmt;
    }

    public Character getOpenFlg() {
        return openFlg;
    }

    public void setOpenFlg(Character openFlg) {
        this.openFlg = openFlg;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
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

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Character getSrcFlg() {
        return srcFlg;
    }

    public void setSrcFlg(Character srcFlg) {
        this.srcFlg = srcFlg;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public Character getSysFlg() {
        return sysFlg;
    }

    public void setSysFlg(Character sysFlg) {
        this.sysFlg = sysFlg;
    }

    public Character getTaxFlg() {
        return taxFlg;
    }

    public void setTaxFlg(Character taxFlg) {
        this.taxFlg = taxFlg;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public Character getType() {
        return type;
    }

    /**
     * Sets the TYPE column's value with no check on which characters are allowed.
     */
    public void setType(Character type) {
        this.type = type;
    }

    public String getVouType() {
        return vouType;
    }

    public void setVouType(String vouType) {
        this.vouType = vouType;
    }
}
