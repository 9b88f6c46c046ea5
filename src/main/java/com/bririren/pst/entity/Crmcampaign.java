/*
 * Maps a CRMCAMPAIGN row: a key, a campaign code, a name and a from/to date pair. Crmlead and
 * CrmleadMsg hold a campaign code as a string, not as a reference to this class, so linking them
 * takes a query on campaignId.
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
@Table(name = "CRMCAMPAIGN")
public class Crmcampaign implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CAMPAIGN_ID")
    private String campaignId;

    /**
     * The setter keeps the caller's Date object itself, so changing that Date later also changes
     * this field. Nothing here checks that fromDate comes before toDate.
     */
    @Column(name = "FROM_DATE")
    private Date fromDate;

    @Column(name = "NAME")
    private String name;

    @Column(name = "TO_DATE")
    private Date toDate;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
}
