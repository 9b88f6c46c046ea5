/*
 * Maps a CRMLEAD row to one object with a numeric key, several dates, a status flag and many code
 * columns. Each reference to another record, such as campaign, industry, rating, source, stage,
 * close reason, ownership or employee, is held as a plain string code with no JPA association.
 * Resolving any of them therefore takes a separate query by that code, and nothing in this class
 * checks that the code exists. The provider uses field access because @Id is on a field.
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
@Table(name = "CRMLEAD")
public class Crmlead implements Serializable {

    /**
     * No generator is declared, so callers assign the key before persist. The address, contact and
     * message entities store a MAS_REC_KEY typed BigInteger, so matching one of them against this
     * BigDecimal key needs a conversion. For example, toBigIntegerExact() throws
     * ArithmeticException when the key has a fraction, such as 12.5.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Both employee codes are free strings; nothing here requires them to differ or to be
     * non-null.
     */
    @Column(name = "ALT_EMP_ID")
    private String altEmpId;

    /**
     * The column name matches the one Crmcampaign uses, but nothing ties the two together, so
     * changing a campaign's code leaves this value as it was.
     */
    @Column(name = "CAMPAIGN_ID")
    private String campaignId;

    @Column(name = "CITY_ID")
    private String cityId;

    /**
     * Each Date field keeps the exact object passed to its setter, so a caller that later mutates
     * that Date also changes this entity's value.
     */
    @Column(name = "CLOSE_DATE")
    private Date closeDate;

    @Column(name = "CLOSE_USER_ID")
    private String closeUserId;

    @Column(name = "COMPANY_NAME")
    private String companyName;

    @Column(name = "CONVERT_DATE")
    private Date convertDate;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "INDUSTRY_ID")
    private String industryId;

    /**
     * These four codes share column names with the key codes of Crmleadclose, Crmleadrating,
     * Crmleadsource and Crmleadstage. Turning a code into a name happens outside this class.
     */
    @Column(name = "LEADCLOSE_ID")
    private String leadcloseId;

    @Column(name = "LEADRATING_ID")
    private String leadratingId;

    @Column(name = "LEADSOURCE_ID")
    private String leadsourceId;

    @Column(name = "LEADSTAGE_ID")
    private String leadstageId;

    @Column(name = "LOC_ID")
    private String locId;

    /**
     * The same ORG_ID column also appears on Costmas, Crewmas and CrmleadMsg.
     */
    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "OWNERSHIP_ID")
    private String ownershipId;

    @Column(name = "STATE_ID")
    private String stateId;

    /**
     * The flag is boxed so that a NULL column reads back as null. In that case, unboxing it to a
     * char, as in a switch or a == comparison with a char literal, throws NullPointerException.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "SUBJECT")
    private String subject;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "WF_ID")
    private String wfId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAltEmpId() {
        return altEmpId;
    }

    public void setAltEmpId(String altEmpId) {
        this.altEmpId = altEmpId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public Date getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(Date closeDate) {
        this.closeDate = closeDate;
    }

    public String getCloseUserId() {
        return closeUserId;
    }

    public void setCloseUserId(String closeUserId) {
        this.closeUserId = closeUserId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Date getConvertDate() {
        return convertDate;
    }

    public void setConvertDate(Date convertDate) {
        this.convertDate = convertDate;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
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

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getLeadcloseId() {
        return leadcloseId;
    }

    public void setLeadcloseId(String leadcloseId) {
        this.leadcloseId = leadcloseId;
    }

    public String getLeadratingId() {
        return leadratingId;
    }

    public void setLeadratingId(String leadratingId) {
        this.leadratingId = leadratingId;
    }

    public String getLeadsourceId() {
        return leadsourceId;
    }

    public void setLeadsourceId(String leadsourceId) {
        this.leadsourceId = leadsourceId;
    }

    public String getLeadstageId() {
        return leadstageId;
    }

    public void setLeadstageId(String leadstageId) {
        this.leadstageId = leadstageId;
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

    public String getOwnershipId() {
        return ownershipId;
    }

    public void setOwnershipId(String ownershipId) {
        this.ownershipId = ownershipId;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWfId() {
        return wfId;
    }

    public void setWfId(String wfId) {
        this.wfId = wfId;
    }
}
