/*
 * Maps each row of table SINVGR to one Sinvgr object through JPA. Each object holds a BigDecimal
 * key, currency fields, stock and unit identifiers, and numeric keys that name other records by
 * value only. Because the @Id sits on a field, the provider reads and writes the fields directly,
 * so the getters and setters are only for application code. No field is derived from another and
 * no setter checks its input, so each column holds exactly what the caller or the database put
 * there.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Serializable with no declared serialVersionUID, so the JVM computes one from the class shape.
 * Adding or removing a field changes it, and instances serialized before the change can no longer
 * be read back.
 */
@Entity
@Table(name = "SINVGR")
public class Sinvgr implements Serializable {

    /**
     * No generator is declared, so recKey must be set before persist. BigDecimal equals is
     * scale-sensitive: 1.0 and 1.00 are not equal, though compareTo returns 0 for them.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "GR_DOC_ID")
    private String grDocId;

    /**
     * These BigDecimal keys have no association mapping. Loading a Sinvgr never fetches the rows
     * they name, and the provider checks none of them.
     */
    @Column(name = "GR_INV_POST_KEY")
    private BigDecimal grInvPostKey;

    /**
     * The line number is a String here, so comparing it with a numeric line number needs a
     * conversion. As text, "10" sorts before "9".
     */
    @Column(name = "GR_LINE_NO")
    private String grLineNo;

    @Column(name = "GRLINE_REC_KEY")
    private BigDecimal grlineRecKey;

    @Column(name = "GRMAS_REC_KEY")
    private BigDecimal grmasRecKey;

    @Column(name = "HS_ID")
    private String hsId;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORI_REC_KEY")
    private BigDecimal oriRecKey;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "UOM_ID")
    private String uomId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public BigDecimal getCurrRate() {
        return currRate;
    }

    public void setCurrRate(BigDecimal currRate) {
        this.currRate = currRate;
    }

    public String getGrDocId() {
        return grDocId;
    }

    public void setGrDocId(String grDocId) {
        this.grDocId = grDocId;
    }

    public BigDecimal getGrInvPostKey() {
        return grInvPostKey;
    }

    public void setGrInvPostKey(BigDecimal grInvPostKey) {
        this.grInvPostKey = grInvPostKey;
    }

    public String getGrLineNo() {
        return grLineNo;
    }

    public void setGrLineNo(String grLineNo) {
        this.grLineNo = grLineNo;
    }

    public BigDecimal getGrlineRecKey() {
        return grlineRecKey;
    }

    public void setGrlineRecKey(BigDecimal grlineRecKey) {
        this.grlineRecKey = grlineRecKey;
    }

    public BigDecimal getGrmasRecKey() {
        return grmasRecKey;
    }

    public void setGrmasRecKey(BigDecimal grmasRecKey) {
        this.grmasRecKey = grmasRecKey;
    }

    public String getHsId() {
        return hsId;
    }

    public void setHsId(String hsId) {
        this.hsId = hsId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getOriRecKey() {
        return oriRecKey;
    }

    public void setOriRecKey(BigDecimal oriRecKey) {
        this.oriRecKey = oriRecKey;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }
}
