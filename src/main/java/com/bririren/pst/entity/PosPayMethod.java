/*
 * Maps one row of POS_PAY_METHOD to a mutable JPA entity keyed by REC_KEY. It holds a method ID
 * and name, currency and organisation IDs, a rounding type and a set of single-character and
 * string switches. Because @Id is on a field, the provider accesses the fields directly. The
 * accessors pass values through unchanged, and no method reads one field to decide another. With
 * no constructor declared, JPA uses the implicit public no-argument one.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Equality falls back to Object identity since equals and hashCode are not overridden. Two loads
 * of one payment-method row are equal only if the persistence context hands back the same
 * instance.
 */
@Entity
@Table(name = "POS_PAY_METHOD")
public class PosPayMethod implements Serializable {

    /**
     * The key is not generated, so it must be set before persist. Use compareTo rather than equals
     * when comparing keys of different scale, such as 3 and 3.00.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * The four CARDNO_SHOW_FLG columns are Strings, unlike the Character used for the other flag
     * columns. The mapping does not limit them to one character, and they must be compared with
     * equals, not ==.
     */
    @Column(name = "CARDNO_SHOW_FLG1")
    private String cardnoShowFlg1;

    @Column(name = "CARDNO_SHOW_FLG2")
    private String cardnoShowFlg2;

    @Column(name = "CARDNO_SHOW_FLG3")
    private String cardnoShowFlg3;

    @Column(name = "CARDNO_SHOW_FLG4")
    private String cardnoShowFlg4;

    /**
     * Each Character switch is nullable. Comparing a null one against a char literal unboxes it
     * and throws NullPointerException, so check for null or compare with Character.valueOf and
     * equals.
     */
    @Column(name = "CASHBOX_FLG")
    private Character cashboxFlg;

    @Column(name = "CHANGE_FLG")
    private Character changeFlg;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "EXCESS_FLG")
    private Character excessFlg;

    @Column(name = "NAME")
    private String name;

    @Column(name = "PM_ID")
    private String pmId;

    @Column(name = "PPCARD_FLG")
    private Character ppcardFlg;

    @Column(name = "PTS_FLG")
    private Character ptsFlg;

    @Column(name = "REF_FLG")
    private Character refFlg;

    @Column(name = "REF_TYPE")
    private String refType;

    /**
     * ROUND_TYPE is numeric, not a flag. Converting it with intValue() silently drops a fraction,
     * so 2.7 gives 2, while intValueExact() throws instead.
     */
    @Column(name = "ROUND_TYPE")
    private BigDecimal roundType;

    @Column(name = "ROUNDING_FLG")
    private Character roundingFlg;

    @Column(name = "SUB_PM_ID_FLG")
    private Character subPmIdFlg;

    @Column(name = "SV_FLG")
    private Character svFlg;

    @Column(name = "ORG_ID")
    private String orgId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCardnoShowFlg1() {
        return cardnoShowFlg1;
    }

    public void setCardnoShowFlg1(String cardnoShowFlg1) {
        this.cardnoShowFlg1 = cardnoShowFlg1;
    }

    public String getCardnoShowFlg2() {
        return cardnoShowFlg2;
    }

    public void setCardnoShowFlg2(String cardnoShowFlg2) {
        this.cardnoShowFlg2 = cardnoShowFlg2;
    }

    public String getCardnoShowFlg3() {
        return cardnoShowFlg3;
    }

    public void setCardnoShowFlg3(String cardnoShowFlg3) {
        this.cardnoShowFlg3 = cardnoShowFlg3;
    }

    public String getCardnoShowFlg4() {
        return cardnoShowFlg4;
    }

    public void setCardnoShowFlg4(String cardnoShowFlg4) {
        this.cardnoShowFlg4 = cardnoShowFlg4;
    }

    public Character getCashboxFlg() {
        return cashboxFlg;
    }

    public void setCashboxFlg(Character cashboxFlg) {
        this.cashboxFlg = cashboxFlg;
    }

    public Character getChangeFlg() {
        return changeFlg;
    }

    public void setChangeFlg(Character changeFlg) {
        this.changeFlg = changeFlg;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public Character getExcessFlg() {
        return excessFlg;
    }

    public void setExcessFlg(Character excessFlg) {
        this.excessFlg = excessFlg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPmId() {
        return pmId;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public Character getPpcardFlg() {
        return ppcardFlg;
    }

    public void setPpcardFlg(Character ppcardFlg) {
        this.ppcardFlg = ppcardFlg;
    }

    public Character getPtsFlg() {
        return ptsFlg;
    }

    public void setPtsFlg(Character ptsFlg) {
        this.ptsFlg = ptsFlg;
    }

    public Character getRefFlg() {
        return refFlg;
    }

    public void setRefFlg(Character refFlg) {
        this.refFlg = refFlg;
    }

    public String getRefType() {
        return refType;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }

    public BigDecimal getRoundType() {
        return roundType;
    }

    public void setRoundType(BigDecimal roundType) {
        this.roundType = roundType;
    }

    public Character getRoundingFlg() {
        return roundingFlg;
    }

    public void setRoundingFlg(Character roundingFlg) {
        this.roundingFlg = roundingFlg;
    }

    public Character getSubPmIdFlg() {
        return subPmIdFlg;
    }

    public void setSubPmIdFlg(Character subPmIdFlg) {
        this.subPmIdFlg = subPmIdFlg;
    }

    public Character getSvFlg() {
        return svFlg;
    }

    public void setSvFlg(Character svFlg) {
        this.svFlg = svFlg;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
