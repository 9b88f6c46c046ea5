/*
 * Maps each row of STKATTR1_ASSIGN_VIEW to one object identified by its STKATTR1 value, holding a
 * name, a sort number, twelve reference strings and four single-character flags. Because @Id is
 * placed on a field, the JPA provider reads and writes the fields directly. The getters and
 * setters therefore serve application code and bean-based tools rather than persistence. Each
 * accessor touches only its own field: nothing is computed, validated or kept in step between
 * fields. Every field is a reference type, so any column can come back as null.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA creates instances through the implicit no-argument constructor before filling fields.
 * Declaring any constructor with parameters removes that implicit one, so a no-argument
 * constructor would then have to be written out.
 */
@Entity
@Table(name = "STKATTR1_ASSIGN_VIEW")
public class Stkattr1AssignView implements Serializable {

    /**
     * Primary key: within one persistence context, loading the same STKATTR1 value twice yields
     * the same instance, so the value has to be unique among the mapped rows.
     */
    @Id
    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "NAME")
    private String name;

    /**
     * Kept as BigDecimal so the stored number is exact. Compare sort numbers with compareTo,
     * because equals also checks scale: 2.0 and 2.00 are unequal under equals, while compareTo
     * returns 0.
     */
    @Column(name = "SORT_NUM")
    private BigDecimal sortNum;

    /**
     * The twelve reference fields follow the text order of their column names, so Ref10 to Ref12
     * sit between Ref1 and Ref2. Each field is bound by its explicit column name, so reordering
     * the declarations leaves the mapping unchanged.
     */
    @Column(name = "STKATTR1_REF1")
    private String stkattr1Ref1;

    @Column(name = "STKATTR1_REF10")
    private String stkattr1Ref10;

    @Column(name = "STKATTR1_REF11")
    private String stkattr1Ref11;

    @Column(name = "STKATTR1_REF12")
    private String stkattr1Ref12;

    @Column(name = "STKATTR1_REF2")
    private String stkattr1Ref2;

    @Column(name = "STKATTR1_REF3")
    private String stkattr1Ref3;

    @Column(name = "STKATTR1_REF4")
    private String stkattr1Ref4;

    @Column(name = "STKATTR1_REF5")
    private String stkattr1Ref5;

    @Column(name = "STKATTR1_REF6")
    private String stkattr1Ref6;

    @Column(name = "STKATTR1_REF7")
    private String stkattr1Ref7;

    @Column(name = "STKATTR1_REF8")
    private String stkattr1Ref8;

    @Column(name = "STKATTR1_REF9")
    private String stkattr1Ref9;

    /**
     * Character rather than char lets a NULL column load as null. Unboxing a null flag into a char
     * throws NullPointerException, so callers test for null first.
     */
    @Column(name = "STKATTR1_REF_FLG1")
    private Character stkattr1RefFlg1;

    @Column(name = "STKATTR1_REF_FLG2")
    private Character stkattr1RefFlg2;

    @Column(name = "STKATTR1_REF_FLG3")
    private Character stkattr1RefFlg3;

    @Column(name = "STKATTR1_REF_FLG4")
    private Character stkattr1RefFlg4;

    public String getStkattr1() {
        return stkattr1;
    }

    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored reference. BigDecimal is immutable, so a caller cannot alter this
     * entity's sort number through it and must call setSortNum instead.
     */
    public BigDecimal getSortNum() {
        return sortNum;
    }

    public void setSortNum(BigDecimal sortNum) {
        this.sortNum = sortNum;
    }

    public String getStkattr1Ref1() {
        return stkattr1Ref1;
    }

    public void setStkattr1Ref1(String stkattr1Ref1) {
        this.stkattr1Ref1 = stkattr1Ref1;
    }

    public String getStkattr1Ref10() {
        return stkattr1Ref10;
    }

    public void setStkattr1Ref10(String stkattr1Ref10) {
        this.stkattr1Ref10 = stkattr1Ref10;
    }

    public String getStkattr1Ref11() {
        return stkattr1Ref11;
    }

    public void setStkattr1Ref11(String stkattr1Ref11) {
        this.stkattr1Ref11 = stkattr1Ref11;
    }

    public String getStkattr1Ref12() {
        return stkattr1Ref12;
    }

    public void setStkattr1Ref12(String stkattr1Ref12) {
        this.stkattr1Ref12 = stkattr1Ref12;
    }

    public String getStkattr1Ref2() {
        return stkattr1Ref2;
    }

    public void setStkattr1Ref2(String stkattr1Ref2) {
        this.stkattr1Ref2 = stkattr1Ref2;
    }

    public String getStkattr1Ref3() {
        return stkattr1Ref3;
    }

    public void setStkattr1Ref3(String stkattr1Ref3) {
        this.stkattr1Ref3 = stkattr1Ref3;
    }

    public String getStkattr1Ref4() {
        return stkattr1Ref4;
    }

    public void setStkattr1Ref4(String stkattr1Ref4) {
        this.stkattr1Ref4 = stkattr1Ref4;
    }

    public String getStkattr1Ref5() {
        return stkattr1Ref5;
    }

    public void setStkattr1Ref5(String stkattr1Ref5) {
        this.stkattr1Ref5 = stkattr1Ref5;
    }

    public String getStkattr1Ref6() {
        return stkattr1Ref6;
    }

    public void setStkattr1Ref6(String stkattr1Ref6) {
        this.stkattr1Ref6 = stkattr1Ref6;
    }

    public String getStkattr1Ref7() {
        return stkattr1Ref7;
    }

    public void setStkattr1Ref7(String stkattr1Ref7) {
        this.stkattr1Ref7 = stkattr1Ref7;
    }

    public String getStkattr1Ref8() {
        return stkattr1Ref8;
    }

    public void setStkattr1Ref8(String stkattr1Ref8) {
        this.stkattr1Ref8 = stkattr1Ref8;
    }

    public String getStkattr1Ref9() {
        return stkattr1Ref9;
    }

    public void setStkattr1Ref9(String stkattr1Ref9) {
        this.stkattr1Ref9 = stkattr1Ref9;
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
}
