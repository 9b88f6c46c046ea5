/*
 * Maps each EP_EMP_GROUP row onto one JPA entity keyed by REC_KEY, holding EMP_GROUP_ID, NAME,
 * ORG_ID and REF_EMP_GROUP_ID as strings; EpEmp's EMP_GROUP_ID column shares the name, but no
 * association is mapped.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_EMP_GROUP")
public class EpEmpGroup implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "EMP_GROUP_ID")
    private String empGroupId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * REF_EMP_GROUP_ID is a plain value with no mapped association, so no related row is loaded or
     * checked for existence.
     */
    @Column(name = "REF_EMP_GROUP_ID")
    private String refEmpGroupId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getEmpGroupId() {
        return empGroupId;
    }

    public void setEmpGroupId(String empGroupId) {
        this.empGroupId = empGroupId;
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

    public String getRefEmpGroupId() {
        return refEmpGroupId;
    }

    public void setRefEmpGroupId(String refEmpGroupId) {
        this.refEmpGroupId = refEmpGroupId;
    }
}
