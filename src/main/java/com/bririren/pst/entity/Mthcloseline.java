/*
 * Maps each row of the MTHCLOSELINE table to a JPA entity holding an amount, a DRCR_FLG character,
 * several identifier strings and BigDecimal keys, all read and written as fields by the provider.
 * Accessors pass values through unchanged, and the class does no totalling or sign handling based
 * on DRCR_FLG.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MTHCLOSELINE")
public class Mthcloseline implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    /**
     * AMT is stored as given; nothing here forces it to be non-negative or ties its sign to
     * DRCR_FLG, so any rule linking the two lives outside this class.
     */
    @Column(name = "AMT")
    private BigDecimal amt;

    @Column(name = "CS_ID")
    private String csId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DRCR_FLG")
    private Character drcrFlg;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "ITEM_REF")
    private String itemRef;

    /**
     * LINE_NO is a BigDecimal column separate from REC_KEY, with no uniqueness or ordering
     * declared for it.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * MAIN_REC_KEY and MAS_REC_KEY are plain numeric columns with no mapped association, so
     * neither one loads another entity.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    /**
     * The field rAccId gets accessors named getRAccId and setRAccId. Under the JavaBeans rule in
     * java.beans.Introspector, their property name is RAccId, not rAccId, which matters to tools
     * that resolve properties by name.
     */
    @Column(name = "R_ACC_ID")
    private String rAccId;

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

    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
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

    public Character getDrcrFlg() {
        return drcrFlg;
    }

    public void setDrcrFlg(Character drcrFlg) {
        this.drcrFlg = drcrFlg;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getItemRef() {
        return itemRef;
    }

    public void setItemRef(String itemRef) {
        this.itemRef = itemRef;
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

    public String getRAccId() {
        return rAccId;
    }

    public void setRAccId(String rAccId) {
        this.rAccId = rAccId;
    }
}
