/*
 * Maps one row of the QUOTCHGLINE_SBOM table onto a plain JPA entity whose state is a flat set of
 * column values with matching getters and setters. The persistence provider reads and writes the
 * fields directly, because the @Id annotation sits on a field, so the accessor methods serve only
 * application code. Links to other rows are held as bare BigDecimal key values rather than entity
 * associations. Nothing related is joined, fetched or cascaded automatically, and callers set and
 * resolve those keys themselves.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA creates rows through the implicit no-argument constructor, so adding a constructor with
 * parameters means also declaring an explicit no-argument one. No serialVersionUID is declared, so
 * the serial version id is computed from the class structure. Adding or removing a field therefore
 * stops older serialized instances from being read back.
 */
@Entity
@Table(name = "QUOTCHGLINE_SBOM")
public class QuotchglineSbom implements Serializable {

    /**
     * This is the primary key. equals and hashCode are not overridden, so two instances loaded for
     * the same key in different persistence contexts compare unequal. When comparing key values
     * directly, BigDecimal.equals also compares scale: 5 and 5.0 are not equal, while compareTo
     * returns 0 for them.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * The wrapper Character is used instead of char so that a NULL column loads as null rather
     * than failing. optionFlg follows the same rule. Compare values with equals, not ==, since ==
     * on boxed Characters relies on the small-value cache.
     */
    @Column(name = "LINE_TYPE")
    private Character lineType;

    /**
     * mainRecKey, masRecKey and quotlineSbomRecKey are plain numeric columns with no relationship
     * mapping. Changing one rewrites only that column, and the entity does nothing to load or
     * verify the row it names.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "OPTION_FLG")
    private Character optionFlg;

    /**
     * The twenty OTHER_COST fields are declared in text-sorted order (1, 10 to 19, 2, 20, 3 to 9).
     * That order has no effect, because each field binds by its explicit column name, and renaming
     * a field leaves its column unchanged. They are held as String, so any arithmetic on them
     * needs a conversion by the caller.
     */
    @Column(name = "OTHER_COST1")
    private String otherCost1;

    @Column(name = "OTHER_COST10")
    private String otherCost10;

    @Column(name = "OTHER_COST11")
    private String otherCost11;

    @Column(name = "OTHER_COST12")
    private String otherCost12;

    @Column(name = "OTHER_COST13")
    private String otherCost13;

    @Column(name = "OTHER_COST14")
    private String otherCost14;

    @Column(name = "OTHER_COST15")
    private String otherCost15;

    @Column(name = "OTHER_COST16")
    private String otherCost16;

    @Column(name = "OTHER_COST17")
    private String otherCost17;

    @Column(name = "OTHER_COST18")
    private String otherCost18;

    @Column(name = "OTHER_COST19")
    private String otherCost19;

    @Column(name = "OTHER_COST2")
    private String otherCost2;

    @Column(name = "OTHER_COST20")
    private String otherCost20;

    @Column(name = "OTHER_COST3")
    private String otherCost3;

    @Column(name = "OTHER_COST4")
    private String otherCost4;

    @Column(name = "OTHER_COST5")
    private String otherCost5;

    @Column(name = "OTHER_COST6")
    private String otherCost6;

    @Column(name = "OTHER_COST7")
    private String otherCost7;

    @Column(name = "OTHER_COST8")
    private String otherCost8;

    @Column(name = "OTHER_COST9")
    private String otherCost9;

    @Column(name = "QUOTLINE_SBOM_REC_KEY")
    private BigDecimal quotlineSbomRecKey;

    @Column(name = "STK_ID_MAT")
    private String stkIdMat;

    @Column(name = "UOM_ID")
    private String uomId;

    /**
     * BigDecimal keeps the stored scale exactly, so a price of 0.10 keeps both decimal places
     * instead of picking up the binary rounding a double would add.
     */
    @Column(name = "PRICE")
    private BigDecimal price;

    /**
     * Getters and setters pass references straight through with no validation or conversion. A
     * null is accepted and written as a NULL column when the entity is persisted or flushed.
     * String and BigDecimal are immutable, so a returned value cannot be used to change this
     * entity's state.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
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

    public Character getOptionFlg() {
        return optionFlg;
    }

    public void setOptionFlg(Character optionFlg) {
        this.optionFlg = optionFlg;
    }

    public String getOtherCost1() {
        return otherCost1;
    }

    public void setOtherCost1(String otherCost1) {
        this.otherCost1 = otherCost1;
    }

    public String getOtherCost10() {
        return otherCost10;
    }

    public void setOtherCost10(String otherCost10) {
        this.otherCost10 = otherCost10;
    }

    public String getOtherCost11() {
        return otherCost11;
    }

    public void setOtherCost11(String otherCost11) {
        this.otherCost11 = otherCost11;
    }

    public String getOtherCost12() {
        return otherCost12;
    }

    public void setOtherCost12(String otherCost12) {
        this.otherCost12 = otherCost12;
    }

    public String getOtherCost13() {
        return otherCost13;
    }

    public void setOtherCost13(String otherCost13) {
        this.otherCost13 = otherCost13;
    }

    public String getOtherCost14() {
        return otherCost14;
    }

    public void setOtherCost14(String otherCost14) {
        this.otherCost14 = otherCost14;
    }

    public String getOtherCost15() {
        return otherCost15;
    }

    public void setOtherCost15(String otherCost15) {
        this.otherCost15 = otherCost15;
    }

    public String getOtherCost16() {
        return otherCost16;
    }

    public void setOtherCost16(String otherCost16) {
        this.otherCost16 = otherCost16;
    }

    public String getOtherCost17() {
        return otherCost17;
    }

    public void setOtherCost17(String otherCost17) {
        this.otherCost17 = otherCost17;
    }

    public String getOtherCost18() {
        return otherCost18;
    }

    public void setOtherCost18(String otherCost18) {
        this.otherCost18 = otherCost18;
    }

    public String getOtherCost19() {
        return otherCost19;
    }

    public void setOtherCost19(String otherCost19) {
        this.otherCost19 = otherCost19;
    }

    public String getOtherCost2() {
        return otherCost2;
    }

    public void setOtherCost2(String otherCost2) {
        this.otherCost2 = otherCost2;
    }

    public String getOtherCost20() {
        return otherCost20;
    }

    public void setOtherCost20(String otherCost20) {
        this.otherCost20 = otherCost20;
    }

    public String getOtherCost3() {
        return otherCost3;
    }

    public void setOtherCost3(String otherCost3) {
        this.otherCost3 = otherCost3;
    }

    public String getOtherCost4() {
        return otherCost4;
    }

    public void setOtherCost4(String otherCost4) {
        this.otherCost4 = otherCost4;
    }

    public String getOtherCost5() {
        return otherCost5;
    }

    public void setOtherCost5(String otherCost5) {
        this.otherCost5 = otherCost5;
    }

    public String getOtherCost6() {
        return otherCost6;
    }

    public void setOtherCost6(String otherCost6) {
        this.otherCost6 = otherCost6;
    }

    public String getOtherCost7() {
        return otherCost7;
    }

    public void setOtherCost7(String otherCost7) {
        this.otherCost7 = otherCost7;
    }

    public String getOtherCost8() {
        return otherCost8;
    }

    public void setOtherCost8(String otherCost8) {
        this.otherCost8 = otherCost8;
    }

    public String getOtherCost9() {
        return otherCost9;
    }

    public void setOtherCost9(String otherCost9) {
        this.otherCost9 = otherCost9;
    }

    public BigDecimal getQuotlineSbomRecKey() {
        return quotlineSbomRecKey;
    }

    public void setQuotlineSbomRecKey(BigDecimal quotlineSbomRecKey) {
        this.quotlineSbomRecKey = quotlineSbomRecKey;
    }

    /**
     * stkIdMat and uomId are stored as given text; nothing here checks them against any stock or
     * unit list.
     */
    public String getStkIdMat() {
        return stkIdMat;
    }

    public void setStkIdMat(String stkIdMat) {
        this.stkIdMat = stkIdMat;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    /**
     * The provider uses field access, so logic added to this or any other setter runs only for
     * application calls, never when rows are loaded.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
