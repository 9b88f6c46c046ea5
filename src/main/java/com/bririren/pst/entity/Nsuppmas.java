/*
 * Maps one row of the NSUPPMAS table to a mutable JPA entity. The row holds a supplier's identity
 * and name, address IDs, bank details, account IDs, purchasing categories and types, payment,
 * term, tax and transport IDs, status flags, a document ID and date, and audit user IDs. The
 * provider reads and writes the annotated fields directly and creates instances through the
 * implicit no-argument constructor. No field is validated, defaulted or derived, and no related
 * row is loaded automatically. Every cross-reference is a plain string ID that callers must
 * resolve with their own queries.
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
@Table(name = "NSUPPMAS")
public class Nsuppmas implements Serializable {

    /**
     * Primary key with no generation strategy. A value must be assigned before the entity is
     * persisted.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ABA")
    private String aba;

    /**
     * ACC_ID5 to ACC_ID8 are four independent string columns. Nothing here requires them to be
     * filled in order or to differ.
     */
    @Column(name = "ACC_ID5")
    private String accId5;

    @Column(name = "ACC_ID6")
    private String accId6;

    @Column(name = "ACC_ID7")
    private String accId7;

    @Column(name = "ACC_ID8")
    private String accId8;

    /**
     * The bank columns, together with ABA, IBAN, SWIFT and SUB_BANK_ID, are stored as free strings
     * with no format checking in this class. Any validation must be done before the setter is
     * called.
     */
    @Column(name = "BANK_ACC")
    private String bankAcc;

    @Column(name = "BANK_ACC_NAME")
    private String bankAccName;

    @Column(name = "BANK_ID")
    private String bankId;

    @Column(name = "BANK_NAME")
    private String bankName;

    @Column(name = "CITY_ID")
    private String cityId;

    /**
     * CONSIGNMENT_FLG, and every other Character flag in this class, reads back as null for a NULL
     * column. Unboxing it without a null check throws NullPointerException.
     */
    @Column(name = "CONSIGNMENT_FLG")
    private Character consignmentFlg;

    @Column(name = "CONT_ACC")
    private String contAcc;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    /**
     * CREATE_USER_ID and LASTUPDATE_USER_ID are ordinary columns with no callback or listener here
     * that fills them. The caller has to set both when it creates or updates a row.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * CREDIT_LIMIT is typed String, not numeric, so arithmetic on it needs parsing first. For
     * example, new BigDecimal(getCreditLimit()) throws NumberFormatException if the text is not a
     * number and NullPointerException if the value is null.
     */
    @Column(name = "CREDIT_LIMIT")
    private String creditLimit;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * A BigDecimal, so the stored ratio keeps its exact decimal digits. The class does not check
     * its range.
     */
    @Column(name = "DLY_RATIO")
    private BigDecimal dlyRatio;

    /**
     * DOC_DATE is a java.util.Date, which is mutable. The getter and setter pass the same object
     * through, so changing a returned Date changes the entity's value as well.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "EPB_ID")
    private String epbId;

    @Column(name = "IBAN")
    private String iban;

    @Column(name = "INDUSTRY_ID")
    private String industryId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * PARENT_SUPP_ID is a string ID, not a mapped association. Finding the parent supplier needs a
     * separate lookup.
     */
    @Column(name = "PARENT_SUPP_ID")
    private String parentSuppId;

    @Column(name = "PARTIAL_DLY_FLG")
    private Character partialDlyFlg;

    @Column(name = "PAY_ID")
    private String payId;

    /**
     * PURCAT1_ID to PURCAT3_ID are three independent category IDs with no enforced hierarchy or
     * order.
     */
    @Column(name = "PURCAT1_ID")
    private String purcat1Id;

    @Column(name = "PURCAT2_ID")
    private String purcat2Id;

    @Column(name = "PURCAT3_ID")
    private String purcat3Id;

    @Column(name = "PURTYPE_ID")
    private String purtypeId;

    /**
     * RPT_TYPE is a nullable single character like the other flags.
     */
    @Column(name = "RPT_TYPE")
    private Character rptType;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STATE_ID")
    private String stateId;

    /**
     * STATUS_FLG and SUPPSTATUS_FLG are two distinct columns. Writing one leaves the other
     * unchanged, so code that changes a supplier's status must decide which one, or both, to
     * update.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "SUB_BANK_ID")
    private String subBankId;

    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "SUPPLIERCAT_ID")
    private String suppliercatId;

    @Column(name = "SUPPLIERGROUP_ID")
    private String suppliergroupId;

    @Column(name = "SUPPSTATUS_FLG")
    private Character suppstatusFlg;

    @Column(name = "SWIFT")
    private String swift;

    /**
     * TAX_FLG and TAX_ID are independent. Setting the flag does not clear or require the ID.
     */
    @Column(name = "TAX_FLG")
    private Character taxFlg;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TERM_ID")
    private String termId;

    @Column(name = "TRADE_ID")
    private String tradeId;

    @Column(name = "TRANSPORT_ID")
    private String transportId;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "ZONE_ID")
    private String zoneId;

    /**
     * DOC_ID and REMARK are plain strings, stored as given, with no length check in this class.
     */
    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "REMARK")
    private String remark;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAba() {
        return aba;
    }

    public void setAba(String aba) {
        this.aba = aba;
    }

    public String getAccId5() {
        return accId5;
    }

    public void setAccId5(String accId5) {
        this.accId5 = accId5;
    }

    public String getAccId6() {
        return accId6;
    }

    public void setAccId6(String accId6) {
        this.accId6 = accId6;
    }

    public String getAccId7() {
        return accId7;
    }

    public void setAccId7(String accId7) {
        this.accId7 = accId7;
    }

    public String getAccId8() {
        return accId8;
    }

    public void setAccId8(String accId8) {
        this.accId8 = accId8;
    }

    public String getBankAcc() {
        return bankAcc;
    }

    public void setBankAcc(String bankAcc) {
        this.bankAcc = bankAcc;
    }

    public String getBankAccName() {
        return bankAccName;
    }

    public void setBankAccName(String bankAccName) {
        this.bankAccName = bankAccName;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public Character getConsignmentFlg() {
        return consignmentFlg;
    }

    public void setConsignmentFlg(Character consignmentFlg) {
        this.consignmentFlg = consignmentFlg;
    }

    public String getContAcc() {
        return contAcc;
    }

    public void setContAcc(String contAcc) {
        this.contAcc = contAcc;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    /**
     * Returns the raw text. Callers that need a number must parse it and handle both non-numeric
     * and null values.
     */
    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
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

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public BigDecimal getDlyRatio() {
        return dlyRatio;
    }

    public void setDlyRatio(BigDecimal dlyRatio) {
        this.dlyRatio = dlyRatio;
    }

    /**
     * Returns the stored Date object itself, not a copy made here. Mutating it alters this entity.
     */
    public Date getDocDate() {
        return docDate;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that object also
     * show up in this entity.
     */
    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEpbId() {
        return epbId;
    }

    public void setEpbId(String epbId) {
        this.epbId = epbId;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getParentSuppId() {
        return parentSuppId;
    }

    public void setParentSuppId(String parentSuppId) {
        this.parentSuppId = parentSuppId;
    }

    public Character getPartialDlyFlg() {
        return partialDlyFlg;
    }

    public void setPartialDlyFlg(Character partialDlyFlg) {
        this.partialDlyFlg = partialDlyFlg;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getPurcat1Id() {
        return purcat1Id;
    }

    public void setPurcat1Id(String purcat1Id) {
        this.purcat1Id = purcat1Id;
    }

    public String getPurcat2Id() {
        return purcat2Id;
    }

    public void setPurcat2Id(String purcat2Id) {
        this.purcat2Id = purcat2Id;
    }

    public String getPurcat3Id() {
        return purcat3Id;
    }

    public void setPurcat3Id(String purcat3Id) {
        this.purcat3Id = purcat3Id;
    }

    public String getPurtypeId() {
        return purtypeId;
    }

    public void setPurtypeId(String purtypeId) {
        this.purtypeId = purtypeId;
    }

    public Character getRptType() {
        return rptType;
    }

    public void setRptType(Character rptType) {
        this.rptType = rptType;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    /**
     * May return null, and it is unrelated to getSuppstatusFlg, which reads a separate column.
     */
    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getSubBankId() {
        return subBankId;
    }

    public void setSubBankId(String subBankId) {
        this.subBankId = subBankId;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getSuppliercatId() {
        return suppliercatId;
    }

    public void setSuppliercatId(String suppliercatId) {
        this.suppliercatId = suppliercatId;
    }

    public String getSuppliergroupId() {
        return suppliergroupId;
    }

    public void setSuppliergroupId(String suppliergroupId) {
        this.suppliergroupId = suppliergroupId;
    }

    /**
     * Reads SUPPSTATUS_FLG, which is separate from STATUS_FLG. It may be null.
     */
    public Character getSuppstatusFlg() {
        return suppstatusFlg;
    }

    public void setSuppstatusFlg(Character suppstatusFlg) {
        this.suppstatusFlg = suppstatusFlg;
    }

    public String getSwift() {
        return swift;
    }

    public void setSwift(String swift) {
        this.swift = swift;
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

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getTransportId() {
        return transportId;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    /**
     * Returns the remark exactly as stored, or null if none was written.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
