/*
 * JPA entity for one DATAPREPARE_ITEMCODE row. It holds a LINE_NO, an OLD_STK_ID and two more
 * record keys, MAIN_REC_KEY and MAS_REC_KEY, as plain numeric columns rather than mapped
 * associations.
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
@Table(name = "DATAPREPARE_ITEMCODE")
public class DataprepareItemcode implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * LINE_NO is a BigDecimal, and nothing here assigns or renumbers it.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * These two keys are BigInteger while every REC_KEY in this package is BigDecimal, so
     * comparing them needs a conversion: BigDecimal.valueOf(7).toBigIntegerExact() equals
     * BigInteger.valueOf(7).
     */
    @Column(name = "MAIN_REC_KEY")
    private BigInteger mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "OLD_STK_ID")
    private String oldStkId;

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

    public BigInteger getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigInteger mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }

    public String getOldStkId() {
        return oldStkId;
    }

    public void setOldStkId(String oldStkId) {
        this.oldStkId = oldStkId;
    }
}
