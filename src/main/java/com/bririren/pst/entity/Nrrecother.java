/*
 * Maps each row of table NRRECOTHER onto a small mutable JPA entity keyed by recKey, with string
 * codes, an account type flag and two further BigDecimal record keys. Each accessor only returns
 * or assigns one field; since no generator is declared, the caller assigns recKey before the first
 * persist.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "NRRECOTHER")
public class Nrrecother implements Serializable {

    /**
     * Caller-supplied key that must be unique per row, as find and merge locate the row by it.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * String codes here have no relationship mapping, so loading this entity never pulls in
     * another row.
     */
    @Column(name = "ACC_ID")
    private String accId;

    /**
     * Nullable Character; check for null before comparing it with a char, since unboxing null
     * throws NullPointerException.
     */
    @Column(name = "ACC_TYPE")
    private Character accType;

    @Column(name = "CONT_ACC")
    private String contAcc;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PAY_ID")
    private String payId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "TERM_ID")
    private String termId;

    /**
     * Held as BigDecimal, like recKey and mainRecKey, so all three compare with compareTo; equals
     * also weighs scale, making 3 and 3.0 unequal.
     */
    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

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

    public String getContAcc() {
        return contAcc;
    }

    public void setContAcc(String contAcc) {
        this.contAcc = contAcc;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }
}
