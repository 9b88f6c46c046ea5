/*
 * Maps each STATMAS row to one mutable object carrying its address and location codes, three sets
 * of paired account ID and type columns, five money totals and several user IDs. Every field is
 * filled by field access from the annotated fields, and the accessors only read or replace one
 * field without checks, so any rule tying columns together must be kept by whoever calls the
 * setters. No lifecycle callback, relationship mapping or derived value exists here: what is
 * stored is exactly what the caller set or the database returned.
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
 * Has only the implicit no-argument constructor the provider needs; equals and hashCode keep
 * Object identity, so instances are not compared by REC_KEY in sets or maps.
 */
@Entity
@Table(name = "STATMAS")
public class Statmas implements Serializable {

    /**
     * Primary key; BigDecimal.equals treats 7 and 7.00 as different, so matching keys by hand
     * should use compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACTIVE_FAX")
    private String activeFax;

    @Column(name = "ADDR_NAME")
    private String addrName;

    @Column(name = "AMT_SPELL")
    private String amtSpell;

    @Column(name = "CITY_ID")
    private String cityId;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    /**
     * The CR_ACC_ID, CR_ACC_ID2 and CR_ACC_ID3 columns, like their DR_ and *_TYPE counterparts,
     * are independent fields; nothing here requires a type to be set when its ID is, or the
     * reverse, so the setters accept any mix including nulls.
     */
    @Column(name = "CR_ACC_ID")
    private String crAccId;

    @Column(name = "CR_ACC_ID2")
    private String crAccId2;

    @Column(name = "CR_ACC_ID3")
    private String crAccId3;

    /**
     * Character wrappers let NULL type columns load as null rather than as a default char.
     */
    @Column(name = "CR_ACC_TYPE")
    private Character crAccType;

    @Column(name = "CR_ACC_TYPE2")
    private Character crAccType2;

    @Column(name = "CR_ACC_TYPE3")
    private Character crAccType3;

    /**
     * CREATE_USER_ID, LASTUPDATE_USER_ID and USER_ID are never filled automatically by this class;
     * a caller that saves a row without setting them persists whatever the fields held, null for a
     * new object.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * Declared as java.util.Date, a mutable type; the getter and setter pass the same instance in
     * and out, so changing the Date through either reference changes the value this entity holds.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DR_ACC_ID")
    private String drAccId;

    @Column(name = "DR_ACC_ID2")
    private String drAccId2;

    @Column(name = "DR_ACC_ID3")
    private String drAccId3;

    @Column(name = "DR_ACC_TYPE")
    private Character drAccType;

    @Column(name = "DR_ACC_TYPE2")
    private Character drAccType2;

    @Column(name = "DR_ACC_TYPE3")
    private Character drAccType3;

    @Column(name = "EMP_ID")
    private String empId;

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

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "STATE_ID")
    private String stateId;

    /**
     * A nullable Character like the type columns; the class accepts any character and gives no
     * value a special meaning.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "TERM_ID")
    private String termId;

    /**
     * The five TOTAL_ columns are stored as given; no code here derives TOTAL_NET from the others,
     * so a caller changing one total must update the rest itself if they are meant to agree.
     */
    @Column(name = "TOTAL_COMM")
    private BigDecimal totalComm;

    @Column(name = "TOTAL_CRN")
    private BigDecimal totalCrn;

    @Column(name = "TOTAL_DRN")
    private BigDecimal totalDrn;

    @Column(name = "TOTAL_INV")
    private BigDecimal totalInv;

    @Column(name = "TOTAL_NET")
    private BigDecimal totalNet;

    @Column(name = "USER_ID")
    private String userId;

    /**
     * A plain BigDecimal key value with no relationship mapping, so no other row is loaded or
     * checked through it.
     */
    @Column(name = "VOU_POST_KEY")
    private BigDecimal vouPostKey;

    @Column(name = "VSL_ID")
    private String vslId;

    @Column(name = "ZONE_ID")
    private String zoneId;

    /**
     * Declared after the alphabetical run of fields; field order has no effect on the mapping
     * because each field names its own column.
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

    public String getActiveFax() {
        return activeFax;
    }

    public void setActiveFax(String activeFax) {
        this.activeFax = activeFax;
    }

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getAmtSpell() {
        return amtSpell;
    }

    public void setAmtSpell(String amtSpell) {
        this.amtSpell = amtSpell;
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

    public String getCrAccId() {
        return crAccId;
    }

    public void setCrAccId(String crAccId) {
        this.crAccId = crAccId;
    }

    public String getCrAccId2() {
        return crAccId2;
    }

    public void setCrAccId2(String crAccId2) {
        this.crAccId2 = crAccId2;
    }

    public String getCrAccId3() {
        return crAccId3;
    }

    public void setCrAccId3(String crAccId3) {
        this.crAccId3 = crAccId3;
    }

    public Character getCrAccType() {
        return crAccType;
    }

    public void setCrAccType(Character crAccType) {
        this.crAccType = crAccType;
    }

    public Character getCrAccType2() {
        return crAccType2;
    }

    public void setCrAccType2(Character crAccType2) {
        this.crAccType2 = crAccType2;
    }

    public Character getCrAccType3() {
        return crAccType3;
    }

    public void setCrAccType3(Character crAccType3) {
        this.crAccType3 = crAccType3;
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

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * Returns the stored instance itself, not a copy.
     */
    public Date getDocDate() {
        return docDate;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that object show up
     * in this entity.
     */
    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getDrAccId() {
        return drAccId;
    }

    public void setDrAccId(String drAccId) {
        this.drAccId = drAccId;
    }

    public String getDrAccId2() {
        return drAccId2;
    }

    public void setDrAccId2(String drAccId2) {
        this.drAccId2 = drAccId2;
    }

    public String getDrAccId3() {
        return drAccId3;
    }

    public void setDrAccId3(String drAccId3) {
        this.drAccId3 = drAccId3;
    }

    public Character getDrAccType() {
        return drAccType;
    }

    public void setDrAccType(Character drAccType) {
        this.drAccType = drAccType;
    }

    public Character getDrAccType2() {
        return drAccType2;
    }

    public void setDrAccType2(Character drAccType2) {
        this.drAccType2 = drAccType2;
    }

    public Character getDrAccType3() {
        return drAccType3;
    }

    public void setDrAccType3(Character drAccType3) {
        this.drAccType3 = drAccType3;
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

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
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

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public BigDecimal getTotalComm() {
        return totalComm;
    }

    /**
     * BigDecimal is immutable, so keeping the caller's reference cannot later alter the stored
     * amount.
     */
    public void setTotalComm(BigDecimal totalComm) {
        this.totalComm = totalComm;
    }

    public BigDecimal getTotalCrn() {
        return totalCrn;
    }

    public void setTotalCrn(BigDecimal totalCrn) {
        this.totalCrn = totalCrn;
    }

    public BigDecimal getTotalDrn() {
        return totalDrn;
    }

    public void setTotalDrn(BigDecimal totalDrn) {
        this.totalDrn = totalDrn;
    }

    public BigDecimal getTotalInv() {
        return totalInv;
    }

    public void setTotalInv(BigDecimal totalInv) {
        this.totalInv = totalInv;
    }

    public BigDecimal getTotalNet() {
        return totalNet;
    }

    public void setTotalNet(BigDecimal totalNet) {
        this.totalNet = totalNet;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public BigDecimal getVouPostKey() {
        return vouPostKey;
    }

    public void setVouPostKey(BigDecimal vouPostKey) {
        this.vouPostKey = vouPostKey;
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

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
