/*
 * Maps one row of FOMAS_LOG keyed by REC_KEY, holding a MAS_REC_KEY number, a status character and
 * string identifiers for department, employee, location, organisation, project, unit and user. JPA
 * uses field access because @Id is on a field. Accessors pass values straight through, so the
 * object enforces none of the table's rules.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "FOMAS_LOG")
public class FomasLog implements Serializable {

    /**
     * No generator is declared, so the caller supplies the key, and JPA does not allow it to
     * change once the instance is managed.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "LOC_ID")
    private String locId;

    /**
     * This is only a number, with no mapped relation; it uses the same BigDecimal scale rule as
     * recKey, so compare it with compareTo.
     */
    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    /**
     * This is a wrapper type so that NULL is kept; any single character can be set.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "UOM_ID")
    private String uomId;

    /**
     * USER_ID here is an ordinary column, not a key, so several rows may share it.
     */
    @Column(name = "USER_ID")
    private String userId;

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

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
