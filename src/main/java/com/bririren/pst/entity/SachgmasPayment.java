/*
 * Maps each row of table SACHGMAS_PAYMENT to one object. Because @Id sits on a field, the JPA
 * provider reads and writes these fields directly, and the getters and setters serve application
 * code only.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SACHGMAS_PAYMENT")
public class SachgmasPayment implements Serializable {

    /**
     * No generator is declared, so the caller must set REC_KEY before the entity is persisted.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    /**
     * Character rather than char lets a NULL PAY_STATUS column load as null, which a primitive
     * char could not hold.
     */
    @Column(name = "PAY_STATUS")
    private Character payStatus;

    @Column(name = "SRC_PAY_REC_KEY")
    private BigDecimal srcPayRecKey;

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

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public Character getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Character payStatus) {
        this.payStatus = payStatus;
    }

    public BigDecimal getSrcPayRecKey() {
        return srcPayRecKey;
    }

    public void setSrcPayRecKey(BigDecimal srcPayRecKey) {
        this.srcPayRecKey = srcPayRecKey;
    }
}
