/*
 * Maps one row of the FRPTFORMATLINE table per object, keyed by REC_KEY. Like Frptformat it has
 * mirrored L_ and R_ sets, each with ACC_ID, ACC_TYPE, one FOR text, RATIO and the DRCR, MOVE and
 * SUM flags, but it has no COL1, MAIN_REC_KEY or MAS_REC_KEY columns. Instead, FRPTFORMAT_ID holds
 * a text value under the same column name that Frptformatmas carries. No association is declared,
 * so JPA does not relate rows of the two tables on its own.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "FRPTFORMATLINE")
public class Frptformatline implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * FRPTFORMAT_ID is plain text with no relationship mapping, so JPA itself checks nothing about
     * whether a matching Frptformatmas row exists.
     */
    @Column(name = "FRPTFORMAT_ID")
    private String frptformatId;

    @Column(name = "L_ACC_ID")
    private String lAccId;

    /**
     * L_ACC_TYPE and R_ACC_TYPE are single characters; a null column gives a null Character, which
     * throws NullPointerException when unboxed to char.
     */
    @Column(name = "L_ACC_TYPE")
    private Character lAccType;

    @Column(name = "L_DRCR_FLG")
    private Character lDrcrFlg;

    @Column(name = "L_FOR")
    private String lFor;

    /**
     * LINE_NO is a BigDecimal, so sort lines with compareTo, because equals counts scale and
     * treats 2 and 2.0 as different.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "L_MOVE_FLG")
    private Character lMoveFlg;

    /**
     * Ratios stay exact decimals, so a value such as 0.1 is not rounded the way a double would
     * round it.
     */
    @Column(name = "L_RATIO")
    private BigDecimal lRatio;

    @Column(name = "L_SUM_FLG")
    private Character lSumFlg;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "R_ACC_ID")
    private String rAccId;

    @Column(name = "R_ACC_TYPE")
    private Character rAccType;

    @Column(name = "R_DRCR_FLG")
    private Character rDrcrFlg;

    @Column(name = "R_FOR")
    private String rFor;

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

    public String getFrptformatId() {
        return frptformatId;
    }

    public void setFrptformatId(String frptformatId) {
        this.frptformatId = frptformatId;
    }

    /**
     * Introspection keeps names whose first two letters are capitals, so this getter appears as
     * property LAccId, and the R_ getters as RAccId, RFor and so on; the mapping itself goes
     * through the fields.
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

    public Character getLDrcrFlg() {
        return lDrcrFlg;
    }

    public void setLDrcrFlg(Character lDrcrFlg) {
        this.lDrcrFlg = lDrcrFlg;
    }

    public String getLFor() {
        return lFor;
    }

    public void setLFor(String lFor) {
        this.lFor = lFor;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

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

    public Character getRDrcrFlg() {
        return rDrcrFlg;
    }

    public void setRDrcrFlg(Character rDrcrFlg) {
        this.rDrcrFlg = rDrcrFlg;
    }

    public String getRFor() {
        return rFor;
    }

    public void setRFor(String rFor) {
        this.rFor = rFor;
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
