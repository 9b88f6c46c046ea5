/*
 * Maps each EP_USER row to one object holding a key, a one-character adminFlg and ten string
 * columns, among them the user, employee, org and email values. All persistence goes through the
 * annotated fields, and the getters and setters pass values through unchanged.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_USER")
public class EpUser implements Serializable {

    /**
     * Primary key; userId is a separate ordinary column, and nothing in this class ties it to
     * recKey or makes it unique.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Character wrapper: a NULL column yields null, so test it with a null-safe form such as
     * Character.valueOf(c).equals(getAdminFlg()) rather than ==, which unboxes and can throw
     * NullPointerException.
     */
    @Column(name = "ADMIN_FLG")
    private Character adminFlg;

    /**
     * agentUserId, empId, orgId and packId are plain string columns; JPA loads no related entity
     * for any of them, so any lookup they drive must be a query on their values.
     */
    @Column(name = "AGENT_USER_ID")
    private String agentUserId;

    @Column(name = "EMAIL_ADDR")
    private String emailAddr;

    @Column(name = "EMAIL_PASSWORD")
    private String emailPassword;

    @Column(name = "EMAIL_USER_NAME")
    private String emailUserName;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "NAME_LANG")
    private String nameLang;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PACK_ID")
    private String packId;

    /**
     * EntityManager.find takes the recKey, not this value, so finding a user by userId needs a
     * query.
     */
    @Column(name = "USER_ID")
    private String userId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getAdminFlg() {
        return adminFlg;
    }

    public void setAdminFlg(Character adminFlg) {
        this.adminFlg = adminFlg;
    }

    public String getAgentUserId() {
        return agentUserId;
    }

    public void setAgentUserId(String agentUserId) {
        this.agentUserId = agentUserId;
    }

    public String getEmailAddr() {
        return emailAddr;
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    public String getEmailPassword() {
        return emailPassword;
    }

    public void setEmailPassword(String emailPassword) {
        this.emailPassword = emailPassword;
    }

    public String getEmailUserName() {
        return emailUserName;
    }

    public void setEmailUserName(String emailUserName) {
        this.emailUserName = emailUserName;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLang() {
        return nameLang;
    }

    public void setNameLang(String nameLang) {
        this.nameLang = nameLang;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
