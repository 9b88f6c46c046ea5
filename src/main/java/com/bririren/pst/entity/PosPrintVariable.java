/*
 * Maps POS_PRINT_VARIABLE rows to a minimal JPA entity with a REC_KEY key and one VARIABLE string.
 * The key has no generation strategy and must be set before persisting, and the accessors pass
 * values through.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POS_PRINT_VARIABLE")
public class PosPrintVariable implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "VARIABLE")
    private String variable;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getVariable() {
        return variable;
    }

    public void setVariable(String variable) {
        this.variable = variable;
    }
}
