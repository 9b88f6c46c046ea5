/*
 * Maps one DAYCLOSEMAS row: a BigDecimal key, identifier and user columns, a one-character status,
 * eight BigDecimal totals, and a document id, date, POS number and remark. Every field is set and
 * read only through its own getter and setter. No method computes or checks a value, so any totals
 * must be filled in by the caller. Because the @Id annotation is on a field, the JPA provider uses
 * field access and bypasses the accessors when loading or saving.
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
@Table(name = "DAYCLOSEMAS")
public class Dayclosemas implements Serializable {

    /**
     * The key is application-assigned, since nothing generates it, so set it before persist.
     * BigDecimal.equals counts scale, so 12 and 12.00 are different values there, while compareTo
     * returns 0 for them.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "SHOP_ID")
    private String shopId;

    /**
     * This is a boxed Character, so an empty column can load as null. Unboxing that null into a
     * char throws NullPointerException, so check for null before comparing with a char literal.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * The totals are BigDecimal, so sums must use add() rather than +, and each one stays null
     * until set. Passing a null total to add() throws NullPointerException, so treat null
     * explicitly.
     */
    @Column(name = "TOTAL_COLLECTION_AMT")
    private BigDecimal totalCollectionAmt;

    @Column(name = "TOTAL_COMM_AMT")
    private BigDecimal totalCommAmt;

    @Column(name = "TOTAL_DEPOSIT_AMT")
    private BigDecimal totalDepositAmt;

    @Column(name = "TOTAL_DIFF_AMT")
    private BigDecimal totalDiffAmt;

    @Column(name = "TOTAL_OVERPAY_AMT")
    private BigDecimal totalOverpayAmt;

    @Column(name = "TOTAL_ROUND_AMT")
    private BigDecimal totalRoundAmt;

    @Column(name = "TOTAL_SALES_AMT")
    private BigDecimal totalSalesAmt;

    @Column(name = "TOTAL_TAX_AMT")
    private BigDecimal totalTaxAmt;

    @Column(name = "DOC_ID")
    private String docId;

    /**
     * java.util.Date is mutable and the getter returns the stored reference, so calling setTime on
     * the returned value also changes this entity's date.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    /**
     * POS_NO is a String, so values compare as text: "10" sorts before "9".
     */
    @Column(name = "POS_NO")
    private String posNo;

    @Column(name = "REMARK")
    private String remark;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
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

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public BigDecimal getTotalCollectionAmt() {
        return totalCollectionAmt;
    }

    public void setTotalCollectionAmt(BigDecimal totalCollectionAmt) {
        this.totalCollectionAmt = totalCollectionAmt;
    }

    public BigDecimal getTotalCommAmt() {
        return totalCommAmt;
    }

    public void setTotalCommAmt(BigDecimal totalCommAmt) {
        this.totalCommAmt = totalCommAmt;
    }

    public BigDecimal getTotalDepositAmt() {
        return totalDepositAmt;
    }

    public void setTotalDepositAmt(BigDecimal totalDepositAmt) {
        this.totalDepositAmt = totalDepositAmt;
    }

    public BigDecimal getTotalDiffAmt() {
        return totalDiffAmt;
    }

    public void setTotalDiffAmt(BigDecimal totalDiffAmt) {
        this.totalDiffAmt = totalDiffAmt;
    }

    public BigDecimal getTotalOverpayAmt() {
        return totalOverpayAmt;
    }

    public void setTotalOverpayAmt(BigDecimal totalOverpayAmt) {
        this.totalOverpayAmt = totalOverpayAmt;
    }

    public BigDecimal getTotalRoundAmt() {
        return totalRoundAmt;
    }

    public void setTotalRoundAmt(BigDecimal totalRoundAmt) {
        this.totalRoundAmt = totalRoundAmt;
    }

    public BigDecimal getTotalSalesAmt() {
        return totalSalesAmt;
    }

    public void setTotalSalesAmt(BigDecimal totalSalesAmt) {
        this.totalSalesAmt = totalSalesAmt;
    }

    public BigDecimal getTotalTaxAmt() {
        return totalTaxAmt;
    }

    public void setTotalTaxAmt(BigDecimal totalTaxAmt) {
        this.totalTaxAmt = totalTaxAmt;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public Date getDocDate() {
        return docDate;
    }

    /**
     * Stores the caller's Date object itself, so later changes the caller makes to that object
     * also change this field.
     */
    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getPosNo() {
        return posNo;
    }

    public void setPosNo(String posNo) {
        this.posNo = posNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
