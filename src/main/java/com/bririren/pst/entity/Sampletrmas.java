/*
 * Maps each row of SAMPLETRMAS to one object with a field per column, which JPA accesses directly
 * because @Id is on a field. It holds currency, discount, date, flag and id columns but computes
 * nothing from them, and its accessors store and return values unchanged.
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
@Table(name = "SAMPLETRMAS")
public class Sampletrmas implements Serializable {

    /**
     * BigDecimal primary key; compare it with compareTo, because equals also compares scale.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_TYPE")
    private Character accType;

    @Column(name = "CURR_ID")
    private String currId;

    /**
     * CURR_RATE is applied to no amount in this class, so callers must do any conversion
     * themselves.
     */
    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * DISC_CHR, DISC_NUM and LUMPSUM_DISC are three separate columns; no code here combines them
     * or checks that they agree.
     */
    @Column(name = "DISC_CHR")
    private String discChr;

    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    /**
     * java.util.Date is mutable, and the getter returns the stored reference itself, so changing
     * the returned object changes this entity's value too; pass a new Date to the setter instead.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "LUMPSUM_DISC")
    private BigDecimal lumpsumDisc;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * The flags are boxed Character so that null survives a load, and their allowed codes are not
     * checked here.
     */
    @Column(name = "PRINT_FLG")
    private Character printFlg;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "USER_ID")
    private String userId;

    /**
     * DOC_ID is a string separate from REC_KEY; JPA identifies the row by the key, not by this id.
     */
    @Column(name = "DOC_ID")
    private String docId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getAccType() {
        return accType;
    }

    public void setAccType(Character accType) {
        this.accType = accType;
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

    public String getDiscChr() {
        return discChr;
    }

    public void setDiscChr(String discChr) {
        this.discChr = discChr;
    }

    public BigDecimal getDiscNum() {
        return discNum;
    }

    public void setDiscNum(BigDecimal discNum) {
        this.discNum = discNum;
    }

    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public BigDecimal getLumpsumDisc() {
        return lumpsumDisc;
    }

    public void setLumpsumDisc(BigDecimal lumpsumDisc) {
        this.lumpsumDisc = lumpsumDisc;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Character getPrintFlg() {
        return printFlg;
    }

    public void setPrintFlg(Character printFlg) {
        this.printFlg = printFlg;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
}
