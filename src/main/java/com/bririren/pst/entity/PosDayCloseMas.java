/*
 * Maps POS_DAY_CLOSE_MAS with only its primary key, which the caller must assign because no
 * generator is declared.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POS_DAY_CLOSE_MAS")
public class PosDayCloseMas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }
}
