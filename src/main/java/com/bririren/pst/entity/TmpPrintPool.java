/*
 * Maps rows of TMP_PRINT_POOL to a JPA entity with a BigDecimal primary key, a date column and two
 * BigInteger key columns. Each field has a getter and setter that store or return it as is.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TMP_PRINT_POOL")
public class TmpPrintPool implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "PRN_DATE")
    private Date prnDate;

    @Column(name = "PRN_KEY")
    private BigInteger prnKey;

    @Column(name = "REF_REC_KEY")
    private BigInteger refRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    /**
     * Returns the stored Date instance itself, and setPrnDate keeps the caller's object, so
     * mutating either one changes this entity's value.
     */
    public Date getPrnDate() {
        return prnDate;
    }

    public void setPrnDate(Date prnDate) {
        this.prnDate = prnDate;
    }

    public BigInteger getPrnKey() {
        return prnKey;
    }

    public void setPrnKey(BigInteger prnKey) {
        this.prnKey = prnKey;
    }

    public BigInteger getRefRecKey() {
        return refRecKey;
    }

    public void setRefRecKey(BigInteger refRecKey) {
        this.refRecKey = refRecKey;
    }
}
