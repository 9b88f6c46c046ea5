/*
 * Maps one row of the FRPTFORMAT table per object, keyed by REC_KEY. The columns form two mirrored
 * sets, L_ and R_, each with ACC_ID, ACC_TYPE, COL1, FOR1, FOR2, RATIO and the DRCR, MOVE and SUM
 * one-character flags; LINE_NO, ORG_ID, MAIN_REC_KEY and MAS_REC_KEY belong to neither set.
 * MAIN_REC_KEY and MAS_REC_KEY are plain BigDecimal values with no JPA association, so loading
 * this entity loads no other entity.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "FRPTFORMAT")
public class Frptformat implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "L_ACC_ID")
    private String lAccId;

    @Column(name = "L_ACC_TYPE")
    private Character lAccType;

    @Column(name = "L_COL1")
    private String lCol1;

    /**
     * Character flags hold one char or null; unboxing a null flag to char throws
     * NullPointerException.
     */
    @Column(name = "L_DRCR_FLG")
    private Character lDrcrFlg;

    @Column(name = "L_FOR1")
    private String lFor1;

    @Column(name = "L_FOR2")
    private String lFor2;

    /**
     * LINE_NO is a BigDecimal, so ordering rows in Java needs compareTo; equals would treat 10 and
     * 10.0 as different lines.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "L_MOVE_FLG")
    private Character lMoveFlg;

    /**
     * L_RATIO and R_RATIO keep exact decimal digits, so a ratio such as 0.1 is stored without the
     * rounding a double would add.
     */
    @Column(name = "L_RATIO")
    private BigDecimal lRatio;

    @Column(name = "L_SUM_FLG")
    private Character lSumFlg;

    /**
     * MAIN_REC_KEY and MAS_REC_KEY share REC_KEY's BigDecimal type, so they can be compared with
     * it directly through compareTo.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "R_ACC_ID")
    private String rAccId;

    @Column(name = "R_ACC_TYPE")
    private Character rAccType;

    @Column(name = "R_COL1")
    private String rCol1;

    @Column(name = "R_DRCR_FLG")
    private Character rDrcrFlg;

    @Column(name = "R_FOR1")
    private String rFor1;

    @Column(name = "R_FOR2")
    private String rFor2;

    @Column(name = "R_MOVE_FLG")
    private Character rMoveFlg;

    @Column(name = "R_RATIO")
    private BigDecimal rRatio;

    @Column(name = "R_SUM_FLG")
    private Character rSumFlg;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    /**
     * JavaBeans introspection keeps a name unchanged when its first two letters are capitals, so
     * tools that use it see this getter as property LAccId, not lAccId; the JPA mapping is
     * unaffected because it reads the field.
     */
    public String getLAccId() {
        return lAccId;
    }

    public void setLAccId(String lAccId) {
        this.lAccId = lAccId;
    }

    public Character getLAccType() {
        return lAccType;
    }

    public void setLAccType(Character lAccType) {
        this.lAccType = lAccType;
    }

    public String getLCol1() {
        return lCol1;
    }

    public void setLCol1(String lCol1) {
        this.lCol1 = lCol1;
    }

    public Character getLDrcrFlg() {
        return lDrcrFlg;
    }

    public void setLDrcrFlg(Character lDrcrFlg) {
        this.lDrcrFlg = lDrcrFlg;
    }

    public String getLFor1() {
        return lFor1;
    }

    public void setLFor1(String lFor1) {
        this.lFor1 = lFor1;
    }

    public String getLFor2() {
        return lFor2;
    }

    public void setLFor2(String lFor2) {
        this.lFor2 = lFor2;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public Character getLMoveFlg() {
        return lMoveFlg;
    }

    public void setLMoveFlg(Character lMoveFlg) {
        this.lMoveFlg = lMoveFlg;
    }

    public BigDecimal getLRatio() {
        return lRatio;
    }

    public void setLRatio(BigDecimal lRatio) {
        this.lRatio = lRatio;
    }

    public Character getLSumFlg() {
        return lSumFlg;
    }

    public void setLSumFlg(Character lSumFlg) {
        this.lSumFlg = lSumFlg;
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

    /**
     * The same introspection rule applies to every R_ getter, giving property names such as
     * RAccId, RCol1 and RRatio.
     */
    public String getRAccId() {
        return rAccId;
    }

    public void setRAccId(String rAccId) {
        this.rAccId = rAccId;
    }

    public Character getRAccType() {
        return rAccType;
    }

    public void setRAccType(Character rAccType) {
        this.rAccType = rAccType;
    }

    public String getRCol1() {
        return rCol1;
    }

    public void setRCol1(String rCol1) {
        this.rCol1 = rCol1;
    }

    public Character getRDrcrFlg() {
        return rDrcrFlg;
    }

    public void setRDrcrFlg(Character rDrcrFlg) {
        this.rDrcrFlg = rDrcrFlg;
    }

    public String getRFor1() {
        return rFor1;
    }

    public void setRFor1(String rFor1) {
        this.rFor1 = rFor1;
    }

    public String getRFor2() {
        return rFor2;
    }

    public void setRFor2(String rFor2) {
        this.rFor2 = rFor2;
    }

    public Character getRMoveFlg() {
        return rMoveFlg;
    }

    public void setRMoveFlg(Character rMoveFlg) {
        this.rMoveFlg = rMoveFlg;
    }

    public BigDecimal getRRatio() {
        return rRatio;
    }

    public void setRRatio(BigDecimal rRatio) {
        this.rRatio = rRatio;
    }

    public Character getRSumFlg() {
        return rSumFlg;
    }

    public void setRSumFlg(Character rSumFlg) {
        this.rSumFlg = rSumFlg;
    }
}
