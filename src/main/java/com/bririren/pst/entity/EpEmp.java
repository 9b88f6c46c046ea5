/*
 * Maps each EP_EMP row onto one JPA entity keyed by REC_KEY, holding EMP_ID, NAME, NAME_LANG,
 * ORG_ID, DEPT_ID, EMP_GROUP_ID, USER_ID, EMAIL_ADDR and the BANK_ID, BANK_ACC and BANK_ACC_NAME
 * columns. DEPT_ID and EMP_GROUP_ID match column names in EpDept and EpEmpGroup but are plain
 * strings, so no related row is loaded with this entity.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_EMP")
public class EpEmp implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Bank fields are plain strings with no format check; toString is not overridden, so printing
     * the object shows only the class name and hash code, not these values.
     */
    @Column(name = "BANK_ACC")
    private String bankAcc;

    @Column(name = "BANK_ACC_NAME")
    private String bankAccName;

    @Column(name = "BANK_ID")
    private String bankId;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * Stored as given; the setter does no address format check.
     */
    @Column(name = "EMAIL_ADDR")
    private String emailAddr;

    @Column(name = "EMP_GROUP_ID")
    private String empGroupId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "NAME")
    private String name;

    /**
     * NAME_LANG is separate from NAME; setting one never updates the other.
     */
    @Column(name = "NAME_LANG")
    private String nameLang;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * USER_ID and EMP_ID are independent fields; nothing here derives one from the other.
     */
    @Column(name = "USER_ID")
    private String userId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getBankAcc() {
        return bankAcc;
    }

    public void setBankAcc(String bankAcc) {
        this.bankAcc = bankAcc;
    }

    public String getBankAccName() {
        return bankAccName;
    }

    public void setBankAccName(String bankAccName) {
        this.bankAccName = bankAccName;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getEmailAddr() {
        return emailAddr;
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    public String getEmpGroupId() {
        return empGroupId;
    }

    public void setEmpGroupId(String empGroupId) {
        this.empGroupId = empGroupId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLang() {
        return nameLang;
    }

    public void setNameLang(String nameLang) {
        this.nameLang = nameLang;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
