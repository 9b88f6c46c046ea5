/*
 * Maps one row of the TRUCKNOTEMAS table to a mutable JPA entity keyed by REC_KEY, with String
 * identifiers, java.util.Date values and single-character flag columns. The @Id on a field makes
 * the provider use field access, so the getters and setters are for application code and apply no
 * validation or defaults. No relationship annotation ties it to Trucknoteline, so any pairing of
 * the two must be done by callers.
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
 * JPA instantiates this class through the implicit no-argument constructor. Every field, including
 * the flag columns, starts as null until it is set or loaded.
 */
@Entity
@Table(name = "TRUCKNOTEMAS")
public class Trucknotemas implements Serializable {

    /**
     * The primary key has no generation strategy, so it must be assigned before persisting.
     * BigDecimal equals is scale-sensitive (7 and 7.00 differ), so compare keys with compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "ACC_NAME")
    private String accName;

    /**
     * ACC_TYPE, PRINT_FLG and STATUS_FLG use the Character wrapper so that a SQL NULL can be held.
     * Assigning one of them to a char while it is null throws NullPointerException during
     * unboxing.
     */
    @Column(name = "ACC_TYPE")
    private Character accType;

    /**
     * ARRIVE_DATE, DOC_DATE, ETA and ETD are independent values, and the class does not require
     * ETD to come before ETA or any other ordering among them.
     */
    @Column(name = "ARRIVE_DATE")
    private Date arriveDate;

    @Column(name = "CITY_ID")
    private String cityId;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "DRIVER_ID")
    private String driverId;

    @Column(name = "DRIVER_NAME")
    private String driverName;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "ETA")
    private Date eta;

    @Column(name = "ETD")
    private Date etd;

    /**
     * The class never fills in CREATE_USER_ID, LASTUPDATE_USER_ID or USER_ID itself, so callers
     * must set each one.
     */
    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PRINT_FLG")
    private Character printFlg;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "STATE_ID")
    private String stateId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "TRUCK_ID")
    private String truckId;

    @Column(name = "TRUCK_NAME")
    private String truckName;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "ZONE_ID")
    private String zoneId;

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

    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public Character getAccType() {
        return accType;
    }

    public void setAccType(Character accType) {
        this.accType = accType;
    }

    /**
     * Returns the stored Date itself rather than a copy, so calling setTime on the result also
     * changes this entity's value. Copy it first if the caller needs to modify it.
     */
    public Date getArriveDate() {
        return arriveDate;
    }

    /**
     * Keeps a reference to the caller's Date, so later changes to that object also appear in the
     * entity.
     */
    public void setArriveDate(Date arriveDate) {
        this.arriveDate = arriveDate;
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

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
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

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public Date getEta() {
        return eta;
    }

    public void setEta(Date eta) {
        this.eta = eta;
    }

    public Date getEtd() {
        return etd;
    }

    public void setEtd(Date etd) {
        this.etd = etd;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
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

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    /**
     * Returns the wrapper, which may be null. Check for null or compare with equals before
     * unboxing.
     */
    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getTruckName() {
        return truckName;
    }

    public void setTruckName(String truckName) {
        this.truckName = truckName;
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
}
