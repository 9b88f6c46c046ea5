/*
 * Maps each row of table MLMASCHG to an object with a numeric key, five other numeric columns,
 * five text columns and one single-character flag, all moved in and out by JPA through the fields.
 * MAIN_REC_KEY and MAS_REC_KEY are plain numbers, not mapped associations, so JPA neither loads
 * the rows they might name nor checks that those rows exist.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLMASCHG")
public class Mlmaschg implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * CHG_AMT_P, CHG_AMT_S and CURR_RATE_P are independent fields, so no value here is derived
     * from another. Each BigDecimal keeps its scale, so compare amounts with compareTo rather than
     * equals.
     */
    @Column(name = "CHG_AMT_P")
    private BigDecimal chgAmtP;

    @Column(name = "CHG_AMT_S")
    private BigDecimal chgAmtS;

    @Column(name = "CHG_FLG")
    private Character chgFlg;

    @Column(name = "CHG_ID")
    private String chgId;

    /**
     * CMLOWNER_ID and SMLOWNER_ID are separate string columns ending like MLOWNER_ID on Mlowner.
     * Any link to that class rests on values alone, with no mapped join.
     */
    @Column(name = "CMLOWNER_ID")
    private String cmlownerId;

    @Column(name = "CURR_ID_P")
    private String currIdP;

    @Column(name = "CURR_RATE_P")
    private BigDecimal currRateP;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "SMLOWNER_ID")
    private String smlownerId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getChgAmtP() {
        return chgAmtP;
    }

    public void setChgAmtP(BigDecimal chgAmtP) {
        this.chgAmtP = chgAmtP;
    }

    public BigDecimal getChgAmtS() {
        return chgAmtS;
    }

    public void setChgAmtS(BigDecimal chgAmtS) {
        this.chgAmtS = chgAmtS;
    }

    public Character getChgFlg() {
        return chgFlg;
    }

    public void setChgFlg(Character chgFlg) {
        this.chgFlg = chgFlg;
    }

    public String getChgId() {
        return chgId;
    }

    public void setChgId(String chgId) {
        this.chgId = chgId;
    }

    public String getCmlownerId() {
        return cmlownerId;
    }

    public void setCmlownerId(String cmlownerId) {
        this.cmlownerId = cmlownerId;
    }

    public String getCurrIdP() {
        return currIdP;
    }

    public void setCurrIdP(String currIdP) {
        this.currIdP = currIdP;
    }

    public BigDecimal getCurrRateP() {
        return currRateP;
    }

    public void setCurrRateP(BigDecimal currRateP) {
        this.currRateP = currRateP;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getSmlownerId() {
        return smlownerId;
    }

    public void setSmlownerId(String smlownerId) {
        this.smlownerId = smlownerId;
    }
}
