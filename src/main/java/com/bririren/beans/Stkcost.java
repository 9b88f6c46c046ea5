/*
 * Maps one STKCOST row, identified by its numeric REC_KEY, to an object holding FPERIOD and FYEAR,
 * the quantity columns O_STK_QTY, C_STK_QTY, IN_QTY and OUT_QTY, and the ORG_ID, STK_ID, STK_TYPE
 * and VALAREA_ID values. The JPA provider fills the fields directly because @Id sits on a field.
 * No quantity is derived from the others here, so any relation between them is kept by whatever
 * writes the row.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKCOST")
public class Stkcost implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Short covers -32768 to 32767. A NULL column loads as null, and unboxing that into a short
     * throws NullPointerException.
     */
    @Column(name = "FPERIOD")
    private Short fperiod;

    @Column(name = "FYEAR")
    private Short fyear;

    @Column(name = "O_STK_QTY")
    private BigDecimal oStkQty;

    @Column(name = "C_STK_QTY")
    private BigDecimal cStkQty;

    @Column(name = "IN_QTY")
    private BigDecimal inQty;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "OUT_QTY")
    private BigDecimal outQty;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STK_TYPE")
    private Character stkType;

    @Column(name = "VALAREA_ID")
    private String valareaId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Short getFperiod() {
        return fperiod;
    }

    public void setFperiod(Short fperiod) {
        this.fperiod = fperiod;
    }

    public Short getFyear() {
        return fyear;
    }

    public void setFyear(Short fyear) {
        this.fyear = fyear;
    }

    /**
     * Bean introspection names this property OStkQty, because the text after get starts with two
     * capitals, while JPQL uses the field name oStkQty. The same applies to getCStkQty and
     * cStkQty.
     */
    public BigDecimal getOStkQty() {
        return oStkQty;
    }

    public void setOStkQty(BigDecimal oStkQty) {
        this.oStkQty = oStkQty;
    }

    public BigDecimal getCStkQty() {
        return cStkQty;
    }

    public void setCStkQty(BigDecimal cStkQty) {
        this.cStkQty = cStkQty;
    }

    public BigDecimal getInQty() {
        return inQty;
    }

    public void setInQty(BigDecimal inQty) {
        this.inQty = inQty;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getOutQty() {
        return outQty;
    }

    public void setOutQty(BigDecimal outQty) {
        this.outQty = outQty;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public Character getStkType() {
        return stkType;
    }

    public void setStkType(Character stkType) {
        this.stkType = stkType;
    }

    public String getValareaId() {
        return valareaId;
    }

    public void setValareaId(String valareaId) {
        this.valareaId = valareaId;
    }
}
