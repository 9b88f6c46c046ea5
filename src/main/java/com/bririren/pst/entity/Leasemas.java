/*
 * Maps each row of the LEASEMAS table to one Leasemas object through JPA, one field per column.
 * Field access means the provider bypasses the getters and setters, so logic placed in them has no
 * effect on loading or saving. Amounts, the ten ANA_ID columns, flags and user IDs are all
 * independent fields. No setter validates, rounds or derives any value, and no lifecycle callback
 * fills a field.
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
 * JPA uses the implicit no-argument constructor, lost if only a constructor with parameters is
 * declared. Without equals or hashCode, equality is by instance identity.
 */
@Entity
@Table(name = "LEASEMAS")
public class Leasemas implements Serializable {

    /**
     * The caller must assign recKey before persist, because no generation strategy exists. Compare
     * keys with compareTo, since 4 and 4.0 fail equals.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "AMT")
    private BigDecimal amt;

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
     * AMT, BALANCE_AMT, DEPOSIT and TOTAL_BILL_AMT are independent, and no setter updates one from
     * another. Compare them with compareTo, since equals treats 10.0 and 10.00 as different.
     */
    @Column(name = "BALANCE_AMT")
    private BigDecimal balanceAmt;

    /**
     * BILL_MONTH is a String, so any text is accepted without a format check. Values compare as
     * text, so "10" sorts before "9".
     */
    @Column(name = "BILL_MONTH")
    private String billMonth;

    /**
     * CREATE_USER_ID and LASTUPDATE_USER_ID change only through their setters, since no callback
     * sets them.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "DEPOSIT")
    private BigDecimal deposit;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * The setter and getter pass this mutable Date by reference, so changing it outside also
     * changes this entity's state.
     */
    @Column(name = "LAST_BILL_DATE")
    private Date lastBillDate;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LEASE_ID")
    private String leaseId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    /**
     * STATUS_FLG and TAX_FLG accept any char or null, and no allowed set is checked. Unboxing a
     * null to char throws NullPointerException.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "TAX_FLG")
    private Character taxFlg;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TERM_ID")
    private String termId;

    @Column(name = "TOTAL_BILL_AMT")
    private BigDecimal totalBillAmt;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * Change the key only on a new object before it is persisted, since JPA forbids altering a
     * managed entity's key.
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

    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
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

    public BigDecimal getBalanceAmt() {
        return balanceAmt;
    }

    public void setBalanceAmt(BigDecimal balanceAmt) {
        this.balanceAmt = balanceAmt;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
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

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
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

    public Date getLastBillDate() {
        return lastBillDate;
    }

    public void setLastBillDate(Date lastBillDate) {
        this.lastBillDate = lastBillDate;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getLeaseId() {
        return leaseId;
    }

    public void setLeaseId(String leaseId) {
        this.leaseId = leaseId;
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

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public BigDecimal getTotalBillAmt() {
        return totalBillAmt;
    }

    public void setTotalBillAmt(BigDecimal totalBillAmt) {
        this.totalBillAmt = totalBillAmt;
    }
}
