/*
 * Maps each row of EP_MAIL_SETTING to one object holding a user id, an email address and password,
 * and SMTP host, port, auth and SSL values. It has no logic, and the getters return the stored
 * values unchanged.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_MAIL_SETTING")
public class EpMailSetting implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "EMAIL_ADDR")
    private String emailAddr;

    /**
     * EMAIL_PWD is read and written as a plain String, and this class does not transform it.
     */
    @Column(name = "EMAIL_PWD")
    private String emailPwd;

    @Column(name = "SMTP")
    private String smtp;

    /**
     * SMTP_AUTH and SMTP_SSL are single-character flags. As Character values they read as null
     * when the column is NULL.
     */
    @Column(name = "SMTP_AUTH")
    private Character smtpAuth;

    /**
     * The type is Integer, not int, so a NULL port reads as null, and unboxing it to int throws
     * NullPointerException.
     */
    @Column(name = "SMTP_PORT")
    private Integer smtpPort;

    @Column(name = "SMTP_SSL")
    private Character smtpSsl;

    @Column(name = "USER_ID")
    private String userId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getEmailAddr() {
        return emailAddr;
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    public String getEmailPwd() {
        return emailPwd;
    }

    public void setEmailPwd(String emailPwd) {
        this.emailPwd = emailPwd;
    }

    public String getSmtp() {
        return smtp;
    }

    public void setSmtp(String smtp) {
        this.smtp = smtp;
    }

    public Character getSmtpAuth() {
        return smtpAuth;
    }

    public void setSmtpAuth(Character smtpAuth) {
        this.smtpAuth = smtpAuth;
    }

    public Integer getSmtpPort() {
        return smtpPort;
    }

    public void setSmtpPort(Integer smtpPort) {
        this.smtpPort = smtpPort;
    }

    public Character getSmtpSsl() {
        return smtpSsl;
    }

    public void setSmtpSsl(Character smtpSsl) {
        this.smtpSsl = smtpSsl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
