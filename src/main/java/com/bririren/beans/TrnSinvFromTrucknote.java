/*
 * Maps one row of TRN_SINV_FROM_TRUCKNOTE to a JPA entity: recKey is the BigDecimal primary key,
 * statusFlg is the only Character column, and every other column is a String. Annotations on the
 * fields give field access, so the provider fills the fields directly while callers use getters
 * and setters that store and return references unchanged. The class declares no equals or
 * hashCode, so two instances loaded in different persistence contexts for the same key compare
 * unequal.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TRN_SINV_FROM_TRUCKNOTE")
public class TrnSinvFromTrucknote implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ARRIVE_NOTE")
    private String arriveNote;

    @Column(name = "DEPT_ID")
    private String deptId;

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

    @Column(name = "POD_ID")
    private String podId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "REMARK")
    private String remark;

    /**
     * srcCode is stored as free text; no method here restricts it to particular values.
     */
    @Column(name = "SRC_CODE")
    private String srcCode;

    /**
     * Comparing statusFlg with == against a char literal unboxes it and throws
     * NullPointerException when the column is NULL, so test for null first or use Objects.equals.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "SUPP_ID")
    private String suppId;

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

    public String getArriveNote() {
        return arriveNote;
    }

    public void setArriveNote(String arriveNote) {
        this.arriveNote = arriveNote;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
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

    public String getPodId() {
        return podId;
    }

    public void setPodId(String podId) {
        this.podId = podId;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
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
     * Like every setter here, setZoneId is not called by the provider while loading, because field
     * access is in use; logic placed in a setter would not see loaded values.
     */
    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
