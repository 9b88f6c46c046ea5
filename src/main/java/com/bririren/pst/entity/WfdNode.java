/*
 * Maps each row of the WFD_NODE table to a JPA entity keyed by REC_KEY, with every other column
 * held as a private field behind a plain getter and setter. Because @Id is placed on a field, the
 * provider uses field access and bypasses the accessors when loading and flushing. The class holds
 * no state-changing logic. Setting completeFlg does not set completeDate or completeUserId, and
 * setting ackDate does not set ackUserId, so callers must write related columns together
 * themselves.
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
 * The implicit public no-argument constructor satisfies JPA instantiation. equals and hashCode
 * come from Object, so two distinct instances with equal recKey values are not equal and hash
 * differently in sets.
 */
@Entity
@Table(name = "WFD_NODE")
public class WfdNode implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ackDate, closeDate and completeDate are independent columns. Nothing here orders them, so as
     * far as this class is concerned closeDate may be earlier than ackDate. Each getter returns
     * the held mutable Date itself rather than a copy made here.
     */
    @Column(name = "ACK_DATE")
    private Date ackDate;

    @Column(name = "ACK_USER_ID")
    private String ackUserId;

    @Column(name = "APPOINT_USER_ID")
    private String appointUserId;

    /**
     * autoFlg, completeFlg, leadType, srcType and statusFlg are Character wrappers, so a null
     * column loads as null. Unboxing one into a char on such a row throws NullPointerException.
     */
    @Column(name = "AUTO_FLG")
    private Character autoFlg;

    @Column(name = "CLOSE_DATE")
    private Date closeDate;

    @Column(name = "COMPLETE_DATE")
    private Date completeDate;

    @Column(name = "COMPLETE_FLG")
    private Character completeFlg;

    @Column(name = "COMPLETE_USER_ID")
    private String completeUserId;

    @Column(name = "CS_ID")
    private String csId;

    @Column(name = "FUNC_ID")
    private String funcId;

    /**
     * leadTimeUom is a free string. Nothing in this class validates it against any set of values
     * or pairs it with another field.
     */
    @Column(name = "LEAD_TIME_UOM")
    private String leadTimeUom;

    @Column(name = "LEAD_TYPE")
    private Character leadType;

    @Column(name = "NAME")
    private String name;

    @Column(name = "NODE_ID")
    private String nodeId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "SRC_APP_CODE")
    private String srcAppCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "SRC_ORG_ID")
    private String srcOrgId;

    /**
     * srcRecKey, srctRecKey, wfdMasRecKey and wfmasNodeRecKey are plain BigDecimal columns rather
     * than mapped associations. The provider loads and checks no other entity through them, so any
     * lookup by these values is the caller's job.
     */
    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "SRC_TYPE")
    private Character srcType;

    @Column(name = "SRC_TYPE_NAME")
    private String srcTypeName;

    @Column(name = "SRCT_REC_KEY")
    private BigDecimal srctRecKey;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * storeId1 and storeId2 are two separate columns. Neither setter reads or changes the other,
     * and nothing requires them to differ.
     */
    @Column(name = "STORE_ID1")
    private String storeId1;

    @Column(name = "STORE_ID2")
    private String storeId2;

    /**
     * totalAmt and totalQty are stored exactly as given. Nothing here sums them from other rows or
     * recalculates them when other fields change.
     */
    @Column(name = "TOTAL_AMT")
    private BigDecimal totalAmt;

    @Column(name = "TOTAL_QTY")
    private BigDecimal totalQty;

    /**
     * userId, ackUserId, appointUserId and completeUserId are separate string columns. Setting one
     * never fills or clears the others.
     */
    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "WF_ID")
    private String wfId;

    @Column(name = "WFD_MAS_REC_KEY")
    private BigDecimal wfdMasRecKey;

    @Column(name = "WFMAS_NODE_REC_KEY")
    private BigDecimal wfmasNodeRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Date getAckDate() {
        return ackDate;
    }

    public void setAckDate(Date ackDate) {
        this.ackDate = ackDate;
    }

    public String getAckUserId() {
        return ackUserId;
    }

    public void setAckUserId(String ackUserId) {
        this.ackUserId = ackUserId;
    }

    public String getAppointUserId() {
        return appointUserId;
    }

    public void setAppointUserId(String appointUserId) {
        this.appointUserId = appointUserId;
    }

    public Character getAutoFlg() {
        return autoFlg;
    }

    public void setAutoFlg(Character autoFlg) {
        this.autoFlg = autoFlg;
    }

    public Date getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(Date closeDate) {
        this.closeDate = closeDate;
    }

    public Date getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(Date completeDate) {
        this.completeDate = completeDate;
    }

    public Character getCompleteFlg() {
        return completeFlg;
    }

    public void setCompleteFlg(Character completeFlg) {
        this.completeFlg = completeFlg;
    }

    public String getCompleteUserId() {
        return completeUserId;
    }

    public void setCompleteUserId(String completeUserId) {
        this.completeUserId = completeUserId;
    }

    public String getCsId() {
        return csId;
    }

    public void setCsId(String csId) {
        this.csId = csId;
    }

    public String getFuncId() {
        return funcId;
    }

    public void setFuncId(String funcId) {
        this.funcId = funcId;
    }

    public String getLeadTimeUom() {
        return leadTimeUom;
    }

    public void setLeadTimeUom(String leadTimeUom) {
        this.leadTimeUom = leadTimeUom;
    }

    public Character getLeadType() {
        return leadType;
    }

    public void setLeadType(Character leadType) {
        this.leadType = leadType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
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

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public Character getSrcType() {
        return srcType;
    }

    public void setSrcType(Character srcType) {
        this.srcType = srcType;
    }

    public String getSrcTypeName() {
        return srcTypeName;
    }

    public void setSrcTypeName(String srcTypeName) {
        this.srcTypeName = srcTypeName;
    }

    public BigDecimal getSrctRecKey() {
        return srctRecKey;
    }

    public void setSrctRecKey(BigDecimal srctRecKey) {
        this.srctRecKey = srctRecKey;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getStoreId1() {
        return storeId1;
    }

    public void setStoreId1(String storeId1) {
        this.storeId1 = storeId1;
    }

    public String getStoreId2() {
        return storeId2;
    }

    public void setStoreId2(String storeId2) {
        this.storeId2 = storeId2;
    }

    public BigDecimal getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }

    public BigDecimal getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(BigDecimal totalQty) {
        this.totalQty = totalQty;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWfId() {
        return wfId;
    }

    public void setWfId(String wfId) {
        this.wfId = wfId;
    }

    public BigDecimal getWfdMasRecKey() {
        return wfdMasRecKey;
    }

    public void setWfdMasRecKey(BigDecimal wfdMasRecKey) {
        this.wfdMasRecKey = wfdMasRecKey;
    }

    public BigDecimal getWfmasNodeRecKey() {
        return wfmasNodeRecKey;
    }

    public void setWfmasNodeRecKey(BigDecimal wfmasNodeRecKey) {
        this.wfmasNodeRecKey = wfmasNodeRecKey;
    }
}
