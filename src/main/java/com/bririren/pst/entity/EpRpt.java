/*
 * Maps each row of EP_RPT to one mutable object describing a report entry: its code, name, type,
 * URL, app code, SQL text, email subject and body, audit users and dates, and several
 * single-character flags. Every value is kept as read, and nothing in this class runs the SQL or
 * opens the URL. JPA uses field access because @Id sits on a field, and the accessors only get and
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
@Table(name = "EP_RPT")
public class EpRpt implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * APP_CODE is a plain string, and no relationship to another table is mapped.
     */
    @Column(name = "APP_CODE")
    private String appCode;

    /**
     * CREATE_DATE and LASTUPDATE are java.util.Date, while TIME_STAMP below is a String, so
     * TIME_STAMP has to be parsed before it can be compared with them.
     */
    @Column(name = "CREATE_DATE")
    private Date createDate;

    /**
     * The audit user ids are plain strings that the caller sets, and nothing here fills them on
     * save.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * CUST_FLG and the other *_FLG fields are Character, so a NULL column reads as null and
     * unboxing it throws NullPointerException. Compare values with equals, because == on Character
     * compares references.
     */
    @Column(name = "CUST_FLG")
    private Character custFlg;

    /**
     * EMAIL_MSG and EMAIL_SUBJECT are plain strings, and this class does no template handling on
     * them.
     */
    @Column(name = "EMAIL_MSG")
    private String emailMsg;

    @Column(name = "EMAIL_SUBJECT")
    private String emailSubject;

    /**
     * The getter hands back this same Date instance, so mutating the result changes the entity's
     * value.
     */
    @Column(name = "LASTUPDATE")
    private Date lastupdate;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_FLG")
    private Character locFlg;

    @Column(name = "NAME")
    private String name;

    @Column(name = "RPT_CODE")
    private String rptCode;

    /**
     * RPT_SQL is held as an ordinary String, and this class neither checks nor runs it.
     */
    @Column(name = "RPT_SQL")
    private String rptSql;

    @Column(name = "RPT_TYPE")
    private String rptType;

    @Column(name = "RPT_URL")
    private String rptUrl;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "SYS_FLG")
    private Character sysFlg;

    /**
     * TIME_STAMP is a String column, not a date, so its format is whatever text was stored.
     */
    @Column(name = "TIME_STAMP")
    private String timeStamp;

    @Column(name = "USER_FLG")
    private Character userFlg;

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

    public Character getCustFlg() {
        return custFlg;
    }

    public void setCustFlg(Character custFlg) {
        this.custFlg = custFlg;
    }

    public String getEmailMsg() {
        return emailMsg;
    }

    public void setEmailMsg(String emailMsg) {
        this.emailMsg = emailMsg;
    }

    public String getEmailSubject() {
        return emailSubject;
    }

    public void setEmailSubject(String emailSubject) {
        this.emailSubject = emailSubject;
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

    public Character getLocFlg() {
        return locFlg;
    }

    public void setLocFlg(Character locFlg) {
        this.locFlg = locFlg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRptCode() {
        return rptCode;
    }

    public void setRptCode(String rptCode) {
        this.rptCode = rptCode;
    }

    public String getRptSql() {
        return rptSql;
    }

    public void setRptSql(String rptSql) {
        this.rptSql = rptSql;
    }

    public String getRptType() {
        return rptType;
    }

    public void setRptType(String rptType) {
        this.rptType = rptType;
    }

    public String getRptUrl() {
        return rptUrl;
    }

    public void setRptUrl(String rptUrl) {
        this.rptUrl = rptUrl;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public Character getSysFlg() {
        return sysFlg;
    }

    public void setSysFlg(Character sysFlg) {
        this.sysFlg = sysFlg;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Character getUserFlg() {
        return userFlg;
    }

    public void setUserFlg(Character userFlg) {
        this.userFlg = userFlg;
    }
}
