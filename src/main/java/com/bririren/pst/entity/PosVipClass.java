/*
 * Maps a row of POS_VIP_CLASS to a JPA entity holding a CLASS_ID, its CLASS_NAME and a
 * VALID_PERIOD, keyed by REC_KEY. There is no behaviour beyond the accessors.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POS_VIP_CLASS")
public class PosVipClass implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CLASS_NAME")
    private String className;

    /**
     * VALID_PERIOD is a BigDecimal with no unit given in this code, and it may be null or
     * fractional. Callers that read it as a count must handle both; intValueExact, for example,
     * throws ArithmeticException on 1.5.
     */
    @Column(name = "VALID_PERIOD")
    private BigDecimal validPeriod;

    @Column(name = "CLASS_ID")
    private String classId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public BigDecimal getValidPeriod() {
        return validPeriod;
    }

    public void setValidPeriod(BigDecimal validPeriod) {
        this.validPeriod = validPeriod;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
}
