/*
 * Maps a row of EPBSMSDTL keyed by REC_KEY, holding CS_ID, CS_NAME, PHONE_NO and four
 * single-character columns. MAS_REC_KEY has the same BigDecimal type as the REC_KEY of EPBSMSMAS,
 * but no relation is mapped, so JPA loads it as a bare number and any join is left to the caller.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EPBSMSDTL")
public class Epbsmsdtl implements Serializable {

    /**
     * The key is assigned by the application, not generated, and BigDecimal equality depends on
     * scale, so 10 and 10.0 would be seen as different keys by equals.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CS_ID")
    private String csId;

    @Column(name = "CS_NAME")
    private String csName;

    /**
     * EMAIL_FLG, MSG_FLG, SMS_FLG and STATUS each hold one character or null; nothing in this
     * class limits which characters are allowed.
     */
    @Column(name = "EMAIL_FLG")
    private Character emailFlg;

    /**
     * This is a plain column value; setting it does not check that a matching row exists.
     */
    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    /**
     * The phone number is kept as a String, so leading zeros and symbols are preserved exactly as
     * stored.
     */
    @Column(name = "PHONE_NO")
    private String phoneNo;

    @Column(name = "MSG_FLG")
    private Character msgFlg;

    @Column(name = "SMS_FLG")
    private Character smsFlg;

    @Column(name = "STATUS")
    private Character status;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCsId() {
        return csId;
    }

    public void setCsId(String csId) {
        this.csId = csId;
    }

    public Character getEmailFlg() {
        return emailFlg;
    }

    public void setEmailFlg(Character emailFlg) {
        this.emailFlg = emailFlg;
    }

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public Character getMsgFlg() {
        return msgFlg;
    }

    public void setMsgFlg(Character msgFlg) {
        this.msgFlg = msgFlg;
    }

    public Character getSmsFlg() {
        return smsFlg;
    }

    public void setSmsFlg(Character smsFlg) {
        this.smsFlg = smsFlg;
    }

    public Character getStatus() {
        return status;
    }

    public void setStatus(Character status) {
        this.status = status;
    }

    public String getCsName() {
        return csName;
    }

    public void setCsName(String csName) {
        this.csName = csName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
