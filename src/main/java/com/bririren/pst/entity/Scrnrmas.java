/*
 * Maps each row of the SCRNRMAS table onto one JPA entity instance, with one field per column
 * named in its @Column annotation. Values move only through the getter and setter pairs, which
 * neither validate, convert nor compute. Every total, rate, date and flag therefore holds exactly
 * what the caller or the persistence provider last stored. Because @Id is placed on a field, JPA
 * uses field access and reads and writes the private fields directly, bypassing the accessors. The
 * one ordering need is that recKey is set before a new instance is persisted.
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
@Table(name = "SCRNRMAS")
public class Scrnrmas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Stored as a plain String; the setter accepts null, and whether the column takes NULL is left
     * to the database.
     */
    @Column(name = "ADDR_NAME")
    private String addrName;

    /**
     * ADDRESS1 to ADDRESS4 are four independent columns; nothing here joins, trims or
     * length-checks them, so an over-long value is only rejected, if at all, by the database when
     * the row is written.
     */
    @Column(name = "ADDRESS1")
    private String address1;

    @Column(name = "ADDRESS2")
    private String address2;

    @Column(name = "ADDRESS3")
    private String address3;

    @Column(name = "ADDRESS4")
    private String address4;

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
     * Amounts are BigDecimal, which keeps whatever scale is set or loaded; compare them with
     * compareTo, since 10.00 and 10 give compareTo 0 but equals false.
     */
    @Column(name = "BEFORE_DISC")
    private BigDecimal beforeDisc;

    /**
     * A bare numeric column rather than a JPA relationship, so loading this entity fetches no
     * address row and nothing checks that the key points anywhere.
     */
    @Column(name = "BILL_ADDR_KEY")
    private BigDecimal billAddrKey;

    @Column(name = "CITY_ID")
    private String cityId;

    /**
     * java.util.Date is mutable and the accessors hand over the same object in both directions.
     * Altering a Date after passing it to setCompleteDocDate, or one obtained from
     * getCompleteDocDate, therefore alters this entity's value too; the same holds for every Date
     * field here.
     */
    @Column(name = "COMPLETE_DOC_DATE")
    private Date completeDocDate;

    @Column(name = "COMPLETE_DOC_ID")
    private String completeDocId;

    @Column(name = "COMPLETE_SRC_CODE")
    private String completeSrcCode;

    /**
     * Flags are Character wrappers, not char, so a NULL column loads as null, and unboxing such a
     * value to char throws NullPointerException.
     */
    @Column(name = "CONSIGNMENT_FLG")
    private Character consignmentFlg;

    @Column(name = "CONT_ACC")
    private String contAcc;

    @Column(name = "CONT_ACC_ID")
    private String contAccId;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    @Column(name = "CRN_TYPE")
    private Character crnType;

    @Column(name = "CURR_ID")
    private String currId;

    /**
     * Stored as given; nothing in this class multiplies or divides by it, so no amount field is
     * kept in step with it automatically.
     */
    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    /**
     * Mapped independently of addrName; neither setter copies into the other.
     */
    @Column(name = "DADDR_NAME")
    private String daddrName;

    @Column(name = "DCITY_ID")
    private String dcityId;

    @Column(name = "DCOUNTRY_ID")
    private String dcountryId;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * DISC_CHR and DISC_NUM are separate columns, one String and one BigDecimal; setting either
     * leaves the other unchanged.
     */
    @Column(name = "DISC_CHR")
    private String discChr;

    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    /**
     * Like billAddrKey, a plain numeric column with no association mapping behind it.
     */
    @Column(name = "DLY_ADDR_KEY")
    private BigDecimal dlyAddrKey;

    @Column(name = "DLY_DATE")
    private Date dlyDate;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DSTATE_ID")
    private String dstateId;

    @Column(name = "DZONE_ID")
    private String dzoneId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "FAX")
    private String fax;

    /**
     * No total here is derived from another: setting totalNet, totalTax, totalDisc or lumpsumDisc
     * leaves grantTotal as it was.
     */
    @Column(name = "GRANT_TOTAL")
    private BigDecimal grantTotal;

    @Column(name = "HOME_GRAND_TOTAL")
    private BigDecimal homeGrandTotal;

    @Column(name = "HOME_TOTAL_NET")
    private String homeTotalNet;

    @Column(name = "HOME_TOTAL_TAX")
    private BigDecimal homeTotalTax;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "LUMPSUM_DISC")
    private BigDecimal lumpsumDisc;

    @Column(name = "MARKING")
    private String marking;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * Free-form String; no format is enforced.
     */
    @Column(name = "PHONE")
    private String phone;

    /**
     * Held as a String, so leading zeros and letters survive unchanged.
     */
    @Column(name = "POSTALCODE")
    private String postalcode;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "PURCAT1_ID")
    private String purcat1Id;

    @Column(name = "PURCAT2_ID")
    private String purcat2Id;

    @Column(name = "PURCAT3_ID")
    private String purcat3Id;

    @Column(name = "PURTYPE_ID")
    private String purtypeId;

    @Column(name = "REF_DATE")
    private Date refDate;

    @Column(name = "SHIP_TOLOC_ID")
    private String shipTolocId;

    @Column(name = "STATE_ID")
    private String stateId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "TAX_FLG")
    private Character taxFlg;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TAX_ONLY_FLG")
    private Character taxOnlyFlg;

    /**
     * Stored as given; no amount in this class is worked out from it, so setting it alters no tax
     * value.
     */
    @Column(name = "TAX_RATE")
    private BigDecimal taxRate;

    @Column(name = "TERM_ID")
    private String termId;

    @Column(name = "TOTAL_DISC")
    private BigDecimal totalDisc;

    @Column(name = "TOTAL_NET")
    private BigDecimal totalNet;

    /**
     * The quantity, volume and weight totals are stored values only; this class never recomputes
     * them.
     */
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

    /**
     * Another nullable Character flag; its allowed values are not checked here.
     */
    @Column(name = "TRANSACTION_FLG")
    private Character transactionFlg;

    @Column(name = "TRANSPORT_ID")
    private String transportId;

    /**
     * Separate from TT_COMPLET_FLG; setting one leaves the other as it was.
     */
    @Column(name = "TT_COMPLET_DATE")
    private Date ttCompletDate;

    @Column(name = "TT_COMPLET_FLG")
    private Character ttCompletFlg;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "VSL_ID")
    private String vslId;

    @Column(name = "ZONE_ID")
    private String zoneId;

    @Column(name = "DOC_ID")
    private String docId;

    /**
     * Returns null until the key is set by setRecKey or loaded from a row.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * JPA expects the id of a managed instance to stay fixed, so change it only on a new or
     * detached instance.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAddrName() {
        return addrName;
    }

    /**
     * No trimming or length check; the value is stored as given.
     */
    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getAddress4() {
        return address4;
    }

    public void setAddress4(String address4) {
        this.address4 = address4;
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

    public BigDecimal getBillAddrKey() {
        return billAddrKey;
    }

    public void setBillAddrKey(BigDecimal billAddrKey) {
        this.billAddrKey = billAddrKey;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Returns the stored Date object itself, not a copy.
     */
    public Date getCompleteDocDate() {
        return completeDocDate;
    }

    /**
     * Keeps the caller's Date object; later changes to it show through this field.
     */
    public void setCompleteDocDate(Date completeDocDate) {
        this.completeDocDate = completeDocDate;
    }

    public String getCompleteDocId() {
        return completeDocId;
    }

    public void setCompleteDocId(String completeDocId) {
        this.completeDocId = completeDocId;
    }

    public String getCompleteSrcCode() {
        return completeSrcCode;
    }

    public void setCompleteSrcCode(String completeSrcCode) {
        this.completeSrcCode = completeSrcCode;
    }

    /**
     * May return null; check before unboxing to char.
     */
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

    public String getContAccId() {
        return contAccId;
    }

    public void setContAccId(String contAccId) {
        this.contAccId = contAccId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public Character getCrnType() {
        return crnType;
    }

    public void setCrnType(Character crnType) {
        this.crnType = crnType;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    /**
     * Returns the rate exactly as stored, at its stored scale.
     */
    public BigDecimal getCurrRate() {
        return currRate;
    }

    /**
     * Only stores the rate; no amount is recalculated.
     */
    public void setCurrRate(BigDecimal currRate) {
        this.currRate = currRate;
    }

    public String getDaddrName() {
        return daddrName;
    }

    public void setDaddrName(String daddrName) {
        this.daddrName = daddrName;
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

    public BigDecimal getDlyAddrKey() {
        return dlyAddrKey;
    }

    public void setDlyAddrKey(BigDecimal dlyAddrKey) {
        this.dlyAddrKey = dlyAddrKey;
    }

    public Date getDlyDate() {
        return dlyDate;
    }

    /**
     * Keeps the caller's Date object rather than a copy.
     */
    public void setDlyDate(Date dlyDate) {
        this.dlyDate = dlyDate;
    }

    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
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

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * Returns the stored value; it is not summed from the other totals.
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

    public String getHomeTotalNet() {
        return homeTotalNet;
    }

    public void setHomeTotalNet(String homeTotalNet) {
        this.homeTotalNet = homeTotalNet;
    }

    public BigDecimal getHomeTotalTax() {
        return homeTotalTax;
    }

    public void setHomeTotalTax(BigDecimal homeTotalTax) {
        this.homeTotalTax = homeTotalTax;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    /**
     * Independent of totalDisc and discNum; no setter here adjusts the others.
     */
    public BigDecimal getLumpsumDisc() {
        return lumpsumDisc;
    }

    public void setLumpsumDisc(BigDecimal lumpsumDisc) {
        this.lumpsumDisc = lumpsumDisc;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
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

    public Date getRefDate() {
        return refDate;
    }

    public void setRefDate(Date refDate) {
        this.refDate = refDate;
    }

    public String getShipTolocId() {
        return shipTolocId;
    }

    public void setShipTolocId(String shipTolocId) {
        this.shipTolocId = shipTolocId;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    /**
     * May return null when STATUS_FLG is NULL.
     */
    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public Character getTaxFlg() {
        return taxFlg;
    }

    /**
     * Accepts null; whether the column takes NULL is left to the database.
     */
    public void setTaxFlg(Character taxFlg) {
        this.taxFlg = taxFlg;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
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

    /**
     * Leaves totalTax and homeTotalTax untouched.
     */
    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public BigDecimal getTotalDisc() {
        return totalDisc;
    }

    public void setTotalDisc(BigDecimal totalDisc) {
        this.totalDisc = totalDisc;
    }

    /**
     * Plain read of TOTAL_NET with no rounding applied.
     */
    public BigDecimal getTotalNet() {
        return totalNet;
    }

    /**
     * Changes only TOTAL_NET; grantTotal and the home totals stay as they were.
     */
    public void setTotalNet(BigDecimal totalNet) {
        this.totalNet = totalNet;
    }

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
     * Returns the stored TOTAL_VOLUMN value as it is.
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

    /**
     * Returns the stored Date object itself, so callers that change it change this entity.
     */
    public Date getTtCompletDate() {
        return ttCompletDate;
    }

    public void setTtCompletDate(Date ttCompletDate) {
        this.ttCompletDate = ttCompletDate;
    }

    public Character getTtCompletFlg() {
        return ttCompletFlg;
    }

    public void setTtCompletFlg(Character ttCompletFlg) {
        this.ttCompletFlg = ttCompletFlg;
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

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getDocId() {
        return docId;
    }

    /**
     * Stores the string as given, with no trimming or length check.
     */
    public void setDocId(String docId) {
        this.docId = docId;
    }
}
