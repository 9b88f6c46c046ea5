/*
 * Maps each EP_DEPT row onto one JPA entity keyed by REC_KEY, carrying DEPT_ID, DEPT_NAME, NAME,
 * ORG_ID, EMP_ID and REF_DEPT_ID. No entity association is mapped for REF_DEPT_ID or EMP_ID, so
 * nothing loads a related row automatically; a separate query by that value is needed.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_DEPT")
public class EpDept implements Serializable {

    /**
     * With field access and no generated value, the key must be set on new instances before they
     * are saved.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * DEPT_NAME and NAME are separate columns with separate setters; setting one leaves the other
     * unchanged.
     */
    @Column(name = "DEPT_NAME")
    private String deptName;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REF_DEPT_ID")
    private String refDeptId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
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

    public String getRefDeptId() {
        return refDeptId;
    }

    public void setRefDeptId(String refDeptId) {
        this.refDeptId = refDeptId;
    }
}
