/*
 * Holds one row of table ENQSAPAY as a JPA entity keyed by REC_KEY, with each field bound to the
 * column named in its @Column annotation. Field-level @Id makes the provider access fields
 * directly. The plain getters and setters are used only by application code and carry no checks or
 * derived values.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ENQSAPAY")
public class Enqsapay implements Serializable {

    /**
     * No generator is declared for REC_KEY, so a new instance needs its key assigned before
     * persist. The key should stay unchanged once the entity is managed.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "CUST_NAME")
    private String custName;

    @Column(name = "CUSTOMERCAT_ID")
    private String customercatId;

    @Column(name = "CUST_REF")
    private String custRef;

    /**
     * DELIVERY_STATUS, PAYMENT_STATUS and STATUS_FLG are three separate boxed Character columns.
     * Each can be null, and the class neither limits their values nor keeps them consistent with
     * one another.
     */
    @Column(name = "DELIVERY_STATUS")
    private Character deliveryStatus;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * DOC_DATE is a mutable java.util.Date shared by reference through its getter and setter, so
     * changing the object a caller holds changes this entity.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "EMP_ID2")
    private String empId2;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "OUR_REF")
    private String ourRef;

    /**
     * PAY_CURR_ID and CURR_ID are distinct columns; nothing copies one to the other or requires
     * them to match.
     */
    @Column(name = "PAY_CURR_ID")
    private String payCurrId;

    @Column(name = "PAYMENT_STATUS")
    private Character paymentStatus;

    /**
     * PAY_USER_ID is kept apart from USER_ID, and EMP_ID from EMP_ID2; each setter touches only
     * its own field.
     */
    @Column(name = "PAY_USER_ID")
    private String payUserId;

    @Column(name = "PM_ID")
    private String pmId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "TERM_ID")
    private String termId;

    @Column(name = "USER_ID")
    private String userId;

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

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustomercatId() {
        return customercatId;
    }

    public void setCustomercatId(String customercatId) {
        this.customercatId = customercatId;
    }

    public String getCustRef() {
        return custRef;
    }

    public void setCustRef(String custRef) {
        this.custRef = custRef;
    }

    public Character getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(Character deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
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

    public String getOurRef() {
        return ourRef;
    }

    public void setOurRef(String ourRef) {
        this.ourRef = ourRef;
    }

    public String getPayCurrId() {
        return payCurrId;
    }

    public void setPayCurrId(String payCurrId) {
        this.payCurrId = payCurrId;
    }

    /**
     * Returns null for a NULL column, and unboxing that result into a char throws
     * NullPointerException.
     */
    public Character getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Character paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPayUserId() {
        return payUserId;
    }

    public void setPayUserId(String payUserId) {
        this.payUserId = payUserId;
    }

    public String getPmId() {
        return pmId;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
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

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Assigns as given, with no check on null or on length against the column.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
