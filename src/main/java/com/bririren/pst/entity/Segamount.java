/*
 * Maps table SEGAMOUNT to a JPA entity holding a numeric primary key and two string columns,
 * ASEG_ID and ASEG_NAME. The annotations on the fields give field access, and REC_KEY has no
 * generator, so the caller assigns it before a new row is persisted.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SEGAMOUNT")
public class Segamount implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ASEG_ID")
    private String asegId;

    @Column(name = "ASEG_NAME")
    private String asegName;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAsegId() {
        return asegId;
    }

    public void setAsegId(String asegId) {
        this.asegId = asegId;
    }

    public String getAsegName() {
        return asegName;
    }

    public void setAsegName(String asegName) {
        this.asegName = asegName;
    }
}
