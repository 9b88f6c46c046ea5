/*
 * Maps each row of the ENQWOMAT table onto one JPA entity whose private fields mirror the columns
 * one for one, each with a getter and setter. The annotations sit on the fields, @Id included,
 * which puts the provider on field access, so it bypasses the accessors when loading and flushing.
 * Besides the Qty fields and docDate, a row carries the stkId and stkIdMat columns, several
 * Character flags, and a set of std costs with matching totals. Nothing in the class derives,
 * validates or links these values; each is persisted exactly as set.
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
 * JPA instantiates this class through the implicit no-argument constructor, so any added
 * constructor must come with an explicit no-argument one. The serial version id is computed from
 * the class shape, so changing the fields invalidates copies serialized earlier.
 */
@Entity
@Table(name = "ENQWOMAT")
public class Enqwomat implements Serializable {

    /**
     * The key is assigned by the application because no generator is declared, so persist needs
     * recKey set first. BigDecimal equals and hashCode depend on scale, so 3 and 3.0 count as
     * different keys. This class does not override its own equals or hashCode, so two loaded
     * objects with the same recKey compare equal only if they are the same object.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "BAD_QTY")
    private BigDecimal badQty;

    /**
     * bulkFlg, chkFlg, lineType, statusFlg and woType are Character wrappers, so each may be null;
     * unboxing a null one into char throws NullPointerException.
     */
    @Column(name = "BULK_FLG")
    private Character bulkFlg;

    @Column(name = "CHK_FLG")
    private Character chkFlg;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * The getter returns the stored Date and the setter keeps the caller's object, with no copy in
     * either direction, so mutating that shared instance changes this entity's value.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * finishQty, badQty and planQty are independent columns that no code here relates, so planQty
     * 10 with finishQty 12, for instance, is stored without complaint.
     */
    @Column(name = "FINISH_QTY")
    private BigDecimal finishQty;

    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "OPT_ID")
    private String optId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PLAN_QTY")
    private BigDecimal planQty;

    @Column(name = "PROJ_ID")
    private String projId;

    /**
     * Held as a String while the Qty fields are BigDecimal; nothing here converts it.
     */
    @Column(name = "QTYCOMPARE")
    private String qtycompare;

    @Column(name = "ROUTE_ID")
    private String routeId;

    @Column(name = "SRC_APP_CODE")
    private String srcAppCode;

    @Column(name = "SRC_CUST_ID")
    private String srcCustId;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * stdCost sits beside the six std component costs, but the class does not add them up: with
     * stdMatCost 4 and stdLbCost 1, stdCost stays at whatever was last set rather than becoming 5.
     */
    @Column(name = "STD_COST")
    private BigDecimal stdCost;

    @Column(name = "STD_FOH_COST")
    private BigDecimal stdFohCost;

    @Column(name = "STD_LB_COST")
    private BigDecimal stdLbCost;

    @Column(name = "STD_MAT_COST")
    private BigDecimal stdMatCost;

    @Column(name = "STD_OPT_COST")
    private BigDecimal stdOptCost;

    @Column(name = "STD_OS_COST")
    private BigDecimal stdOsCost;

    @Column(name = "STD_VOH_COST")
    private BigDecimal stdVohCost;

    /**
     * As in Enqwip and Enqwofgr, only stkattr3 to stkattr5 have an _ID column. These shared
     * columns are declared again here because the entities have no common superclass, so renaming
     * one means editing all three classes.
     */
    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "STKATTR2")
    private String stkattr2;

    @Column(name = "STKATTR3")
    private String stkattr3;

    @Column(name = "STKATTR3_ID")
    private String stkattr3Id;

    @Column(name = "STKATTR4")
    private String stkattr4;

    @Column(name = "STKATTR4_ID")
    private String stkattr4Id;

    @Column(name = "STKATTR5")
    private String stkattr5;

    @Column(name = "STKATTR5_ID")
    private String stkattr5Id;

    /**
     * stkId and stkIdMat are separate plain String columns with no relationship mapping, so
     * matching either to rows elsewhere is left to queries.
     */
    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STK_ID_MAT")
    private String stkIdMat;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "SUPP_ID")
    private String suppId;

    /**
     * Totals are stored columns, not derived from the std costs or the Qty fields, so each must be
     * set explicitly to stay consistent with them.
     */
    @Column(name = "TOTAL_STD_FOH_COST")
    private BigDecimal totalStdFohCost;

    @Column(name = "TOTAL_STD_LB_COST")
    private BigDecimal totalStdLbCost;

    @Column(name = "TOTAL_STD_MAT_COST")
    private BigDecimal totalStdMatCost;

    @Column(name = "TOTAL_STD_OPT_COST")
    private BigDecimal totalStdOptCost;

    @Column(name = "TOTAL_STD_OS_COST")
    private BigDecimal totalStdOsCost;

    @Column(name = "TOTAL_STD_VOH_COST")
    private BigDecimal totalStdVohCost;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "WO_TYPE")
    private Character woType;

    /**
     * The accessors below only read or assign their field, and null passes through in both
     * directions.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getBadQty() {
        return badQty;
    }

    public void setBadQty(BigDecimal badQty) {
        this.badQty = badQty;
    }

    public Character getBulkFlg() {
        return bulkFlg;
    }

    public void setBulkFlg(Character bulkFlg) {
        this.bulkFlg = bulkFlg;
    }

    public Character getChkFlg() {
        return chkFlg;
    }

    public void setChkFlg(Character chkFlg) {
        this.chkFlg = chkFlg;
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

    public BigDecimal getFinishQty() {
        return finishQty;
    }

    public void setFinishQty(BigDecimal finishQty) {
        this.finishQty = finishQty;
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

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getPlanQty() {
        return planQty;
    }

    public void setPlanQty(BigDecimal planQty) {
        this.planQty = planQty;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getQtycompare() {
        return qtycompare;
    }

    public void setQtycompare(String qtycompare) {
        this.qtycompare = qtycompare;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getSrcAppCode() {
        return srcAppCode;
    }

    public void setSrcAppCode(String srcAppCode) {
        this.srcAppCode = srcAppCode;
    }

    public String getSrcCustId() {
        return srcCustId;
    }

    public void setSrcCustId(String srcCustId) {
        this.srcCustId = srcCustId;
    }

    public String getSrcLocId() {
        return srcLocId;
    }

    public void setSrcLocId(String srcLocId) {
        this.srcLocId = srcLocId;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public BigDecimal getStdCost() {
        return stdCost;
    }

    public void setStdCost(BigDecimal stdCost) {
        this.stdCost = stdCost;
    }

    public BigDecimal getStdFohCost() {
        return stdFohCost;
    }

    public void setStdFohCost(BigDecimal stdFohCost) {
        this.stdFohCost = stdFohCost;
    }

    public BigDecimal getStdLbCost() {
        return stdLbCost;
    }

    public void setStdLbCost(BigDecimal stdLbCost) {
        this.stdLbCost = stdLbCost;
    }

    public BigDecimal getStdMatCost() {
        return stdMatCost;
    }

    public void setStdMatCost(BigDecimal stdMatCost) {
        this.stdMatCost = stdMatCost;
    }

    public BigDecimal getStdOptCost() {
        return stdOptCost;
    }

    public void setStdOptCost(BigDecimal stdOptCost) {
        this.stdOptCost = stdOptCost;
    }

    public BigDecimal getStdOsCost() {
        return stdOsCost;
    }

    public void setStdOsCost(BigDecimal stdOsCost) {
        this.stdOsCost = stdOsCost;
    }

    public BigDecimal getStdVohCost() {
        return stdVohCost;
    }

    public void setStdVohCost(BigDecimal stdVohCost) {
        this.stdVohCost = stdVohCost;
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

    public String getStkattr3Id() {
        return stkattr3Id;
    }

    public void setStkattr3Id(String stkattr3Id) {
        this.stkattr3Id = stkattr3Id;
    }

    public String getStkattr4() {
        return stkattr4;
    }

    public void setStkattr4(String stkattr4) {
        this.stkattr4 = stkattr4;
    }

    public String getStkattr4Id() {
        return stkattr4Id;
    }

    public void setStkattr4Id(String stkattr4Id) {
        this.stkattr4Id = stkattr4Id;
    }

    public String getStkattr5() {
        return stkattr5;
    }

    public void setStkattr5(String stkattr5) {
        this.stkattr5 = stkattr5;
    }

    public String getStkattr5Id() {
        return stkattr5Id;
    }

    public void setStkattr5Id(String stkattr5Id) {
        this.stkattr5Id = stkattr5Id;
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

    public BigDecimal getTotalStdFohCost() {
        return totalStdFohCost;
    }

    public void setTotalStdFohCost(BigDecimal totalStdFohCost) {
        this.totalStdFohCost = totalStdFohCost;
    }

    public BigDecimal getTotalStdLbCost() {
        return totalStdLbCost;
    }

    public void setTotalStdLbCost(BigDecimal totalStdLbCost) {
        this.totalStdLbCost = totalStdLbCost;
    }

    public BigDecimal getTotalStdMatCost() {
        return totalStdMatCost;
    }

    public void setTotalStdMatCost(BigDecimal totalStdMatCost) {
        this.totalStdMatCost = totalStdMatCost;
    }

    public BigDecimal getTotalStdOptCost() {
        return totalStdOptCost;
    }

    public void setTotalStdOptCost(BigDecimal totalStdOptCost) {
        this.totalStdOptCost = totalStdOptCost;
    }

    public BigDecimal getTotalStdOsCost() {
        return totalStdOsCost;
    }

    public void setTotalStdOsCost(BigDecimal totalStdOsCost) {
        this.totalStdOsCost = totalStdOsCost;
    }

    public BigDecimal getTotalStdVohCost() {
        return totalStdVohCost;
    }

    public void setTotalStdVohCost(BigDecimal totalStdVohCost) {
        this.totalStdVohCost = totalStdVohCost;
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

    public void setWoType(Character woType) {
        this.woType = woType;
    }
}
