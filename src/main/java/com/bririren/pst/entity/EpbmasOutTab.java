/*
 * Maps each EPBMAS_OUT_TAB row to one object holding a TABLE_NAME, FROM_EPB_ID and TO_EPB_ID, an
 * EMP_ID and ORG_ID, and audit columns. The accessors only read or assign their fields, so no
 * value is defaulted or validated here. Annotations are on the fields, so the provider loads and
 * saves them directly and skips the accessors.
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
@Table(name = "EPBMAS_OUT_TAB")
public class EpbmasOutTab implements Serializable {

    /**
     * Caller-assigned primary key; as a BigDecimal, equals sees 5 and 5.00 as different, so
     * compare keys with compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "FROM_EPB_ID")
    private String fromEpbId;

    /**
     * LASTUPDATE and LASTUPDATE_USER_ID are not refreshed automatically; a caller that edits the
     * row must set them.
     */
    @Column(name = "LASTUPDATE")
    private Date lastupdate;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * Plain string column; it does not change the table this entity itself maps to.
     */
    @Column(name = "TABLE_NAME")
    private String tableName;

    /**
     * Stored as a string rather than a date or version column, so no locking or ordering follows
     * from it.
     */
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

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getFromEpbId() {
        return fromEpbId;
    }

    public void setFromEpbId(String fromEpbId) {
        this.fromEpbId = fromEpbId;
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

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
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
