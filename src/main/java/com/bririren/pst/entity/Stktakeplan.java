/*
 * Maps a STKTAKEPLAN row to an object with a numeric key, a lock date and lock user, a name, an
 * org, a remark, a TAKE_ID string and a one-character TAKE_TYPE. Values pass through the accessors
 * unchanged. No association links ORG_ID or the lock user to other entities.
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
@Table(name = "STKTAKEPLAN")
public class Stktakeplan implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * java.util.Date is mutable and the getter returns the stored object itself, so changing the
     * returned Date also changes this entity's field.
     */
    @Column(name = "LOCK_DATE")
    private Date lockDate;

    @Column(name = "LOCK_USER_ID")
    private String lockUserId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "TAKE_ID")
    private String takeId;

    /**
     * This is a boxed Character, so a NULL column loads as null instead of failing; unboxing it
     * into a char would then throw NullPointerException.
     */
    @Column(name = "TAKE_TYPE")
    private Character takeType;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Date getLockDate() {
        return lockDate;
    }

    public void setLockDate(Date lockDate) {
        this.lockDate = lockDate;
    }

    public String getLockUserId() {
        return lockUserId;
    }

    public void setLockUserId(String lockUserId) {
        this.lockUserId = lockUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getTakeId() {
        return takeId;
    }

    public void setTakeId(String takeId) {
        this.takeId = takeId;
    }

    public Character getTakeType() {
        return takeType;
    }

    public void setTakeType(Character takeType) {
        this.takeType = takeType;
    }
}
