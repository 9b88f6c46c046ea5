/*
 * JPA entity for one MLMASMLDLINE row, keyed by the numeric REC_KEY. It holds a one-character
 * flag, four string identifiers and MAS_REC_KEY. The accessors only read or replace fields, and
 * the persistence provider fills the fields directly when it loads a row.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * No constructor is declared, so JPA instantiates rows through the compiler's public no-argument
 * constructor. Adding any other constructor removes that default unless a no-argument one is also
 * written.
 */
@Entity
@Table(name = "MLMASMLDLINE")
public class Mlmasmldline implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Typed as Character rather than char, so a NULL column loads as null instead of failing.
     */
    @Column(name = "ARR_COL_FLG")
    private Character arrColFlg;

    @Column(name = "MLLOC_ID")
    private String mllocId;

    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "TRANSPORT_ID")
    private String transportId;

    @Column(name = "VSL_ID")
    private String vslId;

    /**
     * Holds only the raw number; no JPA relationship is declared on it.
     */
    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getArrColFlg() {
        return arrColFlg;
    }

    public void setArrColFlg(Character arrColFlg) {
        this.arrColFlg = arrColFlg;
    }

    public String getMllocId() {
        return mllocId;
    }

    public void setMllocId(String mllocId) {
        this.mllocId = mllocId;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getTransportId() {
        return transportId;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }

    public String getVslId() {
        return vslId;
    }

    public void setVslId(String vslId) {
        this.vslId = vslId;
    }

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }
}
