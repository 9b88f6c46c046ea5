/*
 * Maps each row of the SOCHGLINE_SBOM table to one SochglineSbom object through JPA, with one
 * field per column and one getter and setter pair per field. The @Id annotation sits on a field,
 * so the JPA provider reads and writes the fields directly, and the accessors serve only
 * application code. Every field is a wrapper type or a String, so a NULL column loads as null and
 * any getter may return null. MAIN_REC_KEY, MAS_REC_KEY and SOLINE_SBOM_REC_KEY are plain number
 * columns rather than mapped relationships, so loading this entity loads no other entity, and any
 * lookup through those numbers is left to callers.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The JPA provider creates instances through the implicit public no-argument constructor. If
 * another constructor is ever added, a no-argument one must be declared alongside it, or loading
 * rows will fail.
 */
@Entity
@Table(name = "SOCHGLINE_SBOM")
public class SochglineSbom implements Serializable {

    /**
     * Primary key with no generator annotation, so the caller must set it before persisting.
     * BigDecimal.equals also compares scale, so 5 and 5.0 are different values in Java even where
     * the database treats them as equal. Compare keys with compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Held as a BigDecimal rather than an int, so a fractional value or one beyond the int range
     * reads back unchanged.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * Holds exactly one character, or null for a NULL column. No set of allowed codes is enforced
     * here, so whatever a caller sets is written as is.
     */
    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    /**
     * A single-character column like LINE_TYPE, with the same null and no-validation behaviour.
     */
    @Column(name = "OPTION_FLG")
    private Character optionFlg;

    @Column(name = "OTHER_COST1")
    private BigDecimal otherCost1;

    @Column(name = "OTHER_COST10")
    private BigDecimal otherCost10;

    @Column(name = "OTHER_COST11")
    private BigDecimal otherCost11;

    @Column(name = "OTHER_COST12")
    private BigDecimal otherCost12;

    @Column(name = "OTHER_COST13")
    private BigDecimal otherCost13;

    @Column(name = "OTHER_COST14")
    private BigDecimal otherCost14;

    @Column(name = "OTHER_COST15")
    private BigDecimal otherCost15;

    @Column(name = "OTHER_COST16")
    private BigDecimal otherCost16;

    @Column(name = "OTHER_COST17")
    private BigDecimal otherCost17;

    @Column(name = "OTHER_COST18")
    private BigDecimal otherCost18;

    @Column(name = "OTHER_COST19")
    private BigDecimal otherCost19;

    @Column(name = "OTHER_COST2")
    private BigDecimal otherCost2;

    @Column(name = "OTHER_COST20")
    private BigDecimal otherCost20;

    @Column(name = "OTHER_COST3")
    private BigDecimal otherCost3;

    @Column(name = "OTHER_COST4")
    private BigDecimal otherCost4;

    @Column(name = "OTHER_COST5")
    private BigDecimal otherCost5;

    @Column(name = "OTHER_COST6")
    private BigDecimal otherCost6;

    @Column(name = "OTHER_COST7")
    private BigDecimal otherCost7;

    @Column(name = "OTHER_COST8")
    private BigDecimal otherCost8;

    @Column(name = "OTHER_COST9")
    private BigDecimal otherCost9;

    /**
     * Price and quantity are independent columns. No field here holds their product, so any line
     * amount has to be computed from the two.
     */
    @Column(name = "PRICE")
    private BigDecimal price;

    @Column(name = "QTY")
    private BigDecimal qty;

    @Column(name = "SOLINE_SBOM_REC_KEY")
    private BigDecimal solineSbomRecKey;

    /**
     * String columns without a length attribute. JPA's default length applies only when the schema
     * is generated from these mappings.
     */
    @Column(name = "STK_ID_MAT")
    private String stkIdMat;

    @Column(name = "UOM_ID")
    private String uomId;

    /**
     * Each accessor returns or replaces its field with no copy, check or conversion. BigDecimal
     * and String are immutable, so holding on to a returned value cannot alter the entity.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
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

    /**
     * There is no indexed accessor for the cost columns. Code that loops over cost numbers 1 to 20
     * has to map each number to its named getter or setter.
     */
    public BigDecimal getOtherCost1() {
        return otherCost1;
    }

    public void setOtherCost1(BigDecimal otherCost1) {
        this.otherCost1 = otherCost1;
    }

    public BigDecimal getOtherCost10() {
        return otherCost10;
    }

    public void setOtherCost10(BigDecimal otherCost10) {
        this.otherCost10 = otherCost10;
    }

    public BigDecimal getOtherCost11() {
        return otherCost11;
    }

    public void setOtherCost11(BigDecimal otherCost11) {
        this.otherCost11 = otherCost11;
    }

    public BigDecimal getOtherCost12() {
        return otherCost12;
    }

    public void setOtherCost12(BigDecimal otherCost12) {
        this.otherCost12 = otherCost12;
    }

    public BigDecimal getOtherCost13() {
        return otherCost13;
    }

    public void setOtherCost13(BigDecimal otherCost13) {
        this.otherCost13 = otherCost13;
    }

    public BigDecimal getOtherCost14() {
        return otherCost14;
    }

    public void setOtherCost14(BigDecimal otherCost14) {
        this.otherCost14 = otherCost14;
    }

    public BigDecimal getOtherCost15() {
        return otherCost15;
    }

    public void setOtherCost15(BigDecimal otherCost15) {
        this.otherCost15 = otherCost15;
    }

    public BigDecimal getOtherCost16() {
        return otherCost16;
    }

    public void setOtherCost16(BigDecimal otherCost16) {
        this.otherCost16 = otherCost16;
    }

    public BigDecimal getOtherCost17() {
        return otherCost17;
    }

    public void setOtherCost17(BigDecimal otherCost17) {
        this.otherCost17 = otherCost17;
    }

    public BigDecimal getOtherCost18() {
        return otherCost18;
    }

    public void setOtherCost18(BigDecimal otherCost18) {
        this.otherCost18 = otherCost18;
    }

    public BigDecimal getOtherCost19() {
        return otherCost19;
    }

    public void setOtherCost19(BigDecimal otherCost19) {
        this.otherCost19 = otherCost19;
    }

    public BigDecimal getOtherCost2() {
        return otherCost2;
    }

    public void setOtherCost2(BigDecimal otherCost2) {
        this.otherCost2 = otherCost2;
    }

    public BigDecimal getOtherCost20() {
        return otherCost20;
    }

    public void setOtherCost20(BigDecimal otherCost20) {
        this.otherCost20 = otherCost20;
    }

    public BigDecimal getOtherCost3() {
        return otherCost3;
    }

    public void setOtherCost3(BigDecimal otherCost3) {
        this.otherCost3 = otherCost3;
    }

    public BigDecimal getOtherCost4() {
        return otherCost4;
    }

    public void setOtherCost4(BigDecimal otherCost4) {
        this.otherCost4 = otherCost4;
    }

    public BigDecimal getOtherCost5() {
        return otherCost5;
    }

    public void setOtherCost5(BigDecimal otherCost5) {
        this.otherCost5 = otherCost5;
    }

    public BigDecimal getOtherCost6() {
        return otherCost6;
    }

    public void setOtherCost6(BigDecimal otherCost6) {
        this.otherCost6 = otherCost6;
    }

    public BigDecimal getOtherCost7() {
        return otherCost7;
    }

    public void setOtherCost7(BigDecimal otherCost7) {
        this.otherCost7 = otherCost7;
    }

    public BigDecimal getOtherCost8() {
        return otherCost8;
    }

    public void setOtherCost8(BigDecimal otherCost8) {
        this.otherCost8 = otherCost8;
    }

    public BigDecimal getOtherCost9() {
        return otherCost9;
    }

    public void setOtherCost9(BigDecimal otherCost9) {
        this.otherCost9 = otherCost9;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getSolineSbomRecKey() {
        return solineSbomRecKey;
    }

    public void setSolineSbomRecKey(BigDecimal solineSbomRecKey) {
        this.solineSbomRecKey = solineSbomRecKey;
    }

    public String getStkIdMat() {
        return stkIdMat;
    }

    public void setStkIdMat(String stkIdMat) {
        this.stkIdMat = stkIdMat;
    }

    public String getUomId() {
        return uomId;
    }

    /**
     * Like every setter here, this one accepts null. On a managed instance, that null is written
     * as a NULL column at the next flush.
     */
    public void setUomId(String uomId) {
        this.uomId = uomId;
    }
}
