/*
 * Maps each PURPB_MAS row to a JPA entity holding dates, one-character flags, identifiers of users
 * and other records, and free text. Field access applies because @Id annotates a field, so the
 * @Column names alone bind the schema. The setters store whatever they receive, and no date range,
 * flag value or id is checked here.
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
@Table(name = "PURPB_MAS")
public class PurpbMas implements Serializable {

    /**
     * No generator is declared, so REC_KEY must be assigned before persist and left unchanged once
     * stored. Compare keys with compareTo, as equals sees 7 and 7.00 as different.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * java.util.Date is mutable and the getters return the stored instance itself. Calling setTime
     * on a returned date therefore alters the entity, and on a managed instance that change can be
     * flushed to the database.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    /**
     * START_DATE and END_DATE are set independently. Nothing here requires END_DATE to follow
     * START_DATE or either to be non-null.
     */
    @Column(name = "END_DATE")
    private Date endDate;

    /**
     * The flag columns are Character, so a NULL column reads as null, and unboxing it, as in
     * locLimit == 'Y', throws NullPointerException.
     */
    @Column(name = "LOC_LIMIT")
    private Character locLimit;

    @Column(name = "NO_DISC_FLG")
    private Character noDiscFlg;

    @Column(name = "PB_PRIORITY")
    private Character pbPriority;

    @Column(name = "START_DATE")
    private Date startDate;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "APP_CODE")
    private String appCode;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * CREATE_USER_ID, LASTUPDATE_USER_ID and USER_ID are plain strings, and the entity fills none
     * of them in on insert or update.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * CURR_ID, EMP_ID and SUPP_ID are raw ids with no relationship mapping, so JPA loads no
     * related row.
     */
    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "REMARK")
    private String remark;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * Use only on a new or detached instance, since JPA does not allow a managed entity's
     * identifier to change.
     */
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

    public Character getLocLimit() {
        return locLimit;
    }

    public void setLocLimit(Character locLimit) {
        this.locLimit = locLimit;
    }

    public Character getNoDiscFlg() {
        return noDiscFlg;
    }

    public void setNoDiscFlg(Character noDiscFlg) {
        this.noDiscFlg = noDiscFlg;
    }

    public Character getPbPriority() {
        return pbPriority;
    }

    public void setPbPriority(Character pbPriority) {
        this.pbPriority = pbPriority;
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

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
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

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
