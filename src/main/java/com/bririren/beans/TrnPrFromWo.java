/*
 * Maps one row of table TRN_PR_FROM_WO to a JPA entity keyed by REC_KEY, with one field per
 * column. Because the @Id is on a field, the provider accesses fields directly and the accessors
 * serve application code only. It holds no amount or price columns, only identifiers, flags, a
 * date and text, and no method relates one field to another.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The implicit no-argument constructor lets JPA instantiate rows. With equals and hashCode not
 * overridden, instances compare by object identity, and all field types are serializable.
 */
@Entity
@Table(name = "TRN_PR_FROM_WO")
public class TrnPrFromWo implements Serializable {

    /**
     * Like the other keys, REC_KEY has no generator, so the caller must assign it before persist.
     * Compare BigDecimal keys with compareTo because equals also compares scale.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * The accessors pass this mutable Date by reference; copy it if the caller's object will
     * change afterwards.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * lineType, statusFlg and woType are nullable Characters; unboxing a null one to char throws
     * NullPointerException.
     */
    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "ROUTE_ID")
    private String routeId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * Unlike TrnPrFromSo, the five STKATTR columns here have no _ID companions.
     */
    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "STKATTR2")
    private String stkattr2;

    @Column(name = "STKATTR3")
    private String stkattr3;

    @Column(name = "STKATTR4")
    private String stkattr4;

    @Column(name = "STKATTR5")
    private String stkattr5;

    @Column(name = "STK_ID")
    private String stkId;

    /**
     * stkIdMat and stkId are distinct columns, and nothing ties one to the other.
     */
    @Column(name = "STK_ID_MAT")
    private String stkIdMat;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "WO_TYPE")
    private Character woType;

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

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getStkattr1() {
        return stkattr1;
    }

    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String stkattr2) {
        this.stkattr2 = stkattr2;
    }

    public String getStkattr3() {
        return stkattr3;
    }

    public void setStkattr3(String stkattr3) {
        this.stkattr3 = stkattr3;
    }

    public String getStkattr4() {
        return stkattr4;
    }

    public void setStkattr4(String stkattr4) {
        this.stkattr4 = stkattr4;
    }

    public String getStkattr5() {
        return stkattr5;
    }

    public void setStkattr5(String stkattr5) {
        this.stkattr5 = stkattr5;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStkIdMat() {
        return stkIdMat;
    }

    public void setStkIdMat(String stkIdMat) {
        this.stkIdMat = stkIdMat;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Character getWoType() {
        return woType;
    }

    /**
     * Every setter in this class only assigns; no value is checked, trimmed or converted.
     */
    public void setWoType(Character woType) {
        this.woType = woType;
    }
}
