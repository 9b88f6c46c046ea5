/*
 * Maps one row of MULORGLINE to a JPA entity keyed by REC_KEY, with field access because @Id is on
 * a field. Most value columns come in pairs: each of accId, the ten anaId columns, deptId, projId,
 * cr, dr, currId, currRate, currCr and currDr has a matching ORI_ column, nineteen pairs in all.
 * The class keeps the two sides of each pair independent, and no setter copies, compares or
 * derives one from the other. MAIN_REC_KEY and MAS_REC_KEY are plain numeric columns rather than
 * associations.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The class inherits equals and hashCode from Object. Two instances loaded with the same recKey in
 * different persistence contexts are therefore distinct entries in a Set or as Map keys. The
 * implicit no-argument constructor serves JPA.
 */
@Entity
@Table(name = "MULORGLINE")
public class Mulorgline implements Serializable {

    /**
     * No generator is declared, so the caller must set recKey before persist. Comparing keys with
     * equals is scale-sensitive: 7 and 7.00 are unequal under equals, though compareTo returns 0.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "ANA_ID1")
    private String anaId1;

    @Column(name = "ANA_ID10")
    private String anaId10;

    @Column(name = "ANA_ID2")
    private String anaId2;

    @Column(name = "ANA_ID3")
    private String anaId3;

    @Column(name = "ANA_ID4")
    private String anaId4;

    @Column(name = "ANA_ID5")
    private String anaId5;

    @Column(name = "ANA_ID6")
    private String anaId6;

    @Column(name = "ANA_ID7")
    private String anaId7;

    @Column(name = "ANA_ID8")
    private String anaId8;

    @Column(name = "ANA_ID9")
    private String anaId9;

    /**
     * CR and DR are separate nullable columns, and nothing in this class relates them. A line may
     * hold both, either or neither, and no balance across lines sharing a MAS_REC_KEY is checked
     * here.
     */
    @Column(name = "CR")
    private BigDecimal cr;

    /**
     * CURR_CR and CURR_DR sit beside CURR_ID and CURR_RATE, yet no method applies the rate.
     * Setting cr to 100 with currRate 2 leaves currCr at whatever it was loaded or set to,
     * possibly null.
     */
    @Column(name = "CURR_CR")
    private BigDecimal currCr;

    @Column(name = "CURR_DR")
    private BigDecimal currDr;

    @Column(name = "CURR_ID")
    private String currId;

    /**
     * BigDecimal keeps the rate exactly as stored. If a caller divides by it, divide needs a scale
     * or MathContext: dividing 1 by 3 without one throws ArithmeticException because the quotient
     * does not terminate.
     */
    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "DR")
    private BigDecimal dr;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    /**
     * ORG_ID has no ORI_ counterpart, unlike the account, ANA_ID, department, project, currency
     * and amount columns. A line therefore carries one org id alongside both sets of values.
     */
    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * ORI_ACC_ID through ORI_PROJ_ID mirror the unprefixed columns one for one. Setting accId does
     * not touch oriAccId, and setting oriAccId does not touch accId.
     */
    @Column(name = "ORI_ACC_ID")
    private String oriAccId;

    @Column(name = "ORI_ANA_ID1")
    private String oriAnaId1;

    @Column(name = "ORI_ANA_ID10")
    private String oriAnaId10;

    @Column(name = "ORI_ANA_ID2")
    private String oriAnaId2;

    @Column(name = "ORI_ANA_ID3")
    private String oriAnaId3;

    @Column(name = "ORI_ANA_ID4")
    private String oriAnaId4;

    @Column(name = "ORI_ANA_ID5")
    private String oriAnaId5;

    @Column(name = "ORI_ANA_ID6")
    private String oriAnaId6;

    @Column(name = "ORI_ANA_ID7")
    private String oriAnaId7;

    @Column(name = "ORI_ANA_ID8")
    private String oriAnaId8;

    @Column(name = "ORI_ANA_ID9")
    private String oriAnaId9;

    /**
     * ORI_CR, ORI_DR, ORI_CURR_CR and ORI_CURR_DR are stored independently of their current-side
     * partners. A row can legitimately have cr equal to 50 and oriCr null if only one side was
     * ever set.
     */
    @Column(name = "ORI_CR")
    private BigDecimal oriCr;

    @Column(name = "ORI_CURR_CR")
    private BigDecimal oriCurrCr;

    @Column(name = "ORI_CURR_DR")
    private BigDecimal oriCurrDr;

    @Column(name = "ORI_CURR_ID")
    private String oriCurrId;

    /**
     * ORI_CURR_RATE is a separate BigDecimal from CURR_RATE, so the two rates on one line can
     * differ. No method here recomputes an amount when either rate changes.
     */
    @Column(name = "ORI_CURR_RATE")
    private BigDecimal oriCurrRate;

    @Column(name = "ORI_DEPT_ID")
    private String oriDeptId;

    @Column(name = "ORI_DR")
    private BigDecimal oriDr;

    @Column(name = "ORI_PROJ_ID")
    private String oriProjId;

    @Column(name = "PROJ_ID")
    private String projId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * JPA does not support replacing the identifier of a managed entity. Call this once on a new
     * instance, before persist.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getAnaId1() {
        return anaId1;
    }

    public void setAnaId1(String anaId1) {
        this.anaId1 = anaId1;
    }

    public String getAnaId10() {
        return anaId10;
    }

    public void setAnaId10(String anaId10) {
        this.anaId10 = anaId10;
    }

    public String getAnaId2() {
        return anaId2;
    }

    public void setAnaId2(String anaId2) {
        this.anaId2 = anaId2;
    }

    public String getAnaId3() {
        return anaId3;
    }

    public void setAnaId3(String anaId3) {
        this.anaId3 = anaId3;
    }

    public String getAnaId4() {
        return anaId4;
    }

    public void setAnaId4(String anaId4) {
        this.anaId4 = anaId4;
    }

    public String getAnaId5() {
        return anaId5;
    }

    public void setAnaId5(String anaId5) {
        this.anaId5 = anaId5;
    }

    public String getAnaId6() {
        return anaId6;
    }

    public void setAnaId6(String anaId6) {
        this.anaId6 = anaId6;
    }

    public String getAnaId7() {
        return anaId7;
    }

    public void setAnaId7(String anaId7) {
        this.anaId7 = anaId7;
    }

    public String getAnaId8() {
        return anaId8;
    }

    public void setAnaId8(String anaId8) {
        this.anaId8 = anaId8;
    }

    public String getAnaId9() {
        return anaId9;
    }

    public void setAnaId9(String anaId9) {
        this.anaId9 = anaId9;
    }

    /**
     * Returns the stored reference, which may be null for a NULL column. Callers summing amounts
     * must handle null themselves, since BigDecimal.add(null) throws NullPointerException.
     */
    public BigDecimal getCr() {
        return cr;
    }

    public void setCr(BigDecimal cr) {
        this.cr = cr;
    }

    public BigDecimal getCurrCr() {
        return currCr;
    }

    public void setCurrCr(BigDecimal currCr) {
        this.currCr = currCr;
    }

    public BigDecimal getCurrDr() {
        return currDr;
    }

    public void setCurrDr(BigDecimal currDr) {
        this.currDr = currDr;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public BigDecimal getCurrRate() {
        return currRate;
    }

    public void setCurrRate(BigDecimal currRate) {
        this.currRate = currRate;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Same null rule as getCr. A loop totalling dr over lines fails on the first line whose DR
     * column is NULL unless it skips or replaces null.
     */
    public BigDecimal getDr() {
        return dr;
    }

    public void setDr(BigDecimal dr) {
        this.dr = dr;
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

    public String getOriAccId() {
        return oriAccId;
    }

    public void setOriAccId(String oriAccId) {
        this.oriAccId = oriAccId;
    }

    public String getOriAnaId1() {
        return oriAnaId1;
    }

    public void setOriAnaId1(String oriAnaId1) {
        this.oriAnaId1 = oriAnaId1;
    }

    public String getOriAnaId10() {
        return oriAnaId10;
    }

    public void setOriAnaId10(String oriAnaId10) {
        this.oriAnaId10 = oriAnaId10;
    }

    public String getOriAnaId2() {
        return oriAnaId2;
    }

    public void setOriAnaId2(String oriAnaId2) {
        this.oriAnaId2 = oriAnaId2;
    }

    public String getOriAnaId3() {
        return oriAnaId3;
    }

    public void setOriAnaId3(String oriAnaId3) {
        this.oriAnaId3 = oriAnaId3;
    }

    public String getOriAnaId4() {
        return oriAnaId4;
    }

    public void setOriAnaId4(String oriAnaId4) {
        this.oriAnaId4 = oriAnaId4;
    }

    public String getOriAnaId5() {
        return oriAnaId5;
    }

    public void setOriAnaId5(String oriAnaId5) {
        this.oriAnaId5 = oriAnaId5;
    }

    public String getOriAnaId6() {
        return oriAnaId6;
    }

    public void setOriAnaId6(String oriAnaId6) {
        this.oriAnaId6 = oriAnaId6;
    }

    public String getOriAnaId7() {
        return oriAnaId7;
    }

    public void setOriAnaId7(String oriAnaId7) {
        this.oriAnaId7 = oriAnaId7;
    }

    public String getOriAnaId8() {
        return oriAnaId8;
    }

    public void setOriAnaId8(String oriAnaId8) {
        this.oriAnaId8 = oriAnaId8;
    }

    public String getOriAnaId9() {
        return oriAnaId9;
    }

    public void setOriAnaId9(String oriAnaId9) {
        this.oriAnaId9 = oriAnaId9;
    }

    public BigDecimal getOriCr() {
        return oriCr;
    }

    public void setOriCr(BigDecimal oriCr) {
        this.oriCr = oriCr;
    }

    public BigDecimal getOriCurrCr() {
        return oriCurrCr;
    }

    public void setOriCurrCr(BigDecimal oriCurrCr) {
        this.oriCurrCr = oriCurrCr;
    }

    public BigDecimal getOriCurrDr() {
        return oriCurrDr;
    }

    public void setOriCurrDr(BigDecimal oriCurrDr) {
        this.oriCurrDr = oriCurrDr;
    }

    public String getOriCurrId() {
        return oriCurrId;
    }

    public void setOriCurrId(String oriCurrId) {
        this.oriCurrId = oriCurrId;
    }

    public BigDecimal getOriCurrRate() {
        return oriCurrRate;
    }

    public void setOriCurrRate(BigDecimal oriCurrRate) {
        this.oriCurrRate = oriCurrRate;
    }

    public String getOriDeptId() {
        return oriDeptId;
    }

    public void setOriDeptId(String oriDeptId) {
        this.oriDeptId = oriDeptId;
    }

    /**
     * Returns the ORI_DR value unchanged. Comparing it with getDr() should use compareTo, because
     * 10 and 10.0 differ under equals.
     */
    public BigDecimal getOriDr() {
        return oriDr;
    }

    public void setOriDr(BigDecimal oriDr) {
        this.oriDr = oriDr;
    }

    public String getOriProjId() {
        return oriProjId;
    }

    public void setOriProjId(String oriProjId) {
        this.oriProjId = oriProjId;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }
}
