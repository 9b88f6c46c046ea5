/*
 * Maps a STKMAS_ORG row to a JPA entity that pairs a stkId with an orgId and holds per-pair
 * settings: a locId, two tax ids, a stkglId, a stdCost amount and a one-character flag. Field
 * access applies because @Id is on a field. The accessors only copy values in and out, with no
 * checks or defaults.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKMAS_ORG")
public class StkmasOrg implements Serializable {

    /**
     * The caller must set recKey before persisting, since nothing here generates it.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Character rather than char lets a NULL column load as null. Unboxing it to char without a
     * null check throws a NullPointerException.
     */
    @Column(name = "BO_CONT_FLG")
    private Character boContFlg;

    @Column(name = "INPUT_TAX_ID")
    private String inputTaxId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "OUTPUT_TAX_ID")
    private String outputTaxId;

    /**
     * stdCost keeps the column's exact decimal scale, so compare it with compareTo rather than
     * equals.
     */
    @Column(name = "STD_COST")
    private BigDecimal stdCost;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STKGL_ID")
    private String stkglId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getBoContFlg() {
        return boContFlg;
    }

    public void setBoContFlg(Character boContFlg) {
        this.boContFlg = boContFlg;
    }

    public String getInputTaxId() {
        return inputTaxId;
    }

    public void setInputTaxId(String inputTaxId) {
        this.inputTaxId = inputTaxId;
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

    public String getOutputTaxId() {
        return outputTaxId;
    }

    public void setOutputTaxId(String outputTaxId) {
        this.outputTaxId = outputTaxId;
    }

    public BigDecimal getStdCost() {
        return stdCost;
    }

    public void setStdCost(BigDecimal stdCost) {
        this.stdCost = stdCost;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStkglId() {
        return stkglId;
    }

    public void setStkglId(String stkglId) {
        this.stkglId = stkglId;
    }
}
