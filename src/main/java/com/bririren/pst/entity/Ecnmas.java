/*
 * Maps each row of the ECNMAS table to one object. It holds a decimal primary key plus codes, user
 * and location identifiers, single-character flags, and a group of CHG_ columns for stock, option,
 * quantity, rate, position, reference and remark values. It has no behaviour of its own: the JPA
 * provider fills and saves the fields directly, because @Id is placed on a field, and the paired
 * accessors simply read or replace them. No field is checked or defaulted here, so any column may
 * come back null, and any value a caller sets is written as given.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ECNMAS")
public class Ecnmas implements Serializable {

    /**
     * Primary key. ECNBOM rows hold a MAS_REC_KEY of the same BigDecimal type, so the two compare
     * without conversion.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Exact decimal quantity. BigDecimal.equals treats 2.0 and 2.00 as different, so compare
     * values with compareTo.
     */
    @Column(name = "CHG_MAT_QTY")
    private BigDecimal chgMatQty;

    @Column(name = "CHG_OPT_ID")
    private String chgOptId;

    /**
     * Both rate columns are BigDecimal. The class applies no range or scale check, so a negative
     * or very large rate is stored as given.
     */
    @Column(name = "CHG_OVER_ISSUE_RATE")
    private BigDecimal chgOverIssueRate;

    @Column(name = "CHG_POSITION")
    private String chgPosition;

    @Column(name = "CHG_REF")
    private String chgRef;

    @Column(name = "CHG_REMARK")
    private String chgRemark;

    @Column(name = "CHG_SHRINK_RATE")
    private BigDecimal chgShrinkRate;

    @Column(name = "CHG_STK_ID")
    private String chgStkId;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DOC_ID")
    private String docId;

    /**
     * Declared as Character rather than char, so the field can hold null for a NULL column.
     * Assigning a null value to a char variable unboxes it and throws NullPointerException.
     */
    @Column(name = "ECN_FLG")
    private Character ecnFlg;

    @Column(name = "ECN_MODE")
    private String ecnMode;

    @Column(name = "ECN_TYPE")
    private String ecnType;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * The creator, last updater, employee and user ids are separate String columns. Nothing here
     * fills them, so callers set each one themselves.
     */
    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "OPT_ID")
    private String optId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * A second single-character flag, with the same null rule as ECN_FLG.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * Two more stock id columns besides CHG_STK_ID. Each is an independent String, and the code
     * keeps no link between them.
     */
    @Column(name = "STK_ID_MAT")
    private String stkIdMat;

    @Column(name = "STK_ID_OLD")
    private String stkIdOld;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "USER_ID")
    private String userId;

    /**
     * The getter and setter pass the key reference itself. BigDecimal is immutable, so sharing it
     * cannot change the entity.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getChgMatQty() {
        return chgMatQty;
    }

    public void setChgMatQty(BigDecimal chgMatQty) {
        this.chgMatQty = chgMatQty;
    }

    public String getChgOptId() {
        return chgOptId;
    }

    public void setChgOptId(String chgOptId) {
        this.chgOptId = chgOptId;
    }

    public BigDecimal getChgOverIssueRate() {
        return chgOverIssueRate;
    }

    public void setChgOverIssueRate(BigDecimal chgOverIssueRate) {
        this.chgOverIssueRate = chgOverIssueRate;
    }

    public String getChgPosition() {
        return chgPosition;
    }

    public void setChgPosition(String chgPosition) {
        this.chgPosition = chgPosition;
    }

    public String getChgRef() {
        return chgRef;
    }

    public void setChgRef(String chgRef) {
        this.chgRef = chgRef;
    }

    public String getChgRemark() {
        return chgRemark;
    }

    public void setChgRemark(String chgRemark) {
        this.chgRemark = chgRemark;
    }

    public BigDecimal getChgShrinkRate() {
        return chgShrinkRate;
    }

    public void setChgShrinkRate(BigDecimal chgShrinkRate) {
        this.chgShrinkRate = chgShrinkRate;
    }

    public String getChgStkId() {
        return chgStkId;
    }

    public void setChgStkId(String chgStkId) {
        this.chgStkId = chgStkId;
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

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    /**
     * Returns the wrapper, which may be null. Comparing it with == against a char literal unboxes
     * it and throws if it is null.
     */
    public Character getEcnFlg() {
        return ecnFlg;
    }

    public void setEcnFlg(Character ecnFlg) {
        this.ecnFlg = ecnFlg;
    }

    public String getEcnMode() {
        return ecnMode;
    }

    public void setEcnMode(String ecnMode) {
        this.ecnMode = ecnMode;
    }

    public String getEcnType() {
        return ecnType;
    }

    public void setEcnType(String ecnType) {
        this.ecnType = ecnType;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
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

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getStkIdMat() {
        return stkIdMat;
    }

    public void setStkIdMat(String stkIdMat) {
        this.stkIdMat = stkIdMat;
    }

    public String getStkIdOld() {
        return stkIdOld;
    }

    public void setStkIdOld(String stkIdOld) {
        this.stkIdOld = stkIdOld;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
