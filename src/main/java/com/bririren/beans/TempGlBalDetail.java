/*
 * Maps rows of TEMP_GL_BAL_DETAIL to objects carrying only the numeric REC_KEY primary key, which
 * is the single column this class reads or writes.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TEMP_GL_BAL_DETAIL")
public class TempGlBalDetail implements Serializable {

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
