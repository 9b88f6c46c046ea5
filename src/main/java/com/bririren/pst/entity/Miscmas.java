/*
 * Each MISCMAS row maps to a mutable bean of text identifiers, a document date, four remark lines
 * and a status flag, keyed by a BigDecimal REC_KEY. JPA reads and writes the fields directly
 * because @Id is on a field, and the getters and setters only pass values through without checks.
 * No field is mapped as an association, so every id column is held as a plain string.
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
@Table(name = "MISCMAS")
public class Miscmas implements Serializable {

    /**
     * With no generator declared, recKey must be assigned before persist. DOC_ID is a separate
     * text value that is not derived from it.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CITY_ID")
    private String cityId;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    /**
     * CS_ID and CS_TYPE are two separate text columns, and nothing here checks that an id matches
     * its type.
     */
    @Column(name = "CS_ID")
    private String csId;

    @Column(name = "CS_TYPE")
    private String csType;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * java.util.Date is mutable and is held by reference, so the getter and setter share the same
     * object with callers.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    /**
     * EMP_ID and EMP_ID2 are independent columns; the class allows them to be equal, different or
     * null.
     */
    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "EMP_ID2")
    private String empId2;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MISCTYPE_ID")
    private String misctypeId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * REMARK1 to REMARK4 are four fixed columns, and this class does not split long text across
     * them.
     */
    @Column(name = "REMARK1")
    private String remark1;

    @Column(name = "REMARK2")
    private String remark2;

    @Column(name = "REMARK3")
    private String remark3;

    @Column(name = "REMARK4")
    private String remark4;

    @Column(name = "STATE_ID")
    private String stateId;

    /**
     * STATUS_FLG is a nullable Character. Compare it with equals, since == compares boxed
     * references.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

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

    public String getCsId() {
        return csId;
    }

    public void setCsId(String csId) {
        this.csId = csId;
    }

    public String getCsType() {
        return csType;
    }

    public void setCsType(String csType) {
        this.csType = csType;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getMisctypeId() {
        return misctypeId;
    }

    public void setMisctypeId(String misctypeId) {
        this.misctypeId = misctypeId;
    }

    public String getOrgId() {
        return orgId;
    }

    /**
     * setOrgId stores null as given, and no default is substituted.
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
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
        // setZoneId stores the argument as given. Like the other setters, it does not mark the
        // entity as changed itself; JPA detects field changes on a managed entity at flush.
        this.zoneId = zoneId;
    }
}
