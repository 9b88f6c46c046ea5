/*
 * Maps each row of the INVCLOSELINE table to one mutable JPA entity whose fields mirror its
 * columns one to one. Every column is held in a nullable wrapper or a String, so a null column
 * arrives as null rather than as a default such as zero. MAIN_REC_KEY and MAS_REC_KEY are plain
 * BigDecimal values with no relationship mapping, so any join to another table is left to the code
 * that queries this one.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "INVCLOSELINE")
public class Invcloseline implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * BigDecimal keeps the column's decimal scale; for example 1.50 plus 2.5 gives 4.00, and
     * equals treats 4.00 and 4 as different, so compare amounts with compareTo.
     */
    @Column(name = "AMT")
    private BigDecimal amt;

    @Column(name = "COST_ACC_ID")
    private String costAccId;

    @Column(name = "COST_ACC_NAME")
    private String costAccName;

    @Column(name = "CS_ID")
    private String csId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "INVMOVE_ID")
    private String invmoveId;

    /**
     * LINE_NO is numeric, so sorting with compareTo puts 10 after 9, which a text sort would not.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "PR_TYPE")
    private String prType;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "STK_ACC_ID")
    private String stkAccId;

    @Column(name = "STK_ACC_NAME")
    private String stkAccName;

    @Column(name = "STKGL_ID")
    private String stkglId;

    /**
     * equals and hashCode come from Object, so two instances holding the same REC_KEY compare
     * unequal unless they are the same object.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public String getCostAccId() {
        return costAccId;
    }

    public void setCostAccId(String costAccId) {
        this.costAccId = costAccId;
    }

    public String getCostAccName() {
        return costAccName;
    }

    public void setCostAccName(String costAccName) {
        this.costAccName = costAccName;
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

    public String getInvmoveId() {
        return invmoveId;
    }

    public void setInvmoveId(String invmoveId) {
        this.invmoveId = invmoveId;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPrType() {
        return prType;
    }

    public void setPrType(String prType) {
        this.prType = prType;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String srcDocId) {
        this.srcDocId = srcDocId;
    }

    public String getStkAccId() {
        return stkAccId;
    }

    public void setStkAccId(String stkAccId) {
        this.stkAccId = stkAccId;
    }

    public String getStkAccName() {
        return stkAccName;
    }

    public void setStkAccName(String stkAccName) {
        this.stkAccName = stkAccName;
    }

    public String getStkglId() {
        return stkglId;
    }

    public void setStkglId(String stkglId) {
        this.stkglId = stkglId;
    }
}
