/*
 * Maps each EP_DASHBOARD row onto one JPA entity keyed by REC_KEY, recording USER_ID,
 * FROM_USER_ID, CREATE_USER_ID, a DASHBOARD_TYPE string and the SRC_APP_CODE, SRC_ORG_ID,
 * SRC_LOC_ID and SRC_REC_KEY values. All of these are plain stored values with no mapped
 * associations, and the accessors neither check nor derive anything.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_DASHBOARD")
public class EpDashboard implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * DASHBOARD_TYPE is an unrestricted String; no enum or check limits the values the setter
     * accepts.
     */
    @Column(name = "DASHBOARD_TYPE")
    private String dashboardType;

    @Column(name = "FROM_USER_ID")
    private String fromUserId;

    @Column(name = "SRC_APP_CODE")
    private String srcAppCode;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "SRC_ORG_ID")
    private String srcOrgId;

    /**
     * BigInteger, unlike the BigDecimal REC_KEY, so comparing the two needs a conversion such as
     * new BigDecimal(srcRecKey) followed by compareTo.
     */
    @Column(name = "SRC_REC_KEY")
    private BigInteger srcRecKey;

    /**
     * USER_ID, FROM_USER_ID and CREATE_USER_ID are three independent fields; nothing here fills
     * one from another.
     */
    @Column(name = "USER_ID")
    private String userId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getDashboardType() {
        return dashboardType;
    }

    public void setDashboardType(String dashboardType) {
        this.dashboardType = dashboardType;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getSrcAppCode() {
        return srcAppCode;
    }

    public void setSrcAppCode(String srcAppCode) {
        this.srcAppCode = srcAppCode;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
