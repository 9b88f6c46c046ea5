/*
 * Maps each row of the ENQPPCARD table to one mutable object. Because @Id sits on a field, the JPA
 * provider reads and writes the fields directly. Each getter returns its field and each setter
 * overwrites it, with no checks, conversions or links between fields. Numeric columns use
 * BigDecimal, flags use Character and the date uses java.util.Date, so any column can carry SQL
 * NULL as Java null. No serialVersionUID is declared, so the runtime derives one from the class
 * shape, and adding or removing a field changes it.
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
@Table(name = "ENQPPCARD")
public class Enqppcard implements Serializable {

    /**
     * recKey has no generator, so it must be assigned before persist. BigDecimal equals is
     * scale-sensitive: 1 and 1.00 are not equal although compareTo returns 0, which matters when
     * keys are compared or used in hash maps.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * calcPpAmt and ppAmt are separate stored columns. Nothing here derives one from the other, so
     * a caller that changes one must set the other itself.
     */
    @Column(name = "CALC_PP_AMT")
    private BigDecimal calcPpAmt;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PP_AMT")
    private BigDecimal ppAmt;

    @Column(name = "PP_ID")
    private String ppId;

    @Column(name = "PP_TYPE")
    private String ppType;

    @Column(name = "PPTYPE_ID")
    private String pptypeId;

    @Column(name = "PP_VAL")
    private BigDecimal ppVal;

    @Column(name = "SHOP_ID")
    private String shopId;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "VALID_DATE")
    private Date validDate;

    @Column(name = "VIP_ID")
    private String vipId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getCalcPpAmt() {
        return calcPpAmt;
    }

    public void setCalcPpAmt(BigDecimal calcPpAmt) {
        this.calcPpAmt = calcPpAmt;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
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

    public BigDecimal getPpAmt() {
        return ppAmt;
    }

    public void setPpAmt(BigDecimal ppAmt) {
        this.ppAmt = ppAmt;
    }

    public String getPpId() {
        return ppId;
    }

    public void setPpId(String ppId) {
        this.ppId = ppId;
    }

    public String getPpType() {
        return ppType;
    }

    public void setPpType(String ppType) {
        this.ppType = ppType;
    }

    public String getPptypeId() {
        return pptypeId;
    }

    public void setPptypeId(String pptypeId) {
        this.pptypeId = pptypeId;
    }

    public BigDecimal getPpVal() {
        return ppVal;
    }

    public void setPpVal(BigDecimal ppVal) {
        this.ppVal = ppVal;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getSrcLocId() {
        return srcLocId;
    }

    public void setSrcLocId(String srcLocId) {
        this.srcLocId = srcLocId;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public Date getValidDate() {
        return validDate;
    }

    /**
     * Keeps the caller's Date reference without copying it, so mutating that Date afterwards also
     * changes this entity's validDate.
     */
    public void setValidDate(Date validDate) {
        this.validDate = validDate;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }
}
