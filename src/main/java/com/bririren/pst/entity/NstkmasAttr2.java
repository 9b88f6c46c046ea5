/*
 * Maps one row of the NSTKMAS_ATTR2 table to a mutable object that a JPA provider loads and saves.
 * The row holds four single-character reference flags, one text attribute and three link keys, all
 * stored as numbers. The mapping annotations sit on the fields, so the provider reads and writes
 * the fields directly and the getters and setters are used only by application code. No
 * constructor is declared, so Java supplies the public no-argument constructor that the provider
 * needs to create instances.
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
@Table(name = "NSTKMAS_ATTR2")
public class NstkmasAttr2 implements Serializable {

    /**
     * REC_KEY is the primary key. No generation strategy is declared, so the caller must set it
     * before the entity is persisted. It should not be changed on an instance the provider is
     * already managing.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * All four flags use the Character wrapper, so a NULL column arrives as null rather than a
     * default character. Callers that unbox a flag to char must check for null first.
     */
    @Column(name = "STKATTR2_REF_FLG1")
    private Character stkattr2RefFlg1;

    @Column(name = "STKATTR2_REF_FLG2")
    private Character stkattr2RefFlg2;

    @Column(name = "STKATTR2_REF_FLG3")
    private Character stkattr2RefFlg3;

    @Column(name = "STKATTR2_REF_FLG4")
    private Character stkattr2RefFlg4;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    /**
     * MAS_REC_KEY is typed BigInteger while MAIN_REC_KEY and SRC_REC_KEY are BigDecimal. Comparing
     * or copying between them needs a conversion such as toBigInteger() or new
     * BigDecimal(BigInteger).
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STKATTR2")
    private String stkattr2;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getStkattr2RefFlg1() {
        return stkattr2RefFlg1;
    }

    public void setStkattr2RefFlg1(Character stkattr2RefFlg1) {
        this.stkattr2RefFlg1 = stkattr2RefFlg1;
    }

    public Character getStkattr2RefFlg2() {
        return stkattr2RefFlg2;
    }

    public void setStkattr2RefFlg2(Character stkattr2RefFlg2) {
        this.stkattr2RefFlg2 = stkattr2RefFlg2;
    }

    public Character getStkattr2RefFlg3() {
        return stkattr2RefFlg3;
    }

    public void setStkattr2RefFlg3(Character stkattr2RefFlg3) {
        this.stkattr2RefFlg3 = stkattr2RefFlg3;
    }

    public Character getStkattr2RefFlg4() {
        return stkattr2RefFlg4;
    }

    public void setStkattr2RefFlg4(Character stkattr2RefFlg4) {
        this.stkattr2RefFlg4 = stkattr2RefFlg4;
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

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String stkattr2) {
        this.stkattr2 = stkattr2;
    }
}
