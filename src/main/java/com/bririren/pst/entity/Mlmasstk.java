/*
 * Maps each row of table MLMASSTK to an object with four numeric key columns and two text columns,
 * accessed by JPA through the fields. Only REC_KEY is the identity. MAIN_REC_KEY, MAS_REC_KEY and
 * ORI_REC_KEY are ordinary columns that JPA does not resolve to other entities.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLMASSTK")
public class Mlmasstk implements Serializable {

    /**
     * No generator is declared, so the caller must assign this before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "ORI_REC_KEY")
    private BigDecimal oriRecKey;

    @Column(name = "PKG_UOM")
    private String pkgUom;

    /**
     * STK_C is a plain string with no length set in the mapping, so only the database column
     * bounds it.
     */
    @Column(name = "STK_C")
    private String stkC;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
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

    public BigDecimal getOriRecKey() {
        return oriRecKey;
    }

    public void setOriRecKey(BigDecimal oriRecKey) {
        this.oriRecKey = oriRecKey;
    }

    public String getPkgUom() {
        return pkgUom;
    }

    public void setPkgUom(String pkgUom) {
        this.pkgUom = pkgUom;
    }

    public String getStkC() {
        return stkC;
    }

    public void setStkC(String stkC) {
        this.stkC = stkC;
    }
}
