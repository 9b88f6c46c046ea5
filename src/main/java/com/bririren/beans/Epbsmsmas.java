/*
 * Maps a row of EPBSMSMAS keyed by REC_KEY, with a MESSAGE text, an SMS_DATE and source columns
 * SRC_CODE, SRC_LOC_ID and SRC_REC_KEY. Field access applies because @Id is on the field.
 * Accessors store and return values as they are given, without copying or validation.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EPBSMSMAS")
public class Epbsmsmas implements Serializable {

    /**
     * No generator is declared, so a new instance needs a key before persist; use compareTo rather
     * than equals to match keys that may differ in scale.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "MESSAGE")
    private String message;

    /**
     * java.util.Date is mutable, and getSmsDate returns the stored instance itself, so changing
     * the returned object changes this entity. setSmsDate likewise keeps the caller's instance, so
     * later changes by the caller show up here too.
     */
    @Column(name = "SMS_DATE")
    private Date smsDate;

    @Column(name = "SMS_ID")
    private String smsId;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    /**
     * This is a bare number with no mapped relation, so nothing else is loaded with it.
     */
    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Date getSmsDate() {
        return smsDate;
    }

    public void setSmsDate(Date smsDate) {
        this.smsDate = smsDate;
    }

    public String getSmsId() {
        return smsId;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getSrcLocId() {
        return srcLocId;
    }

    public void setSrcLocId(String srcLocId) {
        this.srcLocId = srcLocId;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
