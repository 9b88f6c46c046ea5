/*
 * Maps rows of the PURPBCHG_MAS table onto a plain mutable bean keyed by REC_KEY, with one field
 * per column and a getter and setter for each. The mapping annotations sit on the fields, so the
 * persistence provider reads and writes the fields directly. Any logic later added to a getter or
 * setter is therefore skipped when rows are loaded or flushed. No relationships are declared:
 * PB_REC_KEY and the other id columns are stored as plain values, and no other rows are loaded
 * with them.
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
 * The class declares no constructor, so the implicit public no-argument one is what the provider
 * uses to create instances. Adding a constructor with parameters removes it unless a no-argument
 * one is also written.
 */
@Entity
@Table(name = "PURPBCHG_MAS")
public class PurpbchgMas implements Serializable {

    /**
     * Primary key held as BigDecimal, whose equals compares scale as well as value: new
     * BigDecimal("5").equals(new BigDecimal("5.0")) is false, so compare keys with compareTo when
     * they may come from different sources.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * The three Date fields hold the caller's own mutable object: setDocDate stores the reference
     * and getDocDate returns it, so changing that Date afterwards changes the entity too.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "END_DATE")
    private Date endDate;

    @Column(name = "START_DATE")
    private Date startDate;

    /**
     * Wrapper Character rather than char, so a NULL column arrives as null, and unboxing it into a
     * char throws NullPointerException; the same holds for locLimit and pbPriority.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "APP_CODE")
    private String appCode;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "LOC_LIMIT")
    private Character locLimit;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PB_DOC_ID")
    private String pbDocId;

    @Column(name = "PB_LOC_ID")
    private String pbLocId;

    @Column(name = "PB_PRIORITY")
    private Character pbPriority;

    /**
     * No association mapping is declared, so this value is read and written as a bare number, and
     * no other row is fetched, joined or cascaded with it.
     */
    @Column(name = "PB_REC_KEY")
    private BigDecimal pbRecKey;

    @Column(name = "SRC_APP_CODE")
    private String srcAppCode;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "REMARK")
    private String remark;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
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

    public Character getLocLimit() {
        return locLimit;
    }

    public void setLocLimit(Character locLimit) {
        this.locLimit = locLimit;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPbDocId() {
        return pbDocId;
    }

    public void setPbDocId(String pbDocId) {
        this.pbDocId = pbDocId;
    }

    public String getPbLocId() {
        return pbLocId;
    }

    public void setPbLocId(String pbLocId) {
        this.pbLocId = pbLocId;
    }

    public Character getPbPriority() {
        return pbPriority;
    }

    public void setPbPriority(Character pbPriority) {
        this.pbPriority = pbPriority;
    }

    public BigDecimal getPbRecKey() {
        return pbRecKey;
    }

    public void setPbRecKey(BigDecimal pbRecKey) {
        this.pbRecKey = pbRecKey;
    }

    public String getSrcAppCode() {
        return srcAppCode;
    }

    public void setSrcAppCode(String srcAppCode) {
        this.srcAppCode = srcAppCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
