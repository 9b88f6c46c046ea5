/*
 * Maps one TEMP_GL_BAL row, identified by a numeric REC_KEY, to an object holding ACC_ID,
 * ACC_LEVEL and ACC_TYPE. It also holds OPEN_ and CLOSE_ balances split into DR and CR columns,
 * separate DR and CR amounts, and the ORG_ID, DEPT_ID, EMP_ID, PROJ_ID, CS_ID and SITE_NUM values,
 * along with a FROM/TO year and period range. The JPA provider reads and writes the fields
 * directly since @Id is on a field. No balance is derived here: the CLOSE_ columns are not
 * computed from the OPEN_, DR and CR columns, so consistency depends on whoever writes the row.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TEMP_GL_BAL")
public class TempGlBal implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    /**
     * ACC_LEVEL is a String, not a number, so any sorting or comparison done on it in Java is by
     * text.
     */
    @Column(name = "ACC_LEVEL")
    private String accLevel;

    /**
     * ACC_TYPE, LOW_LEVEL_FLG and RPT_TYPE are each a nullable single Character. Unboxing a null
     * one into char throws NullPointerException.
     */
    @Column(name = "ACC_TYPE")
    private Character accType;

    /**
     * Balance and amount columns are BigDecimal. Combine them with add() and compare them with
     * compareTo, since equals treats 100.0 and 100.00 as different.
     */
    @Column(name = "CLOSE_CR_BAL")
    private BigDecimal closeCrBal;

    @Column(name = "CLOSE_DR_BAL")
    private BigDecimal closeDrBal;

    @Column(name = "CR")
    private BigDecimal cr;

    @Column(name = "CS_ID")
    private String csId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DR")
    private BigDecimal dr;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * The year and period bounds are Strings, so comparing them as text gives lexical order: "10"
     * sorts before "9", whereas "09" sorts before "10".
     */
    @Column(name = "FROM_PERIOD")
    private String fromPeriod;

    @Column(name = "FROM_YEAR")
    private String fromYear;

    @Column(name = "LOW_LEVEL_FLG")
    private Character lowLevelFlg;

    @Column(name = "OPEN_CR_BAL")
    private BigDecimal openCrBal;

    @Column(name = "OPEN_DR_BAL")
    private BigDecimal openDrBal;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "RPT_TYPE")
    private Character rptType;

    /**
     * SITE_NUM is the only Integer field. A NULL column loads as null rather than 0, and unboxing
     * it to int throws NullPointerException.
     */
    @Column(name = "SITE_NUM")
    private Integer siteNum;

    @Column(name = "TO_PERIOD")
    private String toPeriod;

    @Column(name = "TO_YEAR")
    private String toYear;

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

    public String getAccLevel() {
        return accLevel;
    }

    public void setAccLevel(String accLevel) {
        this.accLevel = accLevel;
    }

    public Character getAccType() {
        return accType;
    }

    public void setAccType(Character accType) {
        this.accType = accType;
    }

    public BigDecimal getCloseCrBal() {
        return closeCrBal;
    }

    public void setCloseCrBal(BigDecimal closeCrBal) {
        this.closeCrBal = closeCrBal;
    }

    public BigDecimal getCloseDrBal() {
        return closeDrBal;
    }

    public void setCloseDrBal(BigDecimal closeDrBal) {
        this.closeDrBal = closeDrBal;
    }

    public BigDecimal getCr() {
        return cr;
    }

    public void setCr(BigDecimal cr) {
        this.cr = cr;
    }

    public String getCsId() {
        return csId;
    }

    public void setCsId(String csId) {
        this.csId = csId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public BigDecimal getDr() {
        return dr;
    }

    public void setDr(BigDecimal dr) {
        this.dr = dr;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getFromPeriod() {
        return fromPeriod;
    }

    public void setFromPeriod(String fromPeriod) {
        this.fromPeriod = fromPeriod;
    }

    public String getFromYear() {
        return fromYear;
    }

    public void setFromYear(String fromYear) {
        this.fromYear = fromYear;
    }

    public Character getLowLevelFlg() {
        return lowLevelFlg;
    }

    public void setLowLevelFlg(Character lowLevelFlg) {
        this.lowLevelFlg = lowLevelFlg;
    }

    public BigDecimal getOpenCrBal() {
        return openCrBal;
    }

    public void setOpenCrBal(BigDecimal openCrBal) {
        this.openCrBal = openCrBal;
    }

    public BigDecimal getOpenDrBal() {
        return openDrBal;
    }

    public void setOpenDrBal(BigDecimal openDrBal) {
        this.openDrBal = openDrBal;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public Character getRptType() {
        return rptType;
    }

    public void setRptType(Character rptType) {
        this.rptType = rptType;
    }

    public Integer getSiteNum() {
        return siteNum;
    }

    public void setSiteNum(Integer siteNum) {
        this.siteNum = siteNum;
    }

    public String getToPeriod() {
        return toPeriod;
    }

    public void setToPeriod(String toPeriod) {
        this.toPeriod = toPeriod;
    }

    /**
     * Paired with getToPeriod and the FROM_ getters. Nothing here checks that the FROM bound comes
     * before the TO bound.
     */
    public String getToYear() {
        return toYear;
    }

    public void setToYear(String toYear) {
        this.toYear = toYear;
    }
}
