/*
 * Maps rows of the QCLINE table onto a mutable bean of flag characters, ids, unit fields and a
 * line number, persisted through the fields. MAIN_REC_KEY and MAS_REC_KEY are plain numeric
 * columns, so the provider loads no other row with them and cascades nothing.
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
@Table(name = "QCLINE")
public class Qcline implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * EXT_FLG, INT_FLG and the two PARA_RENK columns are wrapper Characters, so a NULL column
     * yields null, and direct unboxing to char throws NullPointerException.
     */
    @Column(name = "EXT_FLG")
    private Character extFlg;

    @Column(name = "INT_FLG")
    private Character intFlg;

    @Column(name = "FAULT_ID")
    private String faultId;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    /**
     * This column is BigInteger while mainRecKey beside it is BigDecimal, and equals between the
     * two types is always false, so convert before comparing them.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "PARA_RENK1")
    private Character paraRenk1;

    @Column(name = "PARA_RENK2")
    private Character paraRenk2;

    @Column(name = "PROCESS_ID")
    private String processId;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    /**
     * Nothing in the class keeps LINE_NO unique or gapless. Sort lines with compareTo, since 2 and
     * 2.0 compare equal there but differ under equals.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getExtFlg() {
        return extFlg;
    }

    public void setExtFlg(Character extFlg) {
        this.extFlg = extFlg;
    }

    public Character getIntFlg() {
        return intFlg;
    }

    public void setIntFlg(Character intFlg) {
        this.intFlg = intFlg;
    }

    public String getFaultId() {
        return faultId;
    }

    public void setFaultId(String faultId) {
        this.faultId = faultId;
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

    public Character getParaRenk1() {
        return paraRenk1;
    }

    public void setParaRenk1(Character paraRenk1) {
        this.paraRenk1 = paraRenk1;
    }

    public Character getParaRenk2() {
        return paraRenk2;
    }

    public void setParaRenk2(Character paraRenk2) {
        this.paraRenk2 = paraRenk2;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }
}
