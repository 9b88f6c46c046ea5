/*
 * Maps each row of WHPOSTLINE to a JPA entity keyed by REC_KEY. Besides the key, it holds
 * INV_POST_KEY and STK_QTY as BigDecimal, MOVE_FLG and STATUS_FLG as Character, and the remaining
 * columns as strings. Every column is a plain value with no declared association, and each
 * accessor stores or returns its field unchanged.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "WHPOSTLINE")
public class Whpostline implements Serializable {

    /**
     * No generator is declared, so the caller sets recKey before persist, and it should stay fixed
     * once the entity is managed.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * INV_POST_KEY is a numeric key stored as given. No JPA join uses it, so reading a line never
     * loads any record with that key.
     */
    @Column(name = "INV_POST_KEY")
    private BigDecimal invPostKey;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MARKING")
    private String marking;

    /**
     * MOVE_FLG and STATUS_FLG use Character so a NULL column loads as null, but auto-unboxing such
     * a value into a char throws NullPointerException.
     */
    @Column(name = "MOVE_FLG")
    private Character moveFlg;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STK_ID")
    private String stkId;

    /**
     * STK_QTY is an exact decimal, so compare values with compareTo, since equals treats 4.0 and
     * 4.00 as different because their scales differ.
     */
    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    /**
     * Only the STKATTR1 and STKATTR2 text columns are mapped here, with no _ID companion columns.
     */
    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "STKATTR2")
    private String stkattr2;

    /**
     * UOM and UOM_ID are separate columns with independent setters, so changing one leaves the
     * other as it was.
     */
    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "VSL_ID")
    private String vslId;

    /**
     * WH_ID and WHOWNER_ID share column names with the WHMAS and WHOWNER mappings. They are plain
     * strings with no declared relationship, so JPA does not check that a matching row exists.
     */
    @Column(name = "WH_ID")
    private String whId;

    @Column(name = "WHOWNER_ID")
    private String whownerId;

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

    public String getMarking() {
        return marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
    }

    public Character getMoveFlg() {
        return moveFlg;
    }

    public void setMoveFlg(Character moveFlg) {
        this.moveFlg = moveFlg;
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

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public BigDecimal getStkQty() {
        return stkQty;
    }

    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
    }

    public String getStkattr1() {
        return stkattr1;
    }

    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String stkattr2) {
        this.stkattr2 = stkattr2;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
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

    public String getVslId() {
        return vslId;
    }

    public void setVslId(String vslId) {
        this.vslId = vslId;
    }

    public String getWhId() {
        return whId;
    }

    public void setWhId(String whId) {
        this.whId = whId;
    }

    public String getWhownerId() {
        return whownerId;
    }

    public void setWhownerId(String whownerId) {
        this.whownerId = whownerId;
    }

    public BigDecimal getInvPostKey() {
        return invPostKey;
    }

    public void setInvPostKey(BigDecimal invPostKey) {
        this.invPostKey = invPostKey;
    }
}
