/*
 * Maps one ENQTRUCKNOTE row onto a JPA entity keyed by REC_KEY, with one field per column. The
 * annotations on the fields make the provider use field access, so the accessors are plain
 * pass-throughs for application code. There are no relationships to other entities, only scalar
 * columns, and no validation or derived values.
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
 * Only the implicit public no-argument constructor exists, and JPA needs it to instantiate loaded
 * rows. Keep a no-argument constructor if others are added. Equality stays object identity because
 * equals and hashCode are inherited.
 */
@Entity
@Table(name = "ENQTRUCKNOTE")
public class Enqtrucknote implements Serializable {

    /**
     * Under BigDecimal.equals, 5 and 5.0 are different keys because their scales differ. compareTo
     * treats them as equal, so use it when looking keys up in code.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "CITY_ID")
    private String cityId;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * java.util.Date is mutable, and getDocDate hands back this same object rather than a copy.
     * Changing the returned Date therefore changes this entity's state.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "DRIVER_ID")
    private String driverId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "STATE_ID")
    private String stateId;

    /**
     * A Character wrapper holds one character or null. The null lets the field mirror a NULL
     * column.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "TRUCK_ID")
    private String truckId;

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

    public Date getDocDate() {
        return docDate;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that object also
     * reach this entity.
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

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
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

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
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
     * Any character is accepted, null included. No set of permitted flag values is enforced here.
     */
    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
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
     * Like every setter in the class, this only assigns the field. The value is persisted as
     * given, with no trimming or case change.
     */
    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
