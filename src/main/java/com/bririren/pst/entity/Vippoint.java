/*
 * Maps each row of the VIPPOINT table to one mutable object, with one field per column and a
 * getter and setter pair per field, and no other logic. The JPA provider reads and writes the
 * fields directly because @Id sits on a field, so the accessors serve application code only. No
 * field is mapped as an association, so any join on the id columns has to be written in queries.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "VIPPOINT")
public class Vippoint implements Serializable {

    /**
     * No generator is declared, so recKey must be set through setRecKey before the object is
     * persisted.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ADJTYPE_ID")
    private String adjtypeId;

    @Column(name = "APP_CODE")
    private String appCode;

    @Column(name = "CLASS_ID")
    private String classId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "EMP_ID1")
    private String empId1;

    @Column(name = "EMP_ID2")
    private String empId2;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "VIP_ID")
    private String vipId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAdjtypeId() {
        return adjtypeId;
    }

    public void setAdjtypeId(String adjtypeId) {
        this.adjtypeId = adjtypeId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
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

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }
}
