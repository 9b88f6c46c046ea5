/*
 * Maps each EXPCOST row to one object holding a COST_ID, DEPT_ID and ORG_ID, FYEAR and FPERIOD,
 * four cost amounts each paired with a single-character *_DIS_TYPE flag, a remark and audit
 * columns. The amounts are BigDecimal, so their decimal scale is kept exactly as loaded, and the
 * accessors neither total nor validate them. Every field is annotated directly, so the provider
 * reads and writes fields without calling the accessors.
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
@Table(name = "EXPCOST")
public class Expcost implements Serializable {

    /**
     * Caller-assigned key with no generated value; equality is by object identity because equals
     * is not overridden.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "COST_ID")
    private String costId;

    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * BigDecimal amounts keep scale: equals sees 10.5 and 10.50 as different, while compareTo
     * treats them as equal, so use compareTo when comparing costs.
     */
    @Column(name = "FOH_COST")
    private BigDecimal fohCost;

    /**
     * FOH_DIS_TYPE, LB_DIS_TYPE, OPT_DIS_TYPE and VOH_DIS_TYPE are boxed Characters, each null
     * when its column is NULL; nothing here ties a flag to its amount.
     */
    @Column(name = "FOH_DIS_TYPE")
    private Character fohDisType;

    /**
     * FPERIOD and FYEAR are boxed Short, so they may be null and hold only -32768 to 32767; for
     * example (short) 40000 wraps to -25536.
     */
    @Column(name = "FPERIOD")
    private Short fperiod;

    @Column(name = "FYEAR")
    private Short fyear;

    /**
     * LASTUPDATE and LASTUPDATE_USER_ID are not refreshed here; a caller that edits costs must set
     * them.
     */
    @Column(name = "LASTUPDATE")
    private Date lastupdate;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LB_COST")
    private BigDecimal lbCost;

    @Column(name = "LB_DIS_TYPE")
    private Character lbDisType;

    @Column(name = "OPT_COST")
    private BigDecimal optCost;

    @Column(name = "OPT_DIS_TYPE")
    private Character optDisType;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "TIME_STAMP")
    private String timeStamp;

    /**
     * Each amount may be null when its column is NULL, so summing them needs a null check first.
     */
    @Column(name = "VOH_COST")
    private BigDecimal vohCost;

    @Column(name = "VOH_DIS_TYPE")
    private Character vohDisType;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCostId() {
        return costId;
    }

    public void setCostId(String costId) {
        this.costId = costId;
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

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public BigDecimal getFohCost() {
        return fohCost;
    }

    public void setFohCost(BigDecimal fohCost) {
        this.fohCost = fohCost;
    }

    public Character getFohDisType() {
        return fohDisType;
    }

    public void setFohDisType(Character fohDisType) {
        this.fohDisType = fohDisType;
    }

    public Short getFperiod() {
        return fperiod;
    }

    public void setFperiod(Short fperiod) {
        this.fperiod = fperiod;
    }

    public Short getFyear() {
        return fyear;
    }

    public void setFyear(Short fyear) {
        this.fyear = fyear;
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

    public BigDecimal getLbCost() {
        return lbCost;
    }

    public void setLbCost(BigDecimal lbCost) {
        this.lbCost = lbCost;
    }

    public Character getLbDisType() {
        return lbDisType;
    }

    public void setLbDisType(Character lbDisType) {
        this.lbDisType = lbDisType;
    }

    public BigDecimal getOptCost() {
        return optCost;
    }

    public void setOptCost(BigDecimal optCost) {
        this.optCost = optCost;
    }

    public Character getOptDisType() {
        return optDisType;
    }

    public void setOptDisType(Character optDisType) {
        this.optDisType = optDisType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public BigDecimal getVohCost() {
        return vohCost;
    }

    public void setVohCost(BigDecimal vohCost) {
        this.vohCost = vohCost;
    }

    public Character getVohDisType() {
        return vohDisType;
    }

    public void setVohDisType(Character vohDisType) {
        this.vohDisType = vohDisType;
    }
}
