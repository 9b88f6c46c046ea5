/*
 * Maps each row of the EP_ACTION_LOG table to one object recording an action's date, description,
 * acting user and reason. It also holds columns identifying the source record by application code,
 * document, location, organisation and two numeric keys. Like the other entities, it has only
 * fields and accessors, persisted through field access because @Id is on a field. Nothing here
 * sets ACTION_DATE or any other value automatically, so the code that builds a log entry must fill
 * each column it needs.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_ACTION_LOG")
public class EpActionLog implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Held as a mutable java.util.Date that the accessors pass by reference, so a caller changing
     * the returned object changes this entity too.
     */
    @Column(name = "ACTION_DATE")
    private Date actionDate;

    @Column(name = "ACTION_DESC")
    private String actionDesc;

    @Column(name = "ACTION_USER_ID")
    private String actionUserId;

    /**
     * Both the reason id and its name are stored; the class does not keep them consistent with
     * each other.
     */
    @Column(name = "REASON_ID")
    private String reasonId;

    @Column(name = "REASON_NAME")
    private String reasonName;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "SRC_APP_CODE")
    private String srcAppCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "SRC_ORG_ID")
    private String srcOrgId;

    /**
     * The source keys are BigInteger while this table's own REC_KEY is BigDecimal, so lookups
     * against a BigDecimal key need a conversion.
     */
    @Column(name = "SRC_REC_KEY")
    private BigInteger srcRecKey;

    @Column(name = "SRC_WFD_REC_KEY")
    private BigInteger srcWfdRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Date getActionDate() {
        return actionDate;
    }

    public void setActionDate(Date actionDate) {
        this.actionDate = actionDate;
    }

    public String getActionDesc() {
        return actionDesc;
    }

    public void setActionDesc(String actionDesc) {
        this.actionDesc = actionDesc;
    }

    public String getActionUserId() {
        return actionUserId;
    }

    public void setActionUserId(String actionUserId) {
        this.actionUserId = actionUserId;
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSrcAppCode() {
        return srcAppCode;
    }

    public void setSrcAppCode(String srcAppCode) {
        this.srcAppCode = srcAppCode;
    }

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String srcDocId) {
        this.srcDocId = srcDocId;
    }

    public String getSrcLocId() {
        return srcLocId;
    }

    public void setSrcLocId(String srcLocId) {
        this.srcLocId = srcLocId;
    }

    public String getSrcOrgId() {
        return srcOrgId;
    }

    public void setSrcOrgId(String srcOrgId) {
        this.srcOrgId = srcOrgId;
    }

    public BigInteger getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigInteger srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public BigInteger getSrcWfdRecKey() {
        return srcWfdRecKey;
    }

    public void setSrcWfdRecKey(BigInteger srcWfdRecKey) {
        this.srcWfdRecKey = srcWfdRecKey;
    }
}
