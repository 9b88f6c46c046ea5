/*
 * Maps each row of the INVCOST_MAS table to one mutable JPA entity keyed by REC_KEY, with one
 * field per column and a plain getter and setter for each. It holds three dates, five
 * one-character flags, FYEAR and FPERIOD numbers, SCH_HOUR and SCH_MIN text and a VAL_POST_KEY
 * number. It applies no rule between them, so callers set and read each field on its own.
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
@Table(name = "INVCOST_MAS")
public class InvcostMas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ACTION_DATE, FINISH_DATE and DOC_DATE are mutable java.util.Date objects returned without
     * copying, so changing one through its getter changes the entity.
     */
    @Column(name = "ACTION_DATE")
    private Date actionDate;

    /**
     * Each flag is a nullable Character; unboxing a null one into a char throws
     * NullPointerException, so check for null before reading it as a char.
     */
    @Column(name = "CLEAR_FLG")
    private Character clearFlg;

    @Column(name = "FINISH_DATE")
    private Date finishDate;

    /**
     * The Short wrappers limit FPERIOD and FYEAR to -32768 through 32767 and let them be null.
     */
    @Column(name = "FPERIOD")
    private Short fperiod;

    @Column(name = "FYEAR")
    private Short fyear;

    @Column(name = "JOB_NO")
    private String jobNo;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MF_FLG")
    private Character mfFlg;

    @Column(name = "MTH_FLG")
    private Character mthFlg;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PR_FLG")
    private Character prFlg;

    /**
     * SCH_HOUR and SCH_MIN are text, not numbers, so "9" and "09" are different values and a text
     * sort puts "10" before "9"; compare them as numbers only after parsing.
     */
    @Column(name = "SCH_HOUR")
    private String schHour;

    @Column(name = "SCH_MIN")
    private String schMin;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "USER_ID")
    private String userId;

    /**
     * VAL_POST_KEY is a bare BigDecimal with no relationship mapping, so no other row is loaded
     * through it.
     */
    @Column(name = "VAL_POST_KEY")
    private BigDecimal valPostKey;

    /**
     * DOC_ID and DOC_DATE come after the other columns in field order; their position has no
     * effect on the mapping, since each field names its own column.
     */
    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "DOC_DATE")
    private Date docDate;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Date getActionDate() {
        return actionDate;
    }

    public void setActionDate(Date actionDate) {
        this.actionDate = actionDate;
    }

    public Character getClearFlg() {
        return clearFlg;
    }

    public void setClearFlg(Character clearFlg) {
        this.clearFlg = clearFlg;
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

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public Character getMfFlg() {
        return mfFlg;
    }

    public void setMfFlg(Character mfFlg) {
        this.mfFlg = mfFlg;
    }

    public Character getMthFlg() {
        return mthFlg;
    }

    public void setMthFlg(Character mthFlg) {
        this.mthFlg = mthFlg;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Character getPrFlg() {
        return prFlg;
    }

    public void setPrFlg(Character prFlg) {
        this.prFlg = prFlg;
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
        this.userId = userId;
    }

    public BigDecimal getValPostKey() {
        return valPostKey;
    }

    public void setValPostKey(BigDecimal valPostKey) {
        this.valPostKey = valPostKey;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }
}
