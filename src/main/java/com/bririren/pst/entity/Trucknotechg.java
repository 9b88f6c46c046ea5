/*
 * Maps rows of TRUCKNOTECHG to a mutable JPA entity made of a BigDecimal primary key, MAIN_REC_KEY
 * and MAS_REC_KEY values, LINE_NO, CHARGE_ID, DEPT_ID, ORG_ID and PROJ_ID, QTY with UOM, and
 * LIST_PRICE, DISC_CHR, DISC_NUM and NET_PRICE figures. Each accessor passes its field through
 * unchanged, and with @Id on a field the provider reads and writes the fields directly.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TRUCKNOTECHG")
public class Trucknotechg implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CHARGE_ID")
    private String chargeId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DISC_CHR")
    private String discChr;

    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    /**
     * LINE_NO is BigDecimal, so sorting lines in Java must use compareTo, and a value such as 1.0
     * is not equal to 1 under equals.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    /**
     * Here MAS_REC_KEY is BigDecimal, as is MAIN_REC_KEY, unlike the BigInteger MAS_REC_KEY in
     * TRNPB_DISC and TRNPB_PRICE. Both can therefore be matched against REC_KEY values with
     * compareTo and no conversion from BigInteger.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    /**
     * NET_PRICE is not computed from LIST_PRICE, QTY, DISC_NUM or DISC_CHR here. Each setter
     * writes only its own field, so changing one figure leaves the others as they were set.
     */
    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "QTY")
    private BigDecimal qty;

    /**
     * UOM is a free string kept beside QTY; nothing here converts QTY when UOM changes.
     */
    @Column(name = "UOM")
    private String uom;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDiscChr() {
        return discChr;
    }

    public void setDiscChr(String discChr) {
        this.discChr = discChr;
    }

    public BigDecimal getDiscNum() {
        return discNum;
    }

    public void setDiscNum(BigDecimal discNum) {
        this.discNum = discNum;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public BigDecimal getListPrice() {
        return listPrice;
    }

    public void setListPrice(BigDecimal listPrice) {
        this.listPrice = listPrice;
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

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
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

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }
}
