/*
 * Maps one row of the COPYMAS table to a JPA entity holding creation and last-update details,
 * dates, codes and a user id, all set and read through plain accessors. Nothing here fills
 * CREATE_DATE, LASTUPDATE or the user columns automatically; they hold whatever the caller last
 * set.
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
@Table(name = "COPYMAS")
public class Copymas implements Serializable {

    /**
     * Primary key without a generated value, so it must be assigned before persist; BigDecimal
     * equals compares scale.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * CREATE_DATE, DOC_DATE and LASTUPDATE are mutable java.util.Date objects returned by
     * reference, so altering a returned instance changes this entity's state.
     */
    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "LASTUPDATE")
    private Date lastupdate;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * SRC_APP_CODE and TAR_APP_CODE are independent String columns; nothing here checks that they
     * differ or are set.
     */
    @Column(name = "SRC_APP_CODE")
    private String srcAppCode;

    @Column(name = "TAR_APP_CODE")
    private String tarAppCode;

    /**
     * TIME_STAMP is mapped as a String, not a date, so values compare as text and no parsing or
     * ordering by time happens here.
     */
    @Column(name = "TIME_STAMP")
    private String timeStamp;

    @Column(name = "USER_ID")
    private String userId;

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

    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public Date getLastupdate() {
        return lastupdate;
    }

    /**
     * Leaves LASTUPDATE_USER_ID unchanged; the two are set separately.
     */
    public void setLastupdate(Date lastupdate) {
        this.lastupdate = lastupdate;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getSrcAppCode() {
        return srcAppCode;
    }

    public void setSrcAppCode(String srcAppCode) {
        this.srcAppCode = srcAppCode;
    }

    public String getTarAppCode() {
        return tarAppCode;
    }

    public void setTarAppCode(String tarAppCode) {
        this.tarAppCode = tarAppCode;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
