/*
 * Maps one row of table MULORGBH to a JPA entity identified by the REC_KEY column. Because @Id
 * sits on a field, the persistence provider reads and writes the private fields directly when it
 * loads and flushes. The getters and setters give other code plain access with no checks,
 * conversion or defaulting. The class declares no associations and computes nothing, so totals,
 * dates and keys stay exactly as stored or as last set.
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
 * With no constructor declared, the implicit public no-argument constructor is the one JPA uses to
 * build instances from rows. Every field type here (BigDecimal, String, Date, Character) is itself
 * Serializable, so default Java serialization covers the whole object.
 */
@Entity
@Table(name = "MULORGBH")
public class Mulorgbh implements Serializable {

    /**
     * No generator is declared, so the caller has to assign recKey before persist.
     * BigDecimal.equals also compares scale: 5 and 5.0 are unequal under equals, while compareTo
     * returns 0 for them.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "OMIT_DEPT_ID")
    private String omitDeptId;

    @Column(name = "OMIT_PROJ_ID")
    private String omitProjId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    /**
     * Uses the Character wrapper rather than char, so a NULL in STATUS_FLG loads as null. Unboxing
     * that null into a char, for example in a switch, throws NullPointerException.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "SUB_ORG_ID")
    private String subOrgId;

    /**
     * TOTAL_CR and TOTAL_DR are two independent columns. Nothing in this class relates them to
     * each other or to any Mulorgline amounts, so setting one leaves the other unchanged.
     */
    @Column(name = "TOTAL_CR")
    private BigDecimal totalCr;

    @Column(name = "TOTAL_DR")
    private BigDecimal totalDr;

    @Column(name = "TYPE")
    private String type;

    @Column(name = "USER_ID")
    private String userId;

    /**
     * VOU_POST_KEY is a bare numeric column, not a JPA association. Loading this entity runs no
     * join for it, and the value stays a key that callers must look up themselves.
     */
    @Column(name = "VOU_POST_KEY")
    private BigDecimal vouPostKey;

    @Column(name = "VOU_TYPE")
    private String vouType;

    @Column(name = "DOC_ID")
    private String docId;

    /**
     * TIME_STAMP is held as a String rather than a date type. Any ordering or comparison on it is
     * textual unless a caller parses it first.
     */
    @Column(name = "TIME_STAMP")
    private String timeStamp;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * Changing the identifier of an entity that JPA already manages is not supported by the JPA
     * specification. Set recKey once, before the instance is persisted.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * Returns the stored Date object itself, not a copy. Mutating the returned value, for example
     * with setTime, changes this entity's state, and a managed entity can then be flushed with the
     * new date.
     */
    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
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

    public String getOmitDeptId() {
        return omitDeptId;
    }

    public void setOmitDeptId(String omitDeptId) {
        this.omitDeptId = omitDeptId;
    }

    public String getOmitProjId() {
        return omitProjId;
    }

    public void setOmitProjId(String omitProjId) {
        this.omitProjId = omitProjId;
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

    public String getSubOrgId() {
        return subOrgId;
    }

    public void setSubOrgId(String subOrgId) {
        this.subOrgId = subOrgId;
    }

    public BigDecimal getTotalCr() {
        return totalCr;
    }

    public void setTotalCr(BigDecimal totalCr) {
        this.totalCr = totalCr;
    }

    public BigDecimal getTotalDr() {
        return totalDr;
    }

    public void setTotalDr(BigDecimal totalDr) {
        this.totalDr = totalDr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getVouType() {
        return vouType;
    }

    public void setVouType(String vouType) {
        this.vouType = vouType;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
