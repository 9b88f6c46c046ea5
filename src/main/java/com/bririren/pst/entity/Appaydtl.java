/*
 * JPA entity for table APPAYDTL, mapping REC_KEY as primary key plus DR_ACC_ID, LINE_NO and
 * MAIN_REC_KEY. The annotated fields give field access, so the getters and setters are plain
 * accessors.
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
@Table(name = "APPAYDTL")
public class Appaydtl implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DR_ACC_ID")
    private String drAccId;

    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * MAIN_REC_KEY is held as a BigInteger, while REC_KEY fields are BigDecimal. BigInteger.equals
     * never matches a BigDecimal, so comparing the two needs a conversion such as toBigInteger.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigInteger mainRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDrAccId() {
        return drAccId;
    }

    public void setDrAccId(String drAccId) {
        this.drAccId = drAccId;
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
}
