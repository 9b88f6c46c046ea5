/*
 * Maps each row of the WODETAIL table to one object through JPA annotations on the fields, keyed
 * by the numeric REC_KEY column. Most columns are id strings, such as CREATE_USER_ID, CREW_ID,
 * DEPT_ID, EMP_ID, LOC_ID, ORG_ID, PROJ_ID, RESOURCE_ID and SUPP_ID. The rest are a DOC_DATE date,
 * a one-character OPT_TYPE, and the SRC_APP_CODE, SRC_EMP_ID and SRC_REC_KEY columns. The
 * accessors pass values straight through, with no checks or copies.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "WODETAIL")
public class Wodetail implements Serializable {

    /**
     * This is the identity of the entity. BigDecimal.equals also compares scale, so 5 and 5.0 are
     * unequal; compare keys with compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "CREW_ID")
    private String crewId;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * java.util.Date is mutable and the setter keeps the caller's own object, so changing that
     * object later also changes this field.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "OPT_ID")
    private String optId;

    /**
     * The Character wrapper keeps a null column as null, and unboxing it to char in calling code
     * throws NullPointerException.
     */
    @Column(name = "OPT_TYPE")
    private Character optType;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "RESOURCE_ID")
    private String resourceId;

    @Column(name = "SRC_APP_CODE")
    private String srcAppCode;

    @Column(name = "SRC_EMP_ID")
    private String srcEmpId;

    /**
     * This is a plain column with no JPA relation, so no other entity is loaded through it; it is
     * set and read like any other field.
     */
    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "SUPP_ID")
    private String suppId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * The JPA standard does not allow changing the identity of an entity that is already
     * persisted, so set the key only before the object is first stored.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCrewId() {
        return crewId;
    }

    public void setCrewId(String crewId) {
        this.crewId = crewId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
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

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public Character getOptType() {
        return optType;
    }

    public void setOptType(Character optType) {
        this.optType = optType;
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

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getSrcAppCode() {
        return srcAppCode;
    }

    public void setSrcAppCode(String srcAppCode) {
        this.srcAppCode = srcAppCode;
    }

    public String getSrcEmpId() {
        return srcEmpId;
    }

    public void setSrcEmpId(String srcEmpId) {
        this.srcEmpId = srcEmpId;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }
}
