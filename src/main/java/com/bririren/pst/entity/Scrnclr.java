/*
 * Carries one SCRNCLR row keyed by REC_KEY. Its columns are ACC_ID, ANA_ID1 to ANA_ID10, DEPT_ID,
 * EMP_ID, PROJ_ID and REF_ID; the numeric CR, DR, OPEN_AMT, CURR_OPEN_AMT, CLR_OPEN_AMT,
 * CLR_CURR_OPEN_AMT and GAINLOSS_AMT; a CURR_RATE; an ITEM_DATE; and source columns. DTL_REC_KEY,
 * MAIN_REC_KEY, MAS_REC_KEY and SRC_REC_KEY hold other rows' keys as bare numbers with no JPA
 * association, so nothing is fetched or cascaded through them. Nothing here computes one amount
 * from another, so any balance between them is kept by the code that sets them.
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
@Table(name = "SCRNCLR")
public class Scrnclr implements Serializable {

    /**
     * With no generator, recKey must be set by the caller before persist. equals is inherited from
     * Object, so two instances with the same key are not equal.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    /**
     * ANA_ID1 to ANA_ID10 are ten independent nullable strings. ANA_ID10 is declared right after
     * ANA_ID1, which affects only source order, not the column mapping.
     */
    @Column(name = "ANA_ID1")
    private String anaId1;

    @Column(name = "ANA_ID10")
    private String anaId10;

    @Column(name = "ANA_ID2")
    private String anaId2;

    @Column(name = "ANA_ID3")
    private String anaId3;

    @Column(name = "ANA_ID4")
    private String anaId4;

    @Column(name = "ANA_ID5")
    private String anaId5;

    @Column(name = "ANA_ID6")
    private String anaId6;

    @Column(name = "ANA_ID7")
    private String anaId7;

    @Column(name = "ANA_ID8")
    private String anaId8;

    @Column(name = "ANA_ID9")
    private String anaId9;

    /**
     * CLR_CURR_OPEN_AMT, CLR_OPEN_AMT, CURR_OPEN_AMT and OPEN_AMT are stored exactly as set.
     * Nothing here keeps them in step, so updating one leaves the others as they were.
     */
    @Column(name = "CLR_CURR_OPEN_AMT")
    private BigDecimal clrCurrOpenAmt;

    @Column(name = "CLR_OPEN_AMT")
    private BigDecimal clrOpenAmt;

    /**
     * CR and DR are separate BigDecimal columns, and each may be null. Summing them needs a null
     * check first, because BigDecimal.add throws NullPointerException on a null argument.
     */
    @Column(name = "CR")
    private BigDecimal cr;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CURR_OPEN_AMT")
    private BigDecimal currOpenAmt;

    /**
     * CURR_RATE is kept as given, with no rounding or range check, and no amount here is
     * recomputed from it.
     */
    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DR")
    private BigDecimal dr;

    /**
     * DTL_REC_KEY, MAIN_REC_KEY, MAS_REC_KEY and SRC_REC_KEY are plain numbers. Comparing two of
     * them needs compareTo, because equals also compares scale and sees 7 and 7.00 as different.
     */
    @Column(name = "DTL_REC_KEY")
    private BigDecimal dtlRecKey;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * GAINLOSS_AMT accepts any value, negative or null. No sign rule is enforced here.
     */
    @Column(name = "GAINLOSS_AMT")
    private BigDecimal gainlossAmt;

    /**
     * ITEM_DATE is a mutable java.util.Date, shared by reference through its getter and setter.
     */
    @Column(name = "ITEM_DATE")
    private Date itemDate;

    @Column(name = "ITEM_REF")
    private String itemRef;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "OPEN_AMT")
    private BigDecimal openAmt;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "REF_ID")
    private String refId;

    /**
     * SRC_CODE, SRC_DOC_ID and SRC_LOC_ID are free strings. No mapping ties them to SRC_REC_KEY,
     * so the four can disagree.
     */
    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * JPA does not support changing the key of a managed entity, so call this only on a new
     * instance before persist.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getAnaId1() {
        return anaId1;
    }

    public void setAnaId1(String anaId1) {
        this.anaId1 = anaId1;
    }

    public String getAnaId10() {
        return anaId10;
    }

    public void setAnaId10(String anaId10) {
        this.anaId10 = anaId10;
    }

    public String getAnaId2() {
        return anaId2;
    }

    public void setAnaId2(String anaId2) {
        this.anaId2 = anaId2;
    }

    public String getAnaId3() {
        return anaId3;
    }

    public void setAnaId3(String anaId3) {
        this.anaId3 = anaId3;
    }

    public String getAnaId4() {
        return anaId4;
    }

    public void setAnaId4(String anaId4) {
        this.anaId4 = anaId4;
    }

    public String getAnaId5() {
        return anaId5;
    }

    public void setAnaId5(String anaId5) {
        this.anaId5 = anaId5;
    }

    public String getAnaId6() {
        return anaId6;
    }

    public void setAnaId6(String anaId6) {
        this.anaId6 = anaId6;
    }

    public String getAnaId7() {
        return anaId7;
    }

    public void setAnaId7(String anaId7) {
        this.anaId7 = anaId7;
    }

    public String getAnaId8() {
        return anaId8;
    }

    public void setAnaId8(String anaId8) {
        this.anaId8 = anaId8;
    }

    public String getAnaId9() {
        return anaId9;
    }

    public void setAnaId9(String anaId9) {
        this.anaId9 = anaId9;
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

    public BigDecimal getCr() {
        return cr;
    }

    public void setCr(BigDecimal cr) {
        this.cr = cr;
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

    public BigDecimal getCurrRate() {
        return currRate;
    }

    public void setCurrRate(BigDecimal currRate) {
        this.currRate = currRate;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public BigDecimal getDr() {
        return dr;
    }

    public void setDr(BigDecimal dr) {
        this.dr = dr;
    }

    public BigDecimal getDtlRecKey() {
        return dtlRecKey;
    }

    public void setDtlRecKey(BigDecimal dtlRecKey) {
        this.dtlRecKey = dtlRecKey;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public BigDecimal getGainlossAmt() {
        return gainlossAmt;
    }

    public void setGainlossAmt(BigDecimal gainlossAmt) {
        this.gainlossAmt = gainlossAmt;
    }

    /**
     * Returns the entity's own Date instance. Calling setTime on it alters the stored value
     * without going through setItemDate.
     */
    public Date getItemDate() {
        return itemDate;
    }

    /**
     * Keeps the argument itself rather than a copy. A caller that reuses and mutates the same Date
     * later changes this entity too.
     */
    public void setItemDate(Date itemDate) {
        this.itemDate = itemDate;
    }

    public String getItemRef() {
        return itemRef;
    }

    public void setItemRef(String itemRef) {
        this.itemRef = itemRef;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigDecimal getOpenAmt() {
        return openAmt;
    }

    public void setOpenAmt(BigDecimal openAmt) {
        this.openAmt = openAmt;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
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

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String srcDocId) {
        this.srcDocId = srcDocId;
    }

    public String getSrcLocId() {
        return srcLocId;
    }

    public void setSrcLocId(String srcLocId) {
        this.srcLocId = srcLocId;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }
}
