/*
 * Maps one row of the MPOSMAS table to a large mutable bean with dates, amounts, flags and many
 * numbered string columns. The provider fills and reads the fields directly, because @Id sits on a
 * field, and every value can be null. The class holds state only. It does not derive totals,
 * combine the three birth-date parts, or resolve the many ID strings into other entities. A writer
 * sets each column it needs, and a reader gets back exactly what was last loaded or set.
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
 * JPA creates instances through the implicit public no-argument constructor, so any constructor
 * with parameters must come with an explicit empty one. Serializable is implemented without a
 * serialVersionUID, so the runtime derives one from the class shape, and adding or removing any of
 * these many fields changes it and breaks reading of earlier serialized copies.
 */
@Entity
@Table(name = "MPOSMAS")
public class Mposmas implements Serializable {

    /**
     * No generation strategy is declared, so setRecKey must be called before persist. Because of
     * field access, logic added to a getter or setter is bypassed when the provider loads or saves
     * a row.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "APP_CODE")
    private String appCode;

    /**
     * APP_CODE and CARD_NO are free strings. Nothing here trims or checks them, and since toString
     * is not overridden, printing the entity shows only its class name and hash code.
     */
    @Column(name = "CARD_NO")
    private String cardNo;

    /**
     * CHILD_NUM is a BigDecimal. intValueExact returns 2 for 2.0 but throws ArithmeticException
     * for 2.5, while intValue would drop the fraction silently.
     */
    @Column(name = "CHILD_NUM")
    private BigDecimal childNum;

    @Column(name = "CITY_ID")
    private String cityId;

    @Column(name = "CLASS_ID")
    private String classId;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * DOB_DAY, DOB_MONTH and DOB_YEAR are three separate strings rather than one Date, so nothing
     * here checks that they form a real date; "31", "02" and "2000" are stored as given.
     */
    @Column(name = "DOB_DAY")
    private String dobDay;

    @Column(name = "DOB_MONTH")
    private String dobMonth;

    @Column(name = "DOB_YEAR")
    private String dobYear;

    /**
     * DOC_DATE, EXPIRE_DATE, REF_DATE1, REF_DATE2 and VALID_DATE are mutable java.util.Date
     * objects. Their getters and setters pass the same instance in and out, so calling setTime on
     * one also changes this entity.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "EDUCATION_ID")
    private String educationId;

    /**
     * EMP_ID, EMP_ID1 and EMP_ID2 are independent strings; setting one leaves the others
     * untouched.
     */
    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "EMP_ID1")
    private String empId1;

    @Column(name = "EMP_ID2")
    private String empId2;

    @Column(name = "EXPIRE_DATE")
    private Date expireDate;

    @Column(name = "GENDER")
    private String gender;

    /**
     * GRANT_TOTAL, TOTAL_NET and TOTAL_TAX are stored independently. Nothing here derives any of
     * them from another or from line rows, so each holds exactly what was last set or loaded.
     */
    @Column(name = "GRANT_TOTAL")
    private BigDecimal grantTotal;

    @Column(name = "INCOME_ID")
    private String incomeId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MARRIAGE_ID")
    private String marriageId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "OCCUPATION_ID")
    private String occupationId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROFESSION_ID")
    private String professionId;

    @Column(name = "REF_DATE1")
    private Date refDate1;

    @Column(name = "REF_DATE2")
    private Date refDate2;

    /**
     * REMARK through REMARK4 are five separate strings with no length check here; any limit comes
     * from the database column when the write runs.
     */
    @Column(name = "REMARK")
    private String remark;

    @Column(name = "REMARK1")
    private String remark1;

    @Column(name = "REMARK2")
    private String remark2;

    @Column(name = "REMARK3")
    private String remark3;

    @Column(name = "REMARK4")
    private String remark4;

    /**
     * SALESCAT1_ID to SALESCAT3_ID and SELF1_ID to SELF8_ID are numbered columns with no shared
     * array or list, so code that handles them together must call each accessor in turn.
     */
    @Column(name = "SALESCAT1_ID")
    private String salescat1Id;

    @Column(name = "SALESCAT2_ID")
    private String salescat2Id;

    @Column(name = "SALESCAT3_ID")
    private String salescat3Id;

    @Column(name = "SALETYPE_ID")
    private String saletypeId;

    @Column(name = "SELF1_ID")
    private String self1Id;

    @Column(name = "SELF2_ID")
    private String self2Id;

    @Column(name = "SELF3_ID")
    private String self3Id;

    @Column(name = "SELF4_ID")
    private String self4Id;

    @Column(name = "SELF5_ID")
    private String self5Id;

    @Column(name = "SELF6_ID")
    private String self6Id;

    @Column(name = "SELF7_ID")
    private String self7Id;

    @Column(name = "SELF8_ID")
    private String self8Id;

    @Column(name = "SHOP_ID")
    private String shopId;

    @Column(name = "SOURCE_ID")
    private String sourceId;

    @Column(name = "STATE_ID")
    private String stateId;

    /**
     * STATUS_FLG, TAX_FLG and TRANS_TYPE use Character so a null column stays null; unboxing any
     * of them to char without a check throws NullPointerException.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "TAX_FLG")
    private Character taxFlg;

    @Column(name = "TAX_ID")
    private String taxId;

    /**
     * TAX_RATE is a BigDecimal whose equals counts scale, so 5 and 5.00 are unequal by equals but
     * compareTo returns 0; compare rates and amounts with compareTo.
     */
    @Column(name = "TAX_RATE")
    private BigDecimal taxRate;

    @Column(name = "TOTAL_NET")
    private BigDecimal totalNet;

    @Column(name = "TOTAL_TAX")
    private BigDecimal totalTax;

    @Column(name = "TRANSPORT_ID")
    private String transportId;

    @Column(name = "TRANS_TYPE")
    private Character transType;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "VALID_DATE")
    private Date validDate;

    /**
     * VIP_ID, VIP_PHONE1 and VIP_PHONE2 are plain strings; no format or length check happens on
     * set.
     */
    @Column(name = "VIP_ID")
    private String vipId;

    @Column(name = "VIP_PHONE1")
    private String vipPhone1;

    @Column(name = "VIP_PHONE2")
    private String vipPhone2;

    /**
     * ZONE_ID, STATE_ID, CITY_ID and COUNTRY_ID are separate strings, and nothing here checks that
     * they agree with one another.
     */
    @Column(name = "ZONE_ID")
    private String zoneId;

    /**
     * Returns null on a new instance until setRecKey is called or the provider loads a row.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public BigDecimal getChildNum() {
        return childNum;
    }

    public void setChildNum(BigDecimal childNum) {
        this.childNum = childNum;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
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

    public BigDecimal getCurrRate() {
        return currRate;
    }

    public void setCurrRate(BigDecimal currRate) {
        this.currRate = currRate;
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

    public String getDobDay() {
        return dobDay;
    }

    public void setDobDay(String dobDay) {
        this.dobDay = dobDay;
    }

    public String getDobMonth() {
        return dobMonth;
    }

    public void setDobMonth(String dobMonth) {
        this.dobMonth = dobMonth;
    }

    public String getDobYear() {
        return dobYear;
    }

    public void setDobYear(String dobYear) {
        this.dobYear = dobYear;
    }

    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getEducationId() {
        return educationId;
    }

    public void setEducationId(String educationId) {
        this.educationId = educationId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpId1() {
        return empId1;
    }

    public void setEmpId1(String empId1) {
        this.empId1 = empId1;
    }

    public String getEmpId2() {
        return empId2;
    }

    public void setEmpId2(String empId2) {
        this.empId2 = empId2;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public BigDecimal getGrantTotal() {
        return grantTotal;
    }

    /**
     * Keeps the reference passed in; BigDecimal is immutable, so later arithmetic by the caller
     * produces new objects and cannot change this field.
     */
    public void setGrantTotal(BigDecimal grantTotal) {
        this.grantTotal = grantTotal;
    }

    public String getIncomeId() {
        return incomeId;
    }

    public void setIncomeId(String incomeId) {
        this.incomeId = incomeId;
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

    public String getMarriageId() {
        return marriageId;
    }

    public void setMarriageId(String marriageId) {
        this.marriageId = marriageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOccupationId() {
        return occupationId;
    }

    public void setOccupationId(String occupationId) {
        this.occupationId = occupationId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public Date getRefDate1() {
        return refDate1;
    }

    public void setRefDate1(Date refDate1) {
        this.refDate1 = refDate1;
    }

    public Date getRefDate2() {
        return refDate2;
    }

    public void setRefDate2(Date refDate2) {
        this.refDate2 = refDate2;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public String getRemark3() {
        return remark3;
    }

    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }

    public String getRemark4() {
        return remark4;
    }

    public void setRemark4(String remark4) {
        this.remark4 = remark4;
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

    public String getSelf1Id() {
        return self1Id;
    }

    public void setSelf1Id(String self1Id) {
        this.self1Id = self1Id;
    }

    public String getSelf2Id() {
        return self2Id;
    }

    public void setSelf2Id(String self2Id) {
        this.self2Id = self2Id;
    }

    public String getSelf3Id() {
        return self3Id;
    }

    public void setSelf3Id(String self3Id) {
        this.self3Id = self3Id;
    }

    public String getSelf4Id() {
        return self4Id;
    }

    public void setSelf4Id(String self4Id) {
        this.self4Id = self4Id;
    }

    public String getSelf5Id() {
        return self5Id;
    }

    public void setSelf5Id(String self5Id) {
        this.self5Id = self5Id;
    }

    public String getSelf6Id() {
        return self6Id;
    }

    public void setSelf6Id(String self6Id) {
        this.self6Id = self6Id;
    }

    public String getSelf7Id() {
        return self7Id;
    }

    public void setSelf7Id(String self7Id) {
        this.self7Id = self7Id;
    }

    public String getSelf8Id() {
        return self8Id;
    }

    public void setSelf8Id(String self8Id) {
        this.self8Id = self8Id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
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
     * Accepts any character or null; no check against a set of allowed codes happens here.
     */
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

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    /**
     * Takes any value, including null, zero or a negative rate, without a range check.
     */
    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public BigDecimal getTotalNet() {
        return totalNet;
    }

    public void setTotalNet(BigDecimal totalNet) {
        this.totalNet = totalNet;
    }

    public BigDecimal getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(BigDecimal totalTax) {
        this.totalTax = totalTax;
    }

    public String getTransportId() {
        return transportId;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }

    public Character getTransType() {
        return transType;
    }

    public void setTransType(Character transType) {
        this.transType = transType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Date getValidDate() {
        return validDate;
    }

    public void setValidDate(Date validDate) {
        this.validDate = validDate;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public String getVipPhone1() {
        return vipPhone1;
    }

    public void setVipPhone1(String vipPhone1) {
        this.vipPhone1 = vipPhone1;
    }

    public String getVipPhone2() {
        return vipPhone2;
    }

    public void setVipPhone2(String vipPhone2) {
        this.vipPhone2 = vipPhone2;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
