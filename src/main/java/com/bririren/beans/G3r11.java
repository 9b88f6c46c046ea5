/*
 * Maps one row of G3R11 keyed by REC_KEY, holding ACC_ID, CAT3_ID, DEPT_ID, ORG_ID, a DOC_DATE and
 * a SITE_NUM. Since @Id is on a field, JPA bypasses the accessors, which pass values straight
 * through.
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
@Table(name = "G3R11")
public class G3r11 implements Serializable {

    /**
     * The application assigns this key; BigDecimal equality depends on scale, so use compareTo to
     * match keys.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "CAT3_ID")
    private String cat3Id;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * The getter returns the stored mutable Date, so changes made through the returned reference
     * alter this entity.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * Integer rather than int, so a NULL SITE_NUM stays null, and unboxing it would throw
     * NullPointerException.
     */
    @Column(name = "SITE_NUM")
    private Integer siteNum;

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

    public String getCat3Id() {
        return cat3Id;
    }

    public void setCat3Id(String cat3Id) {
        this.cat3Id = cat3Id;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Integer getSiteNum() {
        return siteNum;
    }

    public void setSiteNum(Integer siteNum) {
        this.siteNum = siteNum;
    }
}
