/*
 * Each MFCOST_MAS row maps to a mutable bean of text identifiers, three dates, FPERIOD and FYEAR
 * as Short, scheduling text and a status flag. The getters and setters only pass values through.
 * JPA uses the fields directly because @Id is on a field, so no setter logic runs when a row is
 * loaded. No numeric key here is mapped as an association.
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
@Table(name = "MFCOST_MAS")
public class MfcostMas implements Serializable {

    /**
     * recKey needs an assigned value before persist, as there is no generator.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ACTION_DATE, DOC_DATE and FINISH_DATE are independent java.util.Date fields. No code orders
     * them, so a FINISH_DATE earlier than DOC_DATE is accepted.
     */
    @Column(name = "ACTION_DATE")
    private Date actionDate;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "FINISH_DATE")
    private Date finishDate;

    /**
     * FPERIOD and FYEAR are Short, so values must lie between -32768 and 32767. Narrowing a larger
     * int with a (short) cast wraps silently; for example, 40000 becomes -25536.
     */
    @Column(name = "FPERIOD")
    private Short fperiod;

    @Column(name = "FYEAR")
    private Short fyear;

    /**
     * INV_POST_KEY is a bare numeric column, and JPA does not resolve it to another entity.
     */
    @Column(name = "INV_POST_KEY")
    private BigDecimal invPostKey;

    @Column(name = "JOB_NO")
    private String jobNo;

    /**
     * CREATE_USER_ID, LASTUPDATE_USER_ID and USER_ID are three separate columns, and no setter
     * fills any of them automatically.
     */
    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REMARK")
    private String remark;

    /**
     * SCH_HOUR and SCH_MIN are Strings, so no range is enforced. Values such as "25", or "7"
     * beside "07", are stored exactly as given, and numeric use needs parsing by the caller.
     */
    @Column(name = "SCH_HOUR")
    private String schHour;

    @Column(name = "SCH_MIN")
    private String schMin;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "USER_ID")
    private String userId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    /**
     * Returns the held Date itself rather than a copy, so mutating the result alters this entity.
     */
    public Date getActionDate() {
        return actionDate;
    }

    public void setActionDate(Date actionDate) {
        this.actionDate = actionDate;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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

    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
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

    public BigDecimal getInvPostKey() {
        return invPostKey;
    }

    public void setInvPostKey(BigDecimal invPostKey) {
        this.invPostKey = invPostKey;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSchHour() {
        return schHour;
    }

    public void setSchHour(String schHour) {
        this.schHour = schHour;
    }

    public String getSchMin() {
        return schMin;
    }

    public void setSchMin(String schMin) {
        this.schMin = schMin;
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
        // setUserId stores the argument unchanged, with no trimming or length check.
        this.userId = userId;
    }
}
