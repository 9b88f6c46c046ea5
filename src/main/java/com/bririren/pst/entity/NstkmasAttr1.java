/*
 * Maps each row of the NSTKMAS_ATTR1 table to one mutable object, identified by REC_KEY: a
 * STKATTR1 string, four single-character reference flags and three further record keys. The
 * field-level @Id makes the provider use field access, so persistence bypasses the getters and
 * setters. The implicit no-argument constructor serves instantiation. It carries the same
 * MAIN_REC_KEY, MAS_REC_KEY and SRC_REC_KEY columns, with the same Java types, as NstkmasAlt in
 * this package.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "NSTKMAS_ATTR1")
public class NstkmasAttr1 implements Serializable {

    /**
     * REC_KEY is the only identity column. Since equals and hashCode are not overridden, two
     * instances compare equal only if they are the same object.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Each of the four flags is a nullable Character, so a NULL column reads as null. The class
     * places no limit on which characters are stored.
     */
    @Column(name = "STKATTR1_REF_FLG1")
    private Character stkattr1RefFlg1;

    @Column(name = "STKATTR1_REF_FLG2")
    private Character stkattr1RefFlg2;

    @Column(name = "STKATTR1_REF_FLG3")
    private Character stkattr1RefFlg3;

    @Column(name = "STKATTR1_REF_FLG4")
    private Character stkattr1RefFlg4;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    /**
     * As in NstkmasAlt, this key is BigInteger while the neighbouring key columns use BigDecimal,
     * so it holds no fractional part.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STKATTR1")
    private String stkattr1;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getStkattr1RefFlg1() {
        return stkattr1RefFlg1;
    }

    public void setStkattr1RefFlg1(Character stkattr1RefFlg1) {
        this.stkattr1RefFlg1 = stkattr1RefFlg1;
    }

    public Character getStkattr1RefFlg2() {
        return stkattr1RefFlg2;
    }

    public void setStkattr1RefFlg2(Character stkattr1RefFlg2) {
        this.stkattr1RefFlg2 = stkattr1RefFlg2;
    }

    public Character getStkattr1RefFlg3() {
        return stkattr1RefFlg3;
    }

    public void setStkattr1RefFlg3(Character stkattr1RefFlg3) {
        this.stkattr1RefFlg3 = stkattr1RefFlg3;
    }

    public Character getStkattr1RefFlg4() {
        return stkattr1RefFlg4;
    }

    public void setStkattr1RefFlg4(Character stkattr1RefFlg4) {
        this.stkattr1RefFlg4 = stkattr1RefFlg4;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public String getStkattr1() {
        return stkattr1;
    }

    /**
     * Stores the value as given. No length or null check is made before it is written to STKATTR1.
     */
    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }
}
