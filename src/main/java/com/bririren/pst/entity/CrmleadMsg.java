/*
 * Maps a CRMLEAD_MSG row with activity, campaign and employee codes, a contact string, a subject
 * and an organisation code. Like the address and contact entities, it points at another record
 * only through the numeric masRecKey, with no JPA relationship. The activity and campaign codes
 * are plain strings whose meaning is looked up elsewhere.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CRMLEAD_MSG")
public class CrmleadMsg implements Serializable {

    /**
     * The caller must assign the key before persist, because no generator is declared.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * The column name matches the code column of Crmactivity, but there is no mapping between
     * them.
     */
    @Column(name = "ACTIVITY_ID")
    private String activityId;

    @Column(name = "CAMPAIGN_ID")
    private String campaignId;

    @Column(name = "CONTACT")
    private String contact;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * Typed BigInteger, so a BigDecimal recKey value has to be converted before being stored here,
     * for example with toBigIntegerExact(), which throws on 3.5.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "SUBJECT")
    private String subject;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
