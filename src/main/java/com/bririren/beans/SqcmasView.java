/*
 * Maps each row of SQCMAS_VIEW to one object through JPA: every field carries one column, REC_KEY
 * is the identity, and the class adds no behaviour beyond plain getters and setters. The provider
 * fills the fields directly because the @Id annotation is on a field, so code inside the accessors
 * does not run during a load. No constructor is declared, so the implicit no-argument constructor
 * is the one the provider uses to create instances before filling them. The column set matches
 * SsmasView except that TOTAL_OTHER_COST is absent here.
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
 * Serializable lets whole instances, with every mapped field, pass through Java serialization;
 * equals and hashCode are not overridden, so two instances compare equal only when they are the
 * same object, even if they share a REC_KEY.
 */
@Entity
@Table(name = "SQCMAS_VIEW")
public class SqcmasView implements Serializable {

    /**
     * Primary key, held as BigDecimal so large or fractional values load exactly; within one
     * persistence context a given REC_KEY maps to a single instance.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * String columns carry no length limit in the mapping, so any limit comes from the database
     * column itself.
     */
    @Column(name = "CITY_ID")
    private String cityId;

    @Column(name = "CONTAINER_NO")
    private String containerNo;

    @Column(name = "CONTAINER_SIZE")
    private String containerSize;

    /**
     * A count held as BigDecimal rather than an int, so it takes whatever precision the column
     * has; it is null when the column is NULL.
     */
    @Column(name = "COPY_COUNTS")
    private BigDecimal copyCounts;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "DCITY_ID")
    private String dcityId;

    @Column(name = "DCOUNTRY_ID")
    private String dcountryId;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * Mutable java.util.Date; the accessors below hand out and store the same instance rather than
     * a copy.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "DSTATE_ID")
    private String dstateId;

    @Column(name = "DZONE_ID")
    private String dzoneId;

    @Column(name = "EMP_ID")
    private String empId;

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

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "STATE_ID")
    private String stateId;

    /**
     * Character, not char, so a NULL column loads as null; unboxing it to compare against a char
     * literal throws NullPointerException when it is null.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "SUPP_ID")
    private String suppId;

    /**
     * Kept as BigDecimal so the value keeps the column's exact decimal digits.
     */
    @Column(name = "TOTAL_RETAIL")
    private BigDecimal totalRetail;

    @Column(name = "TRADE_ID")
    private String tradeId;

    @Column(name = "TRANSPORT_ID")
    private String transportId;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "ZONE_ID")
    private String zoneId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * JPA does not support changing the key of an instance that is already managed, so set this
     * only on new or detached instances.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getContainerNo() {
        return containerNo;
    }

    public void setContainerNo(String containerNo) {
        this.containerNo = containerNo;
    }

    public String getContainerSize() {
        return containerSize;
    }

    public void setContainerSize(String containerSize) {
        this.containerSize = containerSize;
    }

    /**
     * May return null; check before doing arithmetic, since BigDecimal methods throw on a null
     * argument.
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

    /**
     * Returns the stored Date itself, so a caller that mutates it changes this entity's state,
     * which dirty checking on a managed instance can then pick up at flush.
     */
    public Date getDocDate() {
        return docDate;
    }

    /**
     * Keeps a reference to the caller's Date; later changes to that object show up in the entity.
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    /**
     * Returns the wrapper as loaded; null means the column was NULL, not some default flag.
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

    public BigDecimal getTotalRetail() {
        return totalRetail;
    }

    /**
     * Accepts null, stored as NULL; scale is kept as given, so 1.50 and 1.5 differ under
     * BigDecimal.equals though compareTo returns 0.
     */
    public void setTotalRetail(BigDecimal totalRetail) {
        this.totalRetail = totalRetail;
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

    /**
     * No validation here or in the other setters, so null or blank values reach the column
     * unchanged on flush.
     */
    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
