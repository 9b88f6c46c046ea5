/*
 * Holds one row of the VOUCLR table as a plain JPA entity: each field is bound by name to a
 * column, and each accessor only reads or writes its field. Amounts and keys use BigDecimal for
 * exact decimal values, and the single-letter columns use Character. Every field is a wrapper or
 * reference type, so a NULL column arrives as null rather than as a default such as 0.
 * MAIN_REC_KEY, MAS_REC_KEY and CLR_REC_KEY are stored as bare numbers with no mapped association,
 * so the provider never loads or checks the rows they point to.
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
@Table(name = "VOUCLR")
public class Vouclr implements Serializable {

    /**
     * The key is a BigDecimal, and BigDecimal.equals treats 5 and 5.0 as different, so compare
     * keys with compareTo. No generator is declared, so the caller assigns the key.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    /**
     * A Character holds exactly one char or null. Unboxing it into a char without a null check
     * throws NullPointerException.
     */
    @Column(name = "ACC_TYPE")
    private Character accType;

    @Column(name = "CLR_AMT")
    private BigDecimal clrAmt;

    @Column(name = "CLR_CONT_ACC")
    private String clrContAcc;

    @Column(name = "CLR_CURR_AMT")
    private BigDecimal clrCurrAmt;

    @Column(name = "CLR_CURR_ID")
    private String clrCurrId;

    @Column(name = "CLR_DATE")
    private Date clrDate;

    @Column(name = "CLR_REC_KEY")
    private BigDecimal clrRecKey;

    /**
     * currRate is kept exactly as given. Nothing in this class derives clrCurrAmt or offCurrAmt
     * from it, so callers must set each amount explicitly.
     */
    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "DRCR_SIGN")
    private Character drcrSign;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "NEW_FLG")
    private Character newFlg;

    @Column(name = "OFF_AMT")
    private BigDecimal offAmt;

    @Column(name = "OFF_CONT_ACC")
    private String offContAcc;

    @Column(name = "OFF_CURR_AMT")
    private BigDecimal offCurrAmt;

    @Column(name = "ORG_ID")
    private String orgId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public Character getAccType() {
        return accType;
    }

    public void setAccType(Character accType) {
        this.accType = accType;
    }

    public BigDecimal getClrAmt() {
        return clrAmt;
    }

    public void setClrAmt(BigDecimal clrAmt) {
        this.clrAmt = clrAmt;
    }

    public String getClrContAcc() {
        return clrContAcc;
    }

    public void setClrContAcc(String clrContAcc) {
        this.clrContAcc = clrContAcc;
    }

    public BigDecimal getClrCurrAmt() {
        return clrCurrAmt;
    }

    public void setClrCurrAmt(BigDecimal clrCurrAmt) {
        this.clrCurrAmt = clrCurrAmt;
    }

    public String getClrCurrId() {
        return clrCurrId;
    }

    public void setClrCurrId(String clrCurrId) {
        this.clrCurrId = clrCurrId;
    }

    /**
     * clrDate is a mutable java.util.Date, and this getter returns the same instance, so changing
     * the returned object also changes this entity's state.
     */
    public Date getClrDate() {
        return clrDate;
    }

    public void setClrDate(Date clrDate) {
        this.clrDate = clrDate;
    }

    public BigDecimal getClrRecKey() {
        return clrRecKey;
    }

    public void setClrRecKey(BigDecimal clrRecKey) {
        this.clrRecKey = clrRecKey;
    }

    public BigDecimal getCurrRate() {
        return currRate;
    }

    public void setCurrRate(BigDecimal currRate) {
        this.currRate = currRate;
    }

    public Character getDrcrSign() {
        return drcrSign;
    }

    public void setDrcrSign(Character drcrSign) {
        this.drcrSign = drcrSign;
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

    public Character getNewFlg() {
        return newFlg;
    }

    public void setNewFlg(Character newFlg) {
        this.newFlg = newFlg;
    }

    public BigDecimal getOffAmt() {
        return offAmt;
    }

    public void setOffAmt(BigDecimal offAmt) {
        this.offAmt = offAmt;
    }

    public String getOffContAcc() {
        return offContAcc;
    }

    public void setOffContAcc(String offContAcc) {
        this.offContAcc = offContAcc;
    }

    public BigDecimal getOffCurrAmt() {
        return offCurrAmt;
    }

    public void setOffCurrAmt(BigDecimal offCurrAmt) {
        this.offCurrAmt = offCurrAmt;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
