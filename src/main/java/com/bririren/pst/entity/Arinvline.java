/*
 * JPA entity for table ARINVLINE, keyed by REC_KEY. It holds ten ANA_ID text columns, several
 * other id columns, amount columns with CURR_ and HOME_ prefixes, a tax rate, two dates and the
 * two link keys MAIN_REC_KEY and MAS_REC_KEY. Amounts are BigDecimal, so the class rounds nothing.
 * Nothing here computes one column from another, so totals and tax amounts stay consistent only if
 * callers set them together.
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
@Table(name = "ARINVLINE")
public class Arinvline implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ANA_ID1 to ANA_ID10 are separate text columns. ANA_ID10 is declared between ANA_ID1 and
     * ANA_ID2, but that is only source order and has no effect on the mapping.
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

    @Column(name = "CONT_ACC")
    private String contAcc;

    /**
     * CURR_TOT_AMT keeps whatever scale the setter received or the provider loaded. equals treats
     * 10.0 and 10.00 as different, while compareTo treats them as equal.
     */
    @Column(name = "CURR_TOT_AMT")
    private BigDecimal currTotAmt;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * The class does not check that HOME_TOT_AMT equals HOME_INV_AMT plus HOME_TAX_AMT; values of
     * 100, 7 and 110 are kept as they are.
     */
    @Column(name = "HOME_INV_AMT")
    private BigDecimal homeInvAmt;

    @Column(name = "HOME_TAX_AMT")
    private BigDecimal homeTaxAmt;

    @Column(name = "HOME_TOT_AMT")
    private BigDecimal homeTotAmt;

    /**
     * MAIN_REC_KEY and MAS_REC_KEY are BigInteger, while this class's own key is BigDecimal.
     * Matching one of them against a REC_KEY needs a conversion, because BigInteger.equals returns
     * false for any BigDecimal.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigInteger mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TERM_ID")
    private String termId;

    /**
     * CURR_INV_AMT and CURR_TAX_AMT follow the same rule as the HOME_ amounts: no sum with
     * CURR_TOT_AMT is enforced.
     */
    @Column(name = "CURR_INV_AMT")
    private BigDecimal currInvAmt;

    @Column(name = "CURR_TAX_AMT")
    private BigDecimal currTaxAmt;

    /**
     * TAX_RATE has no range check, and the class applies it to no amount, so a rate of 7 and a
     * rate of 0.07 are both stored unchanged.
     */
    @Column(name = "TAX_RATE")
    private BigDecimal taxRate;

    /**
     * ITEM_DATE and DUE_DATE have no ordering check, so a DUE_DATE earlier than ITEM_DATE is kept.
     */
    @Column(name = "ITEM_DATE")
    private Date itemDate;

    @Column(name = "DUE_DATE")
    private Date dueDate;

    /**
     * Returns null until a key is set or loaded. UniqueDatabaseValidator adds its REC_KEY
     * exclusion only when this is non-null.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAnaId1() {
        return anaId1;
    }

    /**
     * Stores the argument as given, including null or an empty string, with no trimming.
     */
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

    public String getContAcc() {
        return contAcc;
    }

    public void setContAcc(String contAcc) {
        this.contAcc = contAcc;
    }

    public BigDecimal getCurrTotAmt() {
        return currTotAmt;
    }

    public void setCurrTotAmt(BigDecimal currTotAmt) {
        this.currTotAmt = currTotAmt;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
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

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public BigDecimal getHomeInvAmt() {
        return homeInvAmt;
    }

    public void setHomeInvAmt(BigDecimal homeInvAmt) {
        this.homeInvAmt = homeInvAmt;
    }

    public BigDecimal getHomeTaxAmt() {
        return homeTaxAmt;
    }

    public void setHomeTaxAmt(BigDecimal homeTaxAmt) {
        this.homeTaxAmt = homeTaxAmt;
    }

    public BigDecimal getHomeTotAmt() {
        return homeTotAmt;
    }

    public void setHomeTotAmt(BigDecimal homeTotAmt) {
        this.homeTotAmt = homeTotAmt;
    }

    public BigInteger getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigInteger mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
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

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public BigDecimal getCurrInvAmt() {
        return currInvAmt;
    }

    public void setCurrInvAmt(BigDecimal currInvAmt) {
        this.currInvAmt = currInvAmt;
    }

    public BigDecimal getCurrTaxAmt() {
        return currTaxAmt;
    }

    public void setCurrTaxAmt(BigDecimal currTaxAmt) {
        this.currTaxAmt = currTaxAmt;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * Hands out the stored Date itself, so mutating it through the returned reference changes this
     * entity's ITEM_DATE.
     */
    public Date getItemDate() {
        return itemDate;
    }

    public void setItemDate(Date itemDate) {
        this.itemDate = itemDate;
    }

    public Date getDueDate() {
        return dueDate;
    }

    /**
     * Keeps the caller's Date object rather than a copy, so later changes the caller makes to it
     * show up here.
     */
    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }
}
