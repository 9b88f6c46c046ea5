/*
 * JPA entity for table ARINVMAS, keyed by REC_KEY. It holds the id columns CURR_ID, DEPT_ID,
 * EMP_ID, LOC_ID, ORG_ID, PROJ_ID, USER_ID, VSL_ID and DOC_ID, plus CURR_RATE, DOC_DATE, FPERIOD
 * and FYEAR, a one-character STATUS_FLG, MARKING, and the VOU_POST_KEY and VOU_TYPE text columns.
 * Each value is held as set, with no defaults or cross-checks. The annotations on the fields make
 * a JPA provider use field access.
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
@Table(name = "ARINVMAS")
public class Arinvmas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CURR_ID")
    private String currId;

    /**
     * The class never applies CURR_RATE to any amount and stores it with whatever scale it was
     * given. For example, 7.8 and 7.80 are equal by compareTo but not by equals.
     */
    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * FPERIOD and FYEAR are Short, so they hold -32768 to 32767 or null, and the class checks
     * neither their range nor that they are set together.
     */
    @Column(name = "FPERIOD")
    private Short fperiod;

    @Column(name = "FYEAR")
    private Short fyear;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MARKING")
    private String marking;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    /**
     * A one-character column; the class defines no allowed values, so any char or null is stored.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "USER_ID")
    private String userId;

    /**
     * VOU_POST_KEY is text, unlike the numeric REC_KEY.
     */
    @Column(name = "VOU_POST_KEY")
    private String vouPostKey;

    @Column(name = "VOU_TYPE")
    private String vouType;

    @Column(name = "VSL_ID")
    private String vslId;

    /**
     * DOC_ID is declared after all the other columns, but field order has no effect on the JPA
     * mapping.
     */
    @Column(name = "DOC_ID")
    private String docId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public BigDecimal getCurrRate() {
        return currRate;
    }

    public void setCurrRate(BigDecimal currRate) {
        this.currRate = currRate;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * Returns the stored Date itself, so changing it through the returned reference also changes
     * DOC_DATE on this entity.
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

    public Short getFperiod() {
        return fperiod;
    }

    public void setFperiod(Short fperiod) {
        this.fperiod = fperiod;
    }

    /**
     * Returns the boxed value; unboxing a null result into a short throws NullPointerException.
     */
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

    public String getMarking() {
        return marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVouPostKey() {
        return vouPostKey;
    }

    public void setVouPostKey(String vouPostKey) {
        this.vouPostKey = vouPostKey;
    }

    public String getVouType() {
        return vouType;
    }

    public void setVouType(String vouType) {
        this.vouType = vouType;
    }

    public String getVslId() {
        return vslId;
    }

    public void setVslId(String vslId) {
        this.vslId = vslId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
}
