/*
 * Maps table BULLETIN to an entity with key REC_KEY and ten more columns: BULLETINTYPE_ID,
 * SUBJECT, MSG, ORG_ID, STATUS_FLG, CREATE_DATE, CREATE_USER_ID, LASTUPDATE, LASTUPDATE_USER_ID
 * and a text TIME_STAMP. The accessors only read and assign fields. Nothing here sets the dates or
 * user ids automatically, so callers must fill them.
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
@Table(name = "BULLETIN")
public class Bulletin implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "BULLETINTYPE_ID")
    private String bulletintypeId;

    /**
     * CREATE_DATE and LASTUPDATE are mutable java.util.Date objects returned and stored by
     * reference, so changing a returned Date changes the entity.
     */
    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "LASTUPDATE")
    private Date lastupdate;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "MSG")
    private String msg;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * STATUS_FLG holds one Character, or null for SQL NULL.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "SUBJECT")
    private String subject;

    /**
     * TIME_STAMP is text, not a date type; it is separate from CREATE_DATE and LASTUPDATE, and no
     * accessor parses or updates it.
     */
    @Column(name = "TIME_STAMP")
    private String timeStamp;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getBulletintypeId() {
        return bulletintypeId;
    }

    public void setBulletintypeId(String bulletintypeId) {
        this.bulletintypeId = bulletintypeId;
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
