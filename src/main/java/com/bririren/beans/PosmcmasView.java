/*
 * Maps each row of POSMCMAS_VIEW to a JPA entity keyed by REC_KEY alone, with DOC_ID, DOC_DATE,
 * LINE_NO, several id strings and three one-character flags. Since the key is REC_KEY only, two
 * rows that share DOC_ID and LINE_NO are still separate entities. The provider fills the fields
 * directly because @Id is on a field, and the accessors pass values through unchanged.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * No constructor is declared, so Java provides the public no-argument constructor JPA needs;
 * declaring one with parameters removes it unless a no-argument one is added too.
 */
@Entity
@Table(name = "POSMCMAS_VIEW")
public class PosmcmasView implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "APP_CODE")
    private String appCode;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * LINE_NO is a BigDecimal, so sort and compare line numbers with compareTo: new
     * BigDecimal("2").equals(new BigDecimal("2.0")) is false although compareTo returns 0.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MCGRP_ID")
    private String mcgrpId;

    @Column(name = "MC_ID")
    private String mcId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PM_ID")
    private String pmId;

    /**
     * The three flags use Character so NULL columns load as null; comparing a null flag with ==
     * against a char literal unboxes it and throws NullPointerException.
     */
    @Column(name = "RECURE_FLG")
    private Character recureFlg;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "VIP_BIRTHDAY_FLG")
    private Character vipBirthdayFlg;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    /**
     * Hands out the mutable stored Date itself, so editing the returned object edits the entity.
     */
    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getMcgrpId() {
        return mcgrpId;
    }

    public void setMcgrpId(String mcgrpId) {
        this.mcgrpId = mcgrpId;
    }

    public String getMcId() {
        return mcId;
    }

    public void setMcId(String mcId) {
        this.mcId = mcId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPmId() {
        return pmId;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public Character getRecureFlg() {
        return recureFlg;
    }

    public void setRecureFlg(Character recureFlg) {
        this.recureFlg = recureFlg;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Character getVipBirthdayFlg() {
        return vipBirthdayFlg;
    }

    public void setVipBirthdayFlg(Character vipBirthdayFlg) {
        this.vipBirthdayFlg = vipBirthdayFlg;
    }
}
