/*
 * Maps each row of the ENQWOOPT table to one object, with one field per column, so a JPA provider
 * can load and store rows without further code. All persistence behaviour comes from the
 * annotations. Because @Id sits on a field, the provider reads and writes the fields directly. The
 * getters and setters only expose those fields to application code: none checks, converts or
 * calculates anything, and none calls another, so no call order matters.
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
 * No constructor is declared, so Java supplies the public no-argument one that JPA uses to create
 * instances when reading rows. A constructor with arguments can only be added if a no-argument one
 * is kept beside it.
 */
@Entity
@Table(name = "ENQWOOPT")
public class Enqwoopt implements Serializable {

    /**
     * The key has no generation strategy, so code persisting a new instance must set recKey itself
     * first. As a BigDecimal, 5 and 5.0 are unequal under equals because their scales differ,
     * while compareTo returns 0; compare keys with compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Quantities and costs are BigDecimal so decimal column values keep their exact digits.
     * Nothing here checks sign, range or null, so a negative or null value is stored exactly as
     * given.
     */
    @Column(name = "BAD_QTY")
    private BigDecimal badQty;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * java.util.Date is mutable and getDocDate returns this same object. A caller that changes the
     * returned Date therefore changes this entity's field as well.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "FINISH_QTY")
    private BigDecimal finishQty;

    /**
     * Mapped as free text next to numeric quantity columns. No code in this class compares
     * finishQty with planQty or sets this field from them; the caller supplies whatever value it
     * holds.
     */
    @Column(name = "FINISHQTYGREATERTHANPLANQTY")
    private String finishqtygreaterthanplanqty;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "OPT_ID")
    private String optId;

    /**
     * Single-letter columns use the Character wrapper so a null column stays null. Assigning one
     * to a plain char without a null check throws NullPointerException on unboxing.
     */
    @Column(name = "OPT_TYPE")
    private Character optType;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PLAN_QTY")
    private BigDecimal planQty;

    @Column(name = "PLAN_STK_ID")
    private String planStkId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "ROUTE_ID")
    private String routeId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * Each STD_ cost and its TOTAL_STD_ counterpart further down are separate columns. Nothing
     * here multiplies or adds them, so code that changes one must update the other itself if the
     * two are meant to agree.
     */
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

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "SUB_STATUS")
    private Character subStatus;

    @Column(name = "SUPP_ID")
    private String suppId;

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

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "WO_TYPE")
    private Character woType;

    /**
     * Like the other id fields, this is a plain String and not a JPA relationship. Loading the
     * entity fetches no related row, and the provider does not check that the value matches any
     * other row.
     */
    @Column(name = "WPO_SUPP_ID")
    private String wpoSuppId;

    /**
     * With field access the provider does not call these accessors when loading or saving. Logic
     * added to a setter would run only for calls from application code, never for rows read from
     * the database.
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

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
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

    /**
     * Keeps the caller's Date object itself, so later changes the caller makes to that object also
     * appear in this entity.
     */
    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public BigDecimal getFinishQty() {
        return finishQty;
    }

    public void setFinishQty(BigDecimal finishQty) {
        this.finishQty = finishQty;
    }

    /**
     * The accessor names follow the all-lowercase field, so bean-property tools see this property
     * as finishqtygreaterthanplanqty.
     */
    public String getFinishqtygreaterthanplanqty() {
        return finishqtygreaterthanplanqty;
    }

    public void setFinishqtygreaterthanplanqty(String finishqtygreaterthanplanqty) {
        this.finishqtygreaterthanplanqty = finishqtygreaterthanplanqty;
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

    public Character getOptType() {
        return optType;
    }

    public void setOptType(Character optType) {
        this.optType = optType;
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

    public String getPlanStkId() {
        return planStkId;
    }

    public void setPlanStkId(String planStkId) {
        this.planStkId = planStkId;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public Character getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(Character subStatus) {
        this.subStatus = subStatus;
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

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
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

    public String getWpoSuppId() {
        return wpoSuppId;
    }

    /**
     * The class declares no equals or hashCode, so Object's identity versions apply. Two instances
     * holding the same recKey but loaded in separate persistence contexts count as different
     * entries in a HashSet or as different HashMap keys.
     */
    public void setWpoSuppId(String wpoSuppId) {
        this.wpoSuppId = wpoSuppId;
    }
}
