/*
 * Maps each WORPTMAS row to a JPA entity holding one field per column, and the provider reads and
 * writes the fields directly since the @Id is on a field. Every accessor only stores or returns
 * its field, so status, user and document values are kept exactly as set, with no checks or
 * transitions.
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
 * Uses the implicit no-argument constructor, which leaves all fields null, and Object's equals and
 * hashCode, so identity rather than recKey decides equality.
 */
@Entity
@Table(name = "WORPTMAS")
public class Worptmas implements Serializable {

    /**
     * recKey has no generator and must be set by the caller before persist. Compare it with
     * compareTo, because BigDecimal equals treats 12 and 12.0 as different.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * docDate is a mutable Date held by reference: getDocDate returns the stored object and
     * setDocDate keeps the caller's, so mutating either changes this entity.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "INV_POST_KEY")
    private BigDecimal invPostKey;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    /**
     * statusFlg is a Character wrapper, so a null column yields null, and unboxing it to char
     * without a check throws NullPointerException. The setter accepts any character.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "SUPP_NAME")
    private String suppName;

    /**
     * userId, createUserId and lastupdateUserId are three separate columns, and setting one leaves
     * the others unchanged.
     */
    @Column(name = "USER_ID")
    private String userId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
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

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public BigDecimal getInvPostKey() {
        return invPostKey;
    }

    public void setInvPostKey(BigDecimal invPostKey) {
        this.invPostKey = invPostKey;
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

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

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

    public String getSuppName() {
        return suppName;
    }

    public void setSuppName(String suppName) {
        this.suppName = suppName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
