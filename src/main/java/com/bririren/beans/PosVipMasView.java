/*
 * Maps each row of POS_VIP_MAS_VIEW to one JPA entity keyed by the numeric REC_KEY, with 40 mapped
 * fields in all: id and code strings, one-character flags, an Integer LINE_COUNT and BigDecimal
 * TOTAL_POINT, GRAND_TOTAL_POINT and TOTAL_SALES. The provider fills the fields directly since @Id
 * is on a field, and the getters and setters pass values through unchanged. Nothing in this class
 * relates the point totals or the sales total to one another; each is stored as read or as set.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Object's identity equals and hashCode are inherited, so two instances holding the same REC_KEY
 * are unequal unless they are the same object, for example when loaded in two different
 * persistence contexts.
 */
@Entity
@Table(name = "POS_VIP_MAS_VIEW")
public class PosVipMasView implements Serializable {

    /**
     * BigDecimal.equals compares scale too, so keys 7 and 7.00 are not equal; match keys with
     * compareTo in Java code.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "APP_CODE")
    private String appCode;

    @Column(name = "CITY_ID")
    private String cityId;

    @Column(name = "CLASS_ID")
    private String classId;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "EDUCATION_ID")
    private String educationId;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * ENCRYPT_FLG is carried as a plain Character; this class neither encrypts nor decrypts any
     * field, so values such as NAME are held exactly as the column returns them.
     */
    @Column(name = "ENCRYPT_FLG")
    private Character encryptFlg;

    @Column(name = "GENDER")
    private String gender;

    /**
     * The amounts use BigDecimal so decimal digits stay exact; BigDecimal is immutable, so
     * getTotalPoint().add(BigDecimal.TEN) returns a new object and changes nothing until that
     * result is passed to setTotalPoint.
     */
    @Column(name = "GRAND_TOTAL_POINT")
    private BigDecimal grandTotalPoint;

    @Column(name = "INCOME_ID")
    private String incomeId;

    /**
     * Integer rather than int so a NULL column reads as null; code that unboxes getLineCount()
     * into an int throws NullPointerException in that case.
     */
    @Column(name = "LINE_COUNT")
    private Integer lineCount;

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

    /**
     * REF_ORG_ID, REF_VIP_ID and the other ids are plain Strings, not JPA relationships, so
     * loading this entity loads no related row through them; any lookup by these ids is a separate
     * query.
     */
    @Column(name = "REF_ORG_ID")
    private String refOrgId;

    @Column(name = "REF_VIP_ID")
    private String refVipId;

    /**
     * The eight SELFn_ID columns are eight independent fields with separate accessors, not a
     * collection, so code that handles all of them must name each one.
     */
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

    /**
     * SMS_FLG, ENCRYPT_FLG and STATUS_FLG use Character so a NULL column loads as null; comparing
     * a null flag with == against a char literal unboxes it and throws NullPointerException.
     */
    @Column(name = "SMS_FLG")
    private Character smsFlg;

    @Column(name = "SOURCE_ID")
    private String sourceId;

    @Column(name = "STATE_ID")
    private String stateId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "TITLE_ID")
    private String titleId;

    @Column(name = "TOTAL_POINT")
    private BigDecimal totalPoint;

    @Column(name = "TOTAL_SALES")
    private BigDecimal totalSales;

    @Column(name = "VIP_ID")
    private String vipId;

    @Column(name = "ZONE_ID")
    private String zoneId;

    /**
     * Getters return the stored reference itself; String, Character, Integer and BigDecimal are
     * immutable, so callers cannot change entity state except through the setters.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * Setters store any value, including null, without checks; on an instance managed by an open
     * persistence context, the provider detects the changed field at flush and tries to write it
     * to the mapped column.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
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

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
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

    public Character getEncryptFlg() {
        return encryptFlg;
    }

    public void setEncryptFlg(Character encryptFlg) {
        this.encryptFlg = encryptFlg;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public BigDecimal getGrandTotalPoint() {
        return grandTotalPoint;
    }

    public void setGrandTotalPoint(BigDecimal grandTotalPoint) {
        this.grandTotalPoint = grandTotalPoint;
    }

    public String getIncomeId() {
        return incomeId;
    }

    public void setIncomeId(String incomeId) {
        this.incomeId = incomeId;
    }

    public Integer getLineCount() {
        return lineCount;
    }

    public void setLineCount(Integer lineCount) {
        this.lineCount = lineCount;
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

    public String getRefOrgId() {
        return refOrgId;
    }

    public void setRefOrgId(String refOrgId) {
        this.refOrgId = refOrgId;
    }

    public String getRefVipId() {
        return refVipId;
    }

    public void setRefVipId(String refVipId) {
        this.refVipId = refVipId;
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

    public Character getSmsFlg() {
        return smsFlg;
    }

    public void setSmsFlg(Character smsFlg) {
        this.smsFlg = smsFlg;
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

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public BigDecimal getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(BigDecimal totalPoint) {
        this.totalPoint = totalPoint;
    }

    public BigDecimal getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(BigDecimal totalSales) {
        this.totalSales = totalSales;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
