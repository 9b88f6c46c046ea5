/*
 * Maps one row of the LEAVEMAS table to a mutable JPA entity, with one field per column and a
 * public getter and setter for each. Because @Id sits on a field, the provider reads and writes
 * the fields directly, and the accessors serve only application code. Every column, including the
 * key, is filled by the caller. Nothing here sets a default, checks a value or derives one field
 * from another, and no field is mapped as a relation to another entity.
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
 * The class declares no constructor, so Java supplies the public no-argument one that JPA uses to
 * create instances from rows. Adding a constructor with parameters removes it unless a no-argument
 * one is also written.
 */
@Entity
@Table(name = "LEAVEMAS")
public class Leavemas implements Serializable {

    /**
     * REC_KEY is the primary key and has no generation strategy, so a value must be set through
     * setRecKey before the entity is persisted. BigDecimal holds a numeric key of any size
     * exactly.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "AGENT_USER_ID")
    private String agentUserId;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "END_DATE")
    private Date endDate;

    /**
     * DOC_DATE, START_DATE and END_DATE are java.util.Date fields, while START_TIME and END_TIME
     * are plain strings. The time of day is therefore stored as whatever text the caller passes
     * in.
     */
    @Column(name = "END_TIME")
    private String endTime;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    /**
     * LEAVETYPE_ID is a plain string column, not an association, so loading a leave row never
     * loads a Leavetype. Matching the two tables on LEAVETYPE_ID has to be done in a query.
     */
    @Column(name = "LEAVETYPE_ID")
    private String leavetypeId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "START_DATE")
    private Date startDate;

    @Column(name = "START_TIME")
    private String startTime;

    /**
     * STATUS_FLG holds a single character or null, and the setter checks neither.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "USER_ID")
    private String userId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAgentUserId() {
        return agentUserId;
    }

    public void setAgentUserId(String agentUserId) {
        this.agentUserId = agentUserId;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The getter returns the stored Date instance itself, so a caller that changes it changes this
     * entity's value too. The same holds for getStartDate and getEndDate.
     */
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

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getLeavetypeId() {
        return leavetypeId;
    }

    public void setLeavetypeId(String leavetypeId) {
        this.leavetypeId = leavetypeId;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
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
}
