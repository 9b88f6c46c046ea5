/*
 * Maps rows of the SSMAS table to a mutable JPA entity keyed by REC_KEY, with text, numeric, date
 * and single-character columns. The mapping annotations are on fields, so the provider reads and
 * writes the fields directly, and the getter/setter pairs are for application code only. No value
 * is validated, defaulted or derived: the totals, address fields and user ids hold whatever was
 * last set or loaded. The date fields keep and hand out the same mutable java.util.Date objects
 * the caller passes or receives.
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
 * No constructor is declared, so the provider uses the implicit no-argument one. Because the class
 * is Serializable with a computed serial version, adding, removing or retyping a field changes the
 * serialized form.
 */
@Entity
@Table(name = "SSMAS")
public class Ssmas implements Serializable {

    /**
     * No generation strategy is declared, so the caller assigns this key before persist.
     * BigDecimal.equals includes scale: keys 12 and 12.0 are unequal under equals, although
     * compareTo gives 0. There is no equals or hashCode override, so two instances with the same
     * key remain distinct objects in collections.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ADDR_NAME and ADDRESS1 to ADDRESS4 are separate strings. No formatting or length check is
     * applied to them here.
     */
    @Column(name = "ADDR_NAME")
    private String addrName;

    @Column(name = "ADDRESS1")
    private String address1;

    @Column(name = "ADDRESS2")
    private String address2;

    @Column(name = "ADDRESS3")
    private String address3;

    @Column(name = "ADDRESS4")
    private String address4;

    /**
     * BILL_ADDR_KEY and DLY_ADDR_KEY are bare numeric columns, not associations. Nothing else is
     * fetched with this entity or checked against these values.
     */
    @Column(name = "BILL_ADDR_KEY")
    private BigDecimal billAddrKey;

    @Column(name = "CITY_ID")
    private String cityId;

    @Column(name = "COMPLETE_DOC_DATE")
    private Date completeDocDate;

    @Column(name = "COMPLETE_DOC_ID")
    private String completeDocId;

    @Column(name = "COMPLETE_SRC_CODE")
    private String completeSrcCode;

    @Column(name = "CONTAINER_SIZE")
    private String containerSize;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    /**
     * CREATE_USER_ID and LASTUPDATE_USER_ID are not filled automatically. No lifecycle callback is
     * declared, so whatever the caller sets is what gets stored.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * DADDR_NAME, DCITY_ID, DCOUNTRY_ID, DSTATE_ID and DZONE_ID are independent of ADDR_NAME,
     * CITY_ID, COUNTRY_ID, STATE_ID and ZONE_ID. Changing one group leaves the other as it was.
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
    private BigDecimal dlyAddrKey;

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

    @Column(name = "HAULIER")
    private String haulier;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PHONE")
    private String phone;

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

    @Column(name = "STATE_ID")
    private String stateId;

    /**
     * A nullable Character. A switch on it, or unboxing it, throws NullPointerException when the
     * column is null. No set of allowed codes is enforced here.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "SUPP_ID")
    private String suppId;

    /**
     * The TOTAL_ columns are stored values, not sums computed in this class. Nothing here
     * recalculates them, so they change only when a caller sets them.
     */
    @Column(name = "TOTAL_OTHER_COST")
    private BigDecimal totalOtherCost;

    @Column(name = "TOTAL_QTY")
    private BigDecimal totalQty;

    @Column(name = "TOTAL_RETAIL")
    private BigDecimal totalRetail;

    @Column(name = "TOTAL_VOLUMN")
    private BigDecimal totalVolumn;

    @Column(name = "TOTAL_WEIGHT")
    private BigDecimal totalWeight;

    @Column(name = "TRADE_ID")
    private String tradeId;

    @Column(name = "TRANSPORT_ID")
    private String transportId;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "ZONE_ID")
    private String zoneId;

    /**
     * Declared last, but field order has no effect on the column mapping. DOC_ID is not the key,
     * so no uniqueness is checked for it here.
     */
    @Column(name = "DOC_ID")
    private String docId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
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
     * Returns the stored Date object itself, not a copy. Calling setTime on the result therefore
     * changes this entity's field as well.
     */
    public Date getCompleteDocDate() {
        return completeDocDate;
    }

    /**
     * Keeps a reference to the caller's Date, so later changes the caller makes to that object
     * show up in this entity.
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

    public String getContainerSize() {
        return containerSize;
    }

    public void setContainerSize(String containerSize) {
        this.containerSize = containerSize;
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

    public BigDecimal getDlyAddrKey() {
        return dlyAddrKey;
    }

    public void setDlyAddrKey(BigDecimal dlyAddrKey) {
        this.dlyAddrKey = dlyAddrKey;
    }

    public Date getDocDate() {
        return docDate;
    }

    /**
     * Shares the caller's Date in the same way. Null is accepted and leaves DOC_DATE null.
     */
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

    public String getHaulier() {
        return haulier;
    }

    public void setHaulier(String haulier) {
        this.haulier = haulier;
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

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    /**
     * Any Character, null included, is stored unchecked and reaches STATUS_FLG on flush.
     */
    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public BigDecimal getTotalOtherCost() {
        return totalOtherCost;
    }

    public void setTotalOtherCost(BigDecimal totalOtherCost) {
        this.totalOtherCost = totalOtherCost;
    }

    public BigDecimal getTotalQty() {
        return totalQty;
    }

    /**
     * Overwrites TOTAL_QTY alone. TOTAL_RETAIL, TOTAL_VOLUMN and TOTAL_WEIGHT keep their previous
     * values.
     */
    public void setTotalQty(BigDecimal totalQty) {
        this.totalQty = totalQty;
    }

    public BigDecimal getTotalRetail() {
        return totalRetail;
    }

    public void setTotalRetail(BigDecimal totalRetail) {
        this.totalRetail = totalRetail;
    }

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

    /**
     * Stores the id as given, with no trimming. Leading or trailing spaces stay part of the value
     * when it is compared or written.
     */
    public void setDocId(String docId) {
        this.docId = docId;
    }
}
