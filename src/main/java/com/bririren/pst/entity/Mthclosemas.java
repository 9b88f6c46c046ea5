/*
 * Maps one row of MTHCLOSEMAS to a JPA entity whose private fields the provider reads and writes
 * directly; the getters and setters only return or replace values. FYEAR and FPERIOD are Short,
 * DOC_DATE is a java.util.Date and TIME_STAMP is plain text, and no method derives any of these
 * from another.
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
@Table(name = "MTHCLOSEMAS")
public class Mthclosemas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * The setter keeps the caller's Date object rather than a copy, so later mutation of that
     * object changes this entity's value.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * FPERIOD and FYEAR use Short, so they hold only -32768 to 32767; for example (short) 40000
     * already wraps to -25536 before it reaches the entity.
     */
    @Column(name = "FPERIOD")
    private Short fperiod;

    @Column(name = "FRPTFORMAT_ID")
    private String frptformatId;

    @Column(name = "FYEAR")
    private Short fyear;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "USER_ID")
    private String userId;

    /**
     * VOU_POST_KEY is a plain BigDecimal column with no mapped association, so no other entity is
     * loaded through it.
     */
    @Column(name = "VOU_POST_KEY")
    private BigDecimal vouPostKey;

    @Column(name = "VOU_TYPE")
    private String vouType;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "TIME_STAMP")
    private String timeStamp;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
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

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public Short getFperiod() {
        return fperiod;
    }

    public void setFperiod(Short fperiod) {
        this.fperiod = fperiod;
    }

    public String getFrptformatId() {
        return frptformatId;
    }

    public void setFrptformatId(String frptformatId) {
        this.frptformatId = frptformatId;
    }

    public Short getFyear() {
        return fyear;
    }

    public void setFyear(Short fyear) {
        this.fyear = fyear;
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
