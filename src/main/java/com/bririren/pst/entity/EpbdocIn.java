/*
 * Maps one EPBDOC_IN row: a recKey, three single-character codes (accType, alertFlg, postedFlg)
 * and nine string columns holding ids, creating and updating user ids and a srcCode. JPA reads and
 * writes the annotated fields directly, and the accessors pass values through without checks. No
 * associations are mapped, so related rows are found by querying on these string values.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EPBDOC_IN")
public class EpbdocIn implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    /**
     * accType, alertFlg and postedFlg are Character wrappers: a NULL column gives null, and a
     * check such as getPostedFlg() == c with a char c unboxes and throws NullPointerException in
     * that case.
     */
    @Column(name = "ACC_TYPE")
    private Character accType;

    @Column(name = "ALERT_FLG")
    private Character alertFlg;

    /**
     * createUserId and lastupdateUserId are not filled by anything in this class; they hold
     * whatever the caller assigns before saving.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "EPB_ID")
    private String epbId;

    @Column(name = "FROM_EPB_ID")
    private String fromEpbId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "POSTED_FLG")
    private Character postedFlg;

    @Column(name = "SRC_CODE")
    private String srcCode;

    /**
     * The field is named usergrpId here rather than userGroupId as in EpUserGroupDtl, and JPQL
     * uses field names, so queries on this entity must say usergrpId.
     */
    @Column(name = "USERGRP_ID")
    private String usergrpId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public Character getAccType() {
        return accType;
    }

    public void setAccType(Character accType) {
        this.accType = accType;
    }

    public Character getAlertFlg() {
        return alertFlg;
    }

    public void setAlertFlg(Character alertFlg) {
        this.alertFlg = alertFlg;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getEpbId() {
        return epbId;
    }

    public void setEpbId(String epbId) {
        this.epbId = epbId;
    }

    public String getFromEpbId() {
        return fromEpbId;
    }

    public void setFromEpbId(String fromEpbId) {
        this.fromEpbId = fromEpbId;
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

    public Character getPostedFlg() {
        return postedFlg;
    }

    public void setPostedFlg(Character postedFlg) {
        this.postedFlg = postedFlg;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getUsergrpId() {
        return usergrpId;
    }

    public void setUsergrpId(String usergrpId) {
        this.usergrpId = usergrpId;
    }
}
