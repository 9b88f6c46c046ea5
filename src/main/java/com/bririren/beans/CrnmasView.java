/*
 * Maps rows of CRNMAS_VIEW to CrnmasView objects through JPA, with REC_KEY as the identifier and
 * each other mapped column in its own field. Because @Id sits on a field, the provider uses field
 * access. The getters and setters therefore serve application code only and apply no checks,
 * defaults or conversions. Each field is bound to its column solely through the @Column name
 * string: a field can be renamed without changing the SQL, but the string must match the column
 * exactly. Amount, quantity and count columns are BigDecimal, one-character flags are Character,
 * and DOC_DATE is a java.util.Date.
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
 * The provider creates instances through the implicit no-argument constructor and then sets the
 * fields directly. Adding any other constructor would remove that implicit one.
 */
@Entity
@Table(name = "CRNMAS_VIEW")
public class CrnmasView implements Serializable {

    /**
     * REC_KEY is the only key column and has no generator, so identity comes from the value
     * already stored in the row. Within one persistence context, two lookups of the same key
     * return the same instance.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Fields follow the text order of their column names, which puts ANA_ID10 right after ANA_ID1.
     * Declaration order has no effect on the mapping.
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
     * BEFORE_DISC and the TOTAL_ and HOME_ amounts are separate stored columns. No field here is
     * computed from another, so each getter returns exactly what the row holds, whether or not the
     * amounts agree.
     */
    @Column(name = "BEFORE_DISC")
    private BigDecimal beforeDisc;

    @Column(name = "BOOK_ID")
    private String bookId;

    @Column(name = "CAMPAIGN_ID")
    private String campaignId;

    @Column(name = "CITY_ID")
    private String cityId;

    /**
     * Flag columns use Character so they can hold NULL. Comparing one with == against a char
     * literal unboxes it, and that throws NullPointerException when the flag is null.
     */
    @Column(name = "CONSIGNMENT_FLG")
    private Character consignmentFlg;

    /**
     * COPY_COUNTS is held as BigDecimal rather than an integer type, so callers needing an int
     * must convert it and handle null themselves.
     */
    @Column(name = "COPY_COUNTS")
    private BigDecimal copyCounts;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * CRN_TYPE is a String column, unlike the Character flags, so it may hold more than one
     * character.
     */
    @Column(name = "CRN_TYPE")
    private String crnType;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "CUST_REF")
    private String custRef;

    @Column(name = "DCITY_ID")
    private String dcityId;

    @Column(name = "DCOUNTRY_ID")
    private String dcountryId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DISC_CHR")
    private String discChr;

    /**
     * DISC_NUM is numeric and DISC_CHR is text. They are separate columns, and nothing in this
     * class derives one from the other.
     */
    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    /**
     * DOC_DATE is a mutable java.util.Date. Changing the object in place alters this entity's
     * state, which the provider can then write back for a managed instance.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "DSTATE_ID")
    private String dstateId;

    @Column(name = "DZONE_ID")
    private String dzoneId;

    /**
     * EMP_ID and EMP_ID2 are independent columns, and neither is filled from the other.
     */
    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "EMP_ID2")
    private String empId2;

    /**
     * BigDecimal keeps the scale read from the column, so compare these amounts with compareTo
     * rather than equals: new BigDecimal("1.0").equals(new BigDecimal("1.00")) is false, while
     * compareTo returns 0.
     */
    @Column(name = "GRANT_TOTAL")
    private BigDecimal grantTotal;

    @Column(name = "HOME_GRAND_TOTAL")
    private BigDecimal homeGrandTotal;

    @Column(name = "HOME_TOTAL_NET")
    private BigDecimal homeTotalNet;

    @Column(name = "HOME_TOTAL_TAX")
    private BigDecimal homeTotalTax;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MARKING")
    private String marking;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "OUR_REF")
    private String ourRef;

    /**
     * PRINT_FLG, TOTAL_QTY, TOTAL_VOLUMN, TOTAL_WEIGHT and TRANSACTION_FLG exist in this class but
     * not in CrnrmasView, so code handling both cannot rely on them.
     */
    @Column(name = "PRINT_FLG")
    private Character printFlg;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "RETURN_ID")
    private String returnId;

    @Column(name = "SALESCAT1_ID")
    private String salescat1Id;

    @Column(name = "SALESCAT2_ID")
    private String salescat2Id;

    @Column(name = "SALESCAT3_ID")
    private String salescat3Id;

    @Column(name = "SALETYPE_ID")
    private String saletypeId;

    @Column(name = "STATE_ID")
    private String stateId;

    /**
     * STATUS_FLG and TAX_FLG are nullable single characters. No set of allowed values is enforced
     * in this class.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "TAX_FLG")
    private Character taxFlg;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TERM_ID")
    private String termId;

    /**
     * The totals are independent fields. Setting TOTAL_NET, for example, leaves TOTAL_TAX,
     * GRANT_TOTAL and the HOME_ amounts unchanged, so callers must keep them in step.
     */
    @Column(name = "TOTAL_AFTDISC")
    private BigDecimal totalAftdisc;

    @Column(name = "TOTAL_DISC")
    private BigDecimal totalDisc;

    @Column(name = "TOTAL_NET")
    private BigDecimal totalNet;

    @Column(name = "TOTAL_QTY")
    private BigDecimal totalQty;

    @Column(name = "TOTAL_RETAIL")
    private BigDecimal totalRetail;

    @Column(name = "TOTAL_TAX")
    private BigDecimal totalTax;

    @Column(name = "TOTAL_VOLUMN")
    private BigDecimal totalVolumn;

    @Column(name = "TOTAL_WEIGHT")
    private BigDecimal totalWeight;

    @Column(name = "TRADE_ID")
    private String tradeId;

    @Column(name = "TRANSACTION_FLG")
    private Character transactionFlg;

    @Column(name = "TRANSPORT_ID")
    private String transportId;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "VSL_ID")
    private String vslId;

    /**
     * ZONE_ID and DZONE_ID are distinct columns with separate fields, as are the CITY, STATE and
     * COUNTRY pairs.
     */
    @Column(name = "ZONE_ID")
    private String zoneId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * Changing the key of a managed instance is not allowed under JPA. Set it only on new or
     * detached objects.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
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

    public BigDecimal getBeforeDisc() {
        return beforeDisc;
    }

    public void setBeforeDisc(BigDecimal beforeDisc) {
        this.beforeDisc = beforeDisc;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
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

    /**
     * Returns null when COPY_COUNTS is NULL. After a null check, intValueExact throws
     * ArithmeticException if the value has a fractional part, as 2.5 does, or lies outside int
     * range.
     */
    public BigDecimal getCopyCounts() {
        return copyCounts;
    }

    public void setCopyCounts(BigDecimal copyCounts) {
        this.copyCounts = copyCounts;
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

    public String getCrnType() {
        return crnType;
    }

    public void setCrnType(String crnType) {
        this.crnType = crnType;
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

    public String getCustRef() {
        return custRef;
    }

    public void setCustRef(String custRef) {
        this.custRef = custRef;
    }

    public String getDcityId() {
        return dcityId;
    }

    public void setDcityId(String dcityId) {
        this.dcityId = dcityId;
    }

    public String getDcountryId() {
        return dcountryId;
    }

    public void setDcountryId(String dcountryId) {
        this.dcountryId = dcountryId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDiscChr() {
        return discChr;
    }

    public void setDiscChr(String discChr) {
        this.discChr = discChr;
    }

    public BigDecimal getDiscNum() {
        return discNum;
    }

    public void setDiscNum(BigDecimal discNum) {
        this.discNum = discNum;
    }

    /**
     * Returns the stored Date itself rather than a copy, so a caller that changes it also changes
     * this entity.
     */
    public Date getDocDate() {
        return docDate;
    }

    /**
     * Keeps a reference to the caller's Date object, so changes the caller later makes to that
     * object also change this entity's date.
     */
    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDstateId() {
        return dstateId;
    }

    public void setDstateId(String dstateId) {
        this.dstateId = dstateId;
    }

    public String getDzoneId() {
        return dzoneId;
    }

    public void setDzoneId(String dzoneId) {
        this.dzoneId = dzoneId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpId2() {
        return empId2;
    }

    public void setEmpId2(String empId2) {
        this.empId2 = empId2;
    }

    /**
     * Returns null when GRANT_TOTAL is NULL. Adding it to a running sum with add therefore needs a
     * null check, or the call throws NullPointerException.
     */
    public BigDecimal getGrantTotal() {
        return grantTotal;
    }

    public void setGrantTotal(BigDecimal grantTotal) {
        this.grantTotal = grantTotal;
    }

    public BigDecimal getHomeGrandTotal() {
        return homeGrandTotal;
    }

    public void setHomeGrandTotal(BigDecimal homeGrandTotal) {
        this.homeGrandTotal = homeGrandTotal;
    }

    public BigDecimal getHomeTotalNet() {
        return homeTotalNet;
    }

    public void setHomeTotalNet(BigDecimal homeTotalNet) {
        this.homeTotalNet = homeTotalNet;
    }

    public BigDecimal getHomeTotalTax() {
        return homeTotalTax;
    }

    public void setHomeTotalTax(BigDecimal homeTotalTax) {
        this.homeTotalTax = homeTotalTax;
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

    public String getMarking() {
        return marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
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

    public String getOurRef() {
        return ourRef;
    }

    public void setOurRef(String ourRef) {
        this.ourRef = ourRef;
    }

    public Character getPrintFlg() {
        return printFlg;
    }

    public void setPrintFlg(Character printFlg) {
        this.printFlg = printFlg;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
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

    public String getSalescat1Id() {
        return salescat1Id;
    }

    public void setSalescat1Id(String salescat1Id) {
        this.salescat1Id = salescat1Id;
    }

    public String getSalescat2Id() {
        return salescat2Id;
    }

    public void setSalescat2Id(String salescat2Id) {
        this.salescat2Id = salescat2Id;
    }

    public String getSalescat3Id() {
        return salescat3Id;
    }

    public void setSalescat3Id(String salescat3Id) {
        this.salescat3Id = salescat3Id;
    }

    public String getSaletypeId() {
        return saletypeId;
    }

    public void setSaletypeId(String saletypeId) {
        this.saletypeId = saletypeId;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    /**
     * Returns the boxed flag. Calling equals on a boxed literal, with this value as the argument,
     * gives false instead of throwing when the flag is null.
     */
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

    public BigDecimal getTotalAftdisc() {
        return totalAftdisc;
    }

    public void setTotalAftdisc(BigDecimal totalAftdisc) {
        this.totalAftdisc = totalAftdisc;
    }

    public BigDecimal getTotalDisc() {
        return totalDisc;
    }

    public void setTotalDisc(BigDecimal totalDisc) {
        this.totalDisc = totalDisc;
    }

    public BigDecimal getTotalNet() {
        return totalNet;
    }

    public void setTotalNet(BigDecimal totalNet) {
        this.totalNet = totalNet;
    }

    /**
     * TOTAL_QTY is a BigDecimal, so fractional quantities are kept as read. The getter returns
     * null when the column is NULL.
     */
    public BigDecimal getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(BigDecimal totalQty) {
        this.totalQty = totalQty;
    }

    public BigDecimal getTotalRetail() {
        return totalRetail;
    }

    public void setTotalRetail(BigDecimal totalRetail) {
        this.totalRetail = totalRetail;
    }

    public BigDecimal getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(BigDecimal totalTax) {
        this.totalTax = totalTax;
    }

    /**
     * Returns the TOTAL_VOLUMN column as read, or null when it is NULL. No unit conversion is
     * applied.
     */
    public BigDecimal getTotalVolumn() {
        return totalVolumn;
    }

    public void setTotalVolumn(BigDecimal totalVolumn) {
        this.totalVolumn = totalVolumn;
    }

    public BigDecimal getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(BigDecimal totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public Character getTransactionFlg() {
        return transactionFlg;
    }

    public void setTransactionFlg(Character transactionFlg) {
        this.transactionFlg = transactionFlg;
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

    public String getVslId() {
        return vslId;
    }

    public void setVslId(String vslId) {
        this.vslId = vslId;
    }

    public String getZoneId() {
        return zoneId;
    }

    /**
     * Like every setter in this class, this stores the value as given with no trimming or
     * validation, so an empty string and null stay distinct.
     */
    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
