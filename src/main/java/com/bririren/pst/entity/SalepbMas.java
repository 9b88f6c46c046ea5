/*
 * Maps each row of table SALEPB_MAS to one object with string codes, START_DATE and END_DATE,
 * three Character flags, LOC_ID and a PB_PRIORITY number. Field access applies, so the provider
 * sets these fields directly on load. The class enforces nothing: setters accept null and any
 * order of dates.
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
@Table(name = "SALEPB_MAS")
public class SalepbMas implements Serializable {

    /**
     * The caller assigns REC_KEY before persist, since no generator is declared.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "APP_CODE")
    private String appCode;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "DOC_ID")
    private String docId;

    /**
     * java.util.Date is mutable and stored by reference, so a caller that changes the Date it
     * passed in or got back also changes this entity's END_DATE.
     */
    @Column(name = "END_DATE")
    private Date endDate;

    @Column(name = "LOC_ID")
    private String locId;

    /**
     * LOC_LIMIT, NO_DISC_FLG and STATUS_FLG use Character so that a NULL column maps to null.
     * Compare them with equals, because == between boxed Character objects is only dependable for
     * cached values 0 to 127.
     */
    @Column(name = "LOC_LIMIT")
    private Character locLimit;

    @Column(name = "NO_DISC_FLG")
    private Character noDiscFlg;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * PB_PRIORITY is a BigDecimal, so order by compareTo; equals treats 1 and 1.0 as different.
     */
    @Column(name = "PB_PRIORITY")
    private BigDecimal pbPriority;

    @Column(name = "SALETYPE_ID")
    private String saletypeId;

    @Column(name = "START_DATE")
    private Date startDate;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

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

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    /**
     * Returns the stored Date itself, not a copy.
     */
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public Character getLocLimit() {
        return locLimit;
    }

    public void setLocLimit(Character locLimit) {
        this.locLimit = locLimit;
    }

    public Character getNoDiscFlg() {
        return noDiscFlg;
    }

    public void setNoDiscFlg(Character noDiscFlg) {
        this.noDiscFlg = noDiscFlg;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getPbPriority() {
        return pbPriority;
    }

    public void setPbPriority(BigDecimal pbPriority) {
        this.pbPriority = pbPriority;
    }

    public String getSaletypeId() {
        return saletypeId;
    }

    public void setSaletypeId(String saletypeId) {
        this.saletypeId = saletypeId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }
}
