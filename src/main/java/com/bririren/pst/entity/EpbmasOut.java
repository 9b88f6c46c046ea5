/*
 * Maps each EPBMAS_OUT row to one object holding FROM_EPB_ID and TO_EPB_ID, customer, supplier and
 * organisation ids, IN_ and OUT_ location and organisation ids, a remark, and audit columns. Every
 * accessor only reads or assigns its field, so no defaults are filled and no value is checked;
 * audit dates and user ids stay null unless a caller sets them. Fields are annotated directly, so
 * the provider uses field access.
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
@Table(name = "EPBMAS_OUT")
public class EpbmasOut implements Serializable {

    /**
     * Primary key with no generated value; two instances with equal keys are still unequal under
     * equals, which is not overridden.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * CREATE_DATE and LASTUPDATE are java.util.Date values that this class never fills in; nothing
     * here stamps them on insert or update.
     */
    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "FROM_EPB_ID")
    private String fromEpbId;

    /**
     * IN_LOC_ID, IN_ORG_ID and their OUT_ counterparts are independent strings; no code here
     * requires them to be set together.
     */
    @Column(name = "IN_LOC_ID")
    private String inLocId;

    @Column(name = "IN_ORG_ID")
    private String inOrgId;

    @Column(name = "LASTUPDATE")
    private Date lastupdate;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    /**
     * ORG_ID is separate from IN_ORG_ID and OUT_ORG_ID; setting one does not change the others.
     */
    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "OUT_LOC_ID")
    private String outLocId;

    @Column(name = "OUT_ORG_ID")
    private String outOrgId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "TIME_STAMP")
    private String timeStamp;

    @Column(name = "TO_EPB_ID")
    private String toEpbId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getFromEpbId() {
        return fromEpbId;
    }

    public void setFromEpbId(String fromEpbId) {
        this.fromEpbId = fromEpbId;
    }

    public String getInLocId() {
        return inLocId;
    }

    public void setInLocId(String inLocId) {
        this.inLocId = inLocId;
    }

    public String getInOrgId() {
        return inOrgId;
    }

    public void setInOrgId(String inOrgId) {
        this.inOrgId = inOrgId;
    }

    public Date getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(Date lastupdate) {
        this.lastupdate = lastupdate;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOutLocId() {
        return outLocId;
    }

    public void setOutLocId(String outLocId) {
        this.outLocId = outLocId;
    }

    public String getOutOrgId() {
        return outOrgId;
    }

    public void setOutOrgId(String outOrgId) {
        this.outOrgId = outOrgId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getToEpbId() {
        return toEpbId;
    }

    public void setToEpbId(String toEpbId) {
        this.toEpbId = toEpbId;
    }
}
