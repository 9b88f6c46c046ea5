/*
 * Maps each TAXDTL row to a flat JPA entity of 34 mapped fields with no relationships: amounts,
 * rates and reference keys are plain values, including OINV_REC_KEY, which is a BigDecimal that
 * the provider never resolves to another entity. Each field is set on its own through its setter,
 * so nothing here keeps AMT, CURR_AMT and CURR_RATE, or the SRC_ amounts, consistent with one
 * another, and the code that fills the row must do that. The five Character flag and type columns
 * accept null as well as any char.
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
 * No serialVersionUID is declared, so the runtime derives one from the class structure, and adding
 * or removing a field changes it. Equality stays Object identity.
 */
@Entity
@Table(name = "TAXDTL")
public class Taxdtl implements Serializable {

    /**
     * No generator is declared, so the key is application-assigned. BigDecimal equals also
     * compares scale, so keys of 5 and 5.0 differ under equals but compare equal with compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    /**
     * This is a single nullable Character column. Comparing it with == against a char literal
     * unboxes it and throws NullPointerException when it is null.
     */
    @Column(name = "ACC_TYPE")
    private Character accType;

    /**
     * Money columns here are BigDecimal, so division needs an explicit scale and RoundingMode. For
     * example, 10 divided by 3 without one throws ArithmeticException for the non-terminating
     * result.
     */
    @Column(name = "AMT")
    private BigDecimal amt;

    /**
     * The cancel flag and the two CANCEL_SRC_DOC columns are independent fields, so setting the
     * flag does not fill or clear the source document id or date.
     */
    @Column(name = "CANCEL_FLG")
    private Character cancelFlg;

    @Column(name = "CANCEL_SRC_DOC_DATE")
    private Date cancelSrcDocDate;

    @Column(name = "CANCEL_SRC_DOC_ID")
    private String cancelSrcDocId;

    /**
     * CURR_AMT, AMT and CURR_RATE are stored as given. No method derives one from the others, so a
     * caller that changes one must update the rest itself.
     */
    @Column(name = "CURR_AMT")
    private BigDecimal currAmt;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * No callback in this class sets lastupdate or lastupdateUserId, so the code that saves the
     * row must fill both.
     */
    @Column(name = "LASTUPDATE")
    private Date lastupdate;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "OINV_REC_KEY")
    private BigDecimal oinvRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REF_DATE")
    private Date refDate;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "RETURN_ID")
    private String returnId;

    @Column(name = "SRC_AMT")
    private BigDecimal srcAmt;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_CURR_AMT")
    private BigDecimal srcCurrAmt;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TAX_INV_NO")
    private String taxInvNo;

    @Column(name = "TAX_ONLY_FLG")
    private Character taxOnlyFlg;

    @Column(name = "TAX_RATE")
    private BigDecimal taxRate;

    /**
     * TAX_REF and TAX_REF1 to TAX_REF4 are five separate String columns with no shared validation
     * or ordering rule in this class.
     */
    @Column(name = "TAX_REF")
    private String taxRef;

    @Column(name = "TAX_REF1")
    private String taxRef1;

    @Column(name = "TAX_REF2")
    private String taxRef2;

    @Column(name = "TAX_REF3")
    private String taxRef3;

    @Column(name = "TAX_REF4")
    private String taxRef4;

    @Column(name = "TAX_SIGN")
    private Character taxSign;

    @Column(name = "TAX_TYPE")
    private Character taxType;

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

    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public Character getCancelFlg() {
        return cancelFlg;
    }

    public void setCancelFlg(Character cancelFlg) {
        this.cancelFlg = cancelFlg;
    }

    public Date getCancelSrcDocDate() {
        return cancelSrcDocDate;
    }

    public void setCancelSrcDocDate(Date cancelSrcDocDate) {
        this.cancelSrcDocDate = cancelSrcDocDate;
    }

    public String getCancelSrcDocId() {
        return cancelSrcDocId;
    }

    public void setCancelSrcDocId(String cancelSrcDocId) {
        this.cancelSrcDocId = cancelSrcDocId;
    }

    public BigDecimal getCurrAmt() {
        return currAmt;
    }

    public void setCurrAmt(BigDecimal currAmt) {
        this.currAmt = currAmt;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public BigDecimal getOinvRecKey() {
        return oinvRecKey;
    }

    public void setOinvRecKey(BigDecimal oinvRecKey) {
        this.oinvRecKey = oinvRecKey;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Getters return the stored references, and Date is mutable, so a caller that changes a Date
     * returned by getRefDate or getLastupdate also changes this entity's state.
     */
    public Date getRefDate() {
        return refDate;
    }

    public void setRefDate(Date refDate) {
        this.refDate = refDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReturnId() {
        return returnId;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    public BigDecimal getSrcAmt() {
        return srcAmt;
    }

    public void setSrcAmt(BigDecimal srcAmt) {
        this.srcAmt = srcAmt;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public BigDecimal getSrcCurrAmt() {
        return srcCurrAmt;
    }

    public void setSrcCurrAmt(BigDecimal srcCurrAmt) {
        this.srcCurrAmt = srcCurrAmt;
    }

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String srcDocId) {
        this.srcDocId = srcDocId;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getTaxInvNo() {
        return taxInvNo;
    }

    public void setTaxInvNo(String taxInvNo) {
        this.taxInvNo = taxInvNo;
    }

    public Character getTaxOnlyFlg() {
        return taxOnlyFlg;
    }

    public void setTaxOnlyFlg(Character taxOnlyFlg) {
        this.taxOnlyFlg = taxOnlyFlg;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public String getTaxRef() {
        return taxRef;
    }

    public void setTaxRef(String taxRef) {
        this.taxRef = taxRef;
    }

    public String getTaxRef1() {
        return taxRef1;
    }

    public void setTaxRef1(String taxRef1) {
        this.taxRef1 = taxRef1;
    }

    public String getTaxRef2() {
        return taxRef2;
    }

    public void setTaxRef2(String taxRef2) {
        this.taxRef2 = taxRef2;
    }

    public String getTaxRef3() {
        return taxRef3;
    }

    public void setTaxRef3(String taxRef3) {
        this.taxRef3 = taxRef3;
    }

    public String getTaxRef4() {
        return taxRef4;
    }

    public void setTaxRef4(String taxRef4) {
        this.taxRef4 = taxRef4;
    }

    public Character getTaxSign() {
        return taxSign;
    }

    public void setTaxSign(Character taxSign) {
        this.taxSign = taxSign;
    }

    public Character getTaxType() {
        return taxType;
    }

    public void setTaxType(Character taxType) {
        this.taxType = taxType;
    }
}
