/*
 * Maps each row of table PKLMAS to one object through JPA, one field per column, with getters and
 * setters that only return or assign that field. The provider uses field access because @Id
 * annotates a field, so logic placed in an accessor would be skipped on load and save. The totals,
 * currency rate, address groups and source references are all stored as given: nothing here sums
 * lines, converts amounts or copies one address group into another. No relationships are mapped,
 * so loading a row loads no other rows.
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
@Table(name = "PKLMAS")
public class Pklmas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Stored alongside currId but never applied here. No amount in this class is multiplied by it,
     * so totalAmount is kept exactly as the caller supplied it.
     */
    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    /**
     * docDate and srcDocDate are independent columns, so setting the source date does not change
     * this row's own date.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    /**
     * genDocFlg and statusFlg are nullable Characters, and unboxing a null one to char throws
     * NullPointerException. Nothing here limits which characters are stored.
     */
    @Column(name = "GEN_DOC_FLG")
    private Character genDocFlg;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * This class computes none of the totals. Each holds only the value last set or loaded.
     */
    @Column(name = "TOTAL_CHARGE")
    private BigDecimal totalCharge;

    /**
     * totalGrossWt is a BigDecimal here, while Pklline holds its grossWt as a String, so summing
     * line weights into it needs each one parsed first.
     */
    @Column(name = "TOTAL_GROSS_WT")
    private BigDecimal totalGrossWt;

    @Column(name = "TOTAL_NET_WT")
    private BigDecimal totalNetWt;

    @Column(name = "TOTAL_VOLUMN")
    private BigDecimal totalVolumn;

    @Column(name = "ADDR_NAME")
    private String addrName;

    /**
     * address1 to address4 are four separate columns. The setters do not shift or merge them, so
     * clearing address2 leaves address3 in place.
     */
    @Column(name = "ADDRESS1")
    private String address1;

    @Column(name = "ADDRESS2")
    private String address2;

    @Column(name = "ADDRESS3")
    private String address3;

    @Column(name = "ADDRESS4")
    private String address4;

    /**
     * billAddrKey and dlyAddrKey are plain text columns. Setting one does not load or copy any
     * address into the fields of this class.
     */
    @Column(name = "BILL_ADDR_KEY")
    private String billAddrKey;

    @Column(name = "CITY_ID")
    private String cityId;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    /**
     * createUserId, lastupdateUserId and userId are three independent columns. This class sets
     * none of them automatically on insert or update, so the caller must.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CUST_ID")
    private String custId;

    /**
     * The daddrName, dcityId, dcountryId, dstateId and dzoneId columns form a group apart from
     * addrName, cityId, countryId, stateId and zoneId. No setter copies values between the two
     * groups.
     */
    @Column(name = "DADDR_NAME")
    private String daddrName;

    @Column(name = "DCITY_ID")
    private String dcityId;

    @Column(name = "DCOUNTRY_ID")
    private String dcountryId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DLY_ADDR_KEY")
    private String dlyAddrKey;

    @Column(name = "DSTATE_ID")
    private String dstateId;

    @Column(name = "DZONE_ID")
    private String dzoneId;

    /**
     * empId and empId2 are independent columns, and no rule here requires them to differ.
     */
    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "EMP_ID2")
    private String empId2;

    @Column(name = "FAX")
    private String fax;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    /**
     * locId and srcLocId are separate columns, so setting the source location does not change this
     * row's own location.
     */
    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MARKING")
    private String marking;

    /**
     * name and suppName are distinct columns, and setting one does not change the other.
     */
    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PHONE")
    private String phone;

    /**
     * postalcode, phone and fax are held as Strings, so leading zeros and formatting survive as
     * entered. No format check is made.
     */
    @Column(name = "POSTALCODE")
    private String postalcode;

    @Column(name = "PROJ_ID")
    private String projId;

    /**
     * Three numbered sales category columns, each set on its own. None is derived from another.
     */
    @Column(name = "SALESCAT1_ID")
    private String salescat1Id;

    @Column(name = "SALESCAT2_ID")
    private String salescat2Id;

    @Column(name = "SALESCAT3_ID")
    private String salescat3Id;

    @Column(name = "SALETYPE_ID")
    private String saletypeId;

    /**
     * srcCode, srcDocDate, srcDocId, srcLocId and srcRecKey are five independent columns. No
     * mapped relationship ties them to another row, so their consistency is up to the caller.
     */
    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_DOC_DATE")
    private Date srcDocDate;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STATE_ID")
    private String stateId;

    /**
     * suppName is stored beside suppId, not looked up from it, so changing suppId leaves suppName
     * as it was.
     */
    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "SUPP_NAME")
    private String suppName;

    @Column(name = "TERM_ID")
    private String termId;

    /**
     * totalAmount and totalQty, like the other totals, are stored as set and never recomputed
     * here.
     */
    @Column(name = "TOTAL_AMOUNT")
    private BigDecimal totalAmount;

    @Column(name = "TOTAL_QTY")
    private BigDecimal totalQty;

    @Column(name = "TRADE_ID")
    private String tradeId;

    @Column(name = "TRANSPORT_ID")
    private String transportId;

    @Column(name = "USER_ID")
    private String userId;

    /**
     * vslId, transportId and tradeId are free text columns, and this class checks none of them
     * against any other table.
     */
    @Column(name = "VSL_ID")
    private String vslId;

    @Column(name = "ZONE_ID")
    private String zoneId;

    /**
     * custRef, ourRef and docId are plain strings, and nothing here enforces docId uniqueness.
     */
    @Column(name = "CUST_REF")
    private String custRef;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "OUR_REF")
    private String ourRef;

    @Column(name = "REMARK")
    private String remark;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getCurrRate() {
        return currRate;
    }

    /**
     * Accepts null or any scale: 7.8 and 7.80 are both stored as given, and the column's own
     * precision decides what the database keeps.
     */
    public void setCurrRate(BigDecimal currRate) {
        this.currRate = currRate;
    }

    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public Character getGenDocFlg() {
        return genDocFlg;
    }

    public void setGenDocFlg(Character genDocFlg) {
        // A char argument autoboxes to Character. Null is also accepted and stored as SQL NULL.
        this.genDocFlg = genDocFlg;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public BigDecimal getTotalCharge() {
        return totalCharge;
    }

    public void setTotalCharge(BigDecimal totalCharge) {
        this.totalCharge = totalCharge;
    }

    public BigDecimal getTotalGrossWt() {
        return totalGrossWt;
    }

    public void setTotalGrossWt(BigDecimal totalGrossWt) {
        this.totalGrossWt = totalGrossWt;
    }

    public BigDecimal getTotalNetWt() {
        return totalNetWt;
    }

    public void setTotalNetWt(BigDecimal totalNetWt) {
        this.totalNetWt = totalNetWt;
    }

    public BigDecimal getTotalVolumn() {
        return totalVolumn;
    }

    public void setTotalVolumn(BigDecimal totalVolumn) {
        this.totalVolumn = totalVolumn;
    }

    public String getAddrName() {
        return addrName;
    }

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

    public String getBillAddrKey() {
        return billAddrKey;
    }

    public void setBillAddrKey(String billAddrKey) {
        this.billAddrKey = billAddrKey;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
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

    public String getDlyAddrKey() {
        return dlyAddrKey;
    }

    public void setDlyAddrKey(String dlyAddrKey) {
        this.dlyAddrKey = dlyAddrKey;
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

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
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

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    /**
     * Returns the stored Date object itself, not a copy, so the caller must not mutate it unless
     * the field should change.
     */
    public Date getSrcDocDate() {
        return srcDocDate;
    }

    public void setSrcDocDate(Date srcDocDate) {
        this.srcDocDate = srcDocDate;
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

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getSuppName() {
        return suppName;
    }

    public void setSuppName(String suppName) {
        this.suppName = suppName;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getTotalQty() {
        return totalQty;
    }

    /**
     * Accepts negative or zero values as well, since no range check exists in this class.
     */
    public void setTotalQty(BigDecimal totalQty) {
        this.totalQty = totalQty;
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

    public String getCustRef() {
        return custRef;
    }

    public void setCustRef(String custRef) {
        this.custRef = custRef;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getOurRef() {
        return ourRef;
    }

    public void setOurRef(String ourRef) {
        this.ourRef = ourRef;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Like every setter here, this stores the value unchecked, null included, which leaves any
     * length limit to the database column.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
