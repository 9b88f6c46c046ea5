/*
 * Maps each row of STKATTR2_ASSIGN_VIEW to one object identified by its STKATTR2 value. The column
 * layout matches Stkattr1AssignView under an STKATTR2 prefix: a name, a sort number, twelve
 * reference strings and four single-character flags. Placing @Id on a field makes the JPA provider
 * use direct field access, so the accessors matter only to application code and bean tools. No
 * accessor computes or checks anything. No field is primitive, so every column may arrive as null.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA builds instances through the implicit no-argument constructor. Adding a constructor that
 * takes parameters would remove it unless a no-argument one is also declared.
 */
@Entity
@Table(name = "STKATTR2_ASSIGN_VIEW")
public class Stkattr2AssignView implements Serializable {

    /**
     * Primary key column: one persistence context maps each STKATTR2 value to a single instance,
     * so duplicate values among the mapped rows would collide on identity.
     */
    @Id
    @Column(name = "STKATTR2")
    private String stkattr2;

    @Column(name = "NAME")
    private String name;

    /**
     * BigDecimal preserves the exact stored value. For ordering or equality in Java use compareTo,
     * because equals treats 1.5 and 1.50 as different while compareTo returns 0.
     */
    @Column(name = "SORT_NUM")
    private BigDecimal sortNum;

    /**
     * Declared in text order of the column names, which places Ref10, Ref11 and Ref12 right after
     * Ref1. The explicit column names, not the declaration order, decide which column each field
     * reads.
     */
    @Column(name = "STKATTR2_REF1")
    private String stkattr2Ref1;

    @Column(name = "STKATTR2_REF10")
    private String stkattr2Ref10;

    @Column(name = "STKATTR2_REF11")
    private String stkattr2Ref11;

    @Column(name = "STKATTR2_REF12")
    private String stkattr2Ref12;

    @Column(name = "STKATTR2_REF2")
    private String stkattr2Ref2;

    @Column(name = "STKATTR2_REF3")
    private String stkattr2Ref3;

    @Column(name = "STKATTR2_REF4")
    private String stkattr2Ref4;

    @Column(name = "STKATTR2_REF5")
    private String stkattr2Ref5;

    @Column(name = "STKATTR2_REF6")
    private String stkattr2Ref6;

    @Column(name = "STKATTR2_REF7")
    private String stkattr2Ref7;

    @Column(name = "STKATTR2_REF8")
    private String stkattr2Ref8;

    @Column(name = "STKATTR2_REF9")
    private String stkattr2Ref9;

    /**
     * Each of the four flags is a Character, so a NULL column maps to null. Assigning a null flag
     * to a char variable throws NullPointerException on unboxing.
     */
    @Column(name = "STKATTR2_REF_FLG1")
    private Character stkattr2RefFlg1;

    @Column(name = "STKATTR2_REF_FLG2")
    private Character stkattr2RefFlg2;

    @Column(name = "STKATTR2_REF_FLG3")
    private Character stkattr2RefFlg3;

    @Column(name = "STKATTR2_REF_FLG4")
    private Character stkattr2RefFlg4;

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String stkattr2) {
        this.stkattr2 = stkattr2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Hands back the stored BigDecimal itself, which is immutable, so changing the sort number
     * always goes through setSortNum.
     */
    public BigDecimal getSortNum() {
        return sortNum;
    }

    public void setSortNum(BigDecimal sortNum) {
        this.sortNum = sortNum;
    }

    public String getStkattr2Ref1() {
        return stkattr2Ref1;
    }

    public void setStkattr2Ref1(String stkattr2Ref1) {
        this.stkattr2Ref1 = stkattr2Ref1;
    }

    public String getStkattr2Ref10() {
        return stkattr2Ref10;
    }

    public void setStkattr2Ref10(String stkattr2Ref10) {
        this.stkattr2Ref10 = stkattr2Ref10;
    }

    public String getStkattr2Ref11() {
        return stkattr2Ref11;
    }

    public void setStkattr2Ref11(String stkattr2Ref11) {
        this.stkattr2Ref11 = stkattr2Ref11;
    }

    public String getStkattr2Ref12() {
        return stkattr2Ref12;
    }

    public void setStkattr2Ref12(String stkattr2Ref12) {
        this.stkattr2Ref12 = stkattr2Ref12;
    }

    public String getStkattr2Ref2() {
        return stkattr2Ref2;
    }

    public void setStkattr2Ref2(String stkattr2Ref2) {
        this.stkattr2Ref2 = stkattr2Ref2;
    }

    public String getStkattr2Ref3() {
        return stkattr2Ref3;
    }

    public void setStkattr2Ref3(String stkattr2Ref3) {
        this.stkattr2Ref3 = stkattr2Ref3;
    }

    public String getStkattr2Ref4() {
        return stkattr2Ref4;
    }

    public void setStkattr2Ref4(String stkattr2Ref4) {
        this.stkattr2Ref4 = stkattr2Ref4;
    }

    public String getStkattr2Ref5() {
        return stkattr2Ref5;
    }

    public void setStkattr2Ref5(String stkattr2Ref5) {
        this.stkattr2Ref5 = stkattr2Ref5;
    }

    public String getStkattr2Ref6() {
        return stkattr2Ref6;
    }

    public void setStkattr2Ref6(String stkattr2Ref6) {
        this.stkattr2Ref6 = stkattr2Ref6;
    }

    public String getStkattr2Ref7() {
        return stkattr2Ref7;
    }

    public void setStkattr2Ref7(String stkattr2Ref7) {
        this.stkattr2Ref7 = stkattr2Ref7;
    }

    public String getStkattr2Ref8() {
        return stkattr2Ref8;
    }

    public void setStkattr2Ref8(String stkattr2Ref8) {
        this.stkattr2Ref8 = stkattr2Ref8;
    }

    public String getStkattr2Ref9() {
        return stkattr2Ref9;
    }

    public void setStkattr2Ref9(String stkattr2Ref9) {
        this.stkattr2Ref9 = stkattr2Ref9;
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
}
