/*
 * Maps each row of the CAGE_ITEM table to one object that holds its nine column values, with
 * REC_KEY as the primary key, and does nothing beyond storing and returning them. Because @Id is
 * placed on a field, JPA uses field access and reads and writes the private fields directly, so
 * the getters and setters are used only by application code.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CAGE_ITEM")
public class CageItem implements Serializable {

    /**
     * No generator is declared, so the caller must set REC_KEY before persisting.
     * BigDecimal.equals also compares scale, so keys 5 and 5.0 are unequal; use compareTo when
     * matching keys.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CONT_ACC")
    private String contAcc;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "RPT_TYPE")
    private String rptType;

    @Column(name = "SEG_ID")
    private String segId;

    /**
     * A new instance starts with every field null, including this numeric column, until it is set
     * or loaded.
     */
    @Column(name = "SITE_NUM")
    private BigDecimal siteNum;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getContAcc() {
        return contAcc;
    }

    public void setContAcc(String contAcc) {
        this.contAcc = contAcc;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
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

    public String getRptType() {
        return rptType;
    }

    public void setRptType(String rptType) {
        this.rptType = rptType;
    }

    public String getSegId() {
        return segId;
    }

    public void setSegId(String segId) {
        this.segId = segId;
    }

    public BigDecimal getSiteNum() {
        return siteNum;
    }

    public void setSiteNum(BigDecimal siteNum) {
        this.siteNum = siteNum;
    }
}
