/*
 * Maps table SEGHRS to a JPA entity holding a numeric primary key and the string columns HSEG_ID
 * and HSEG_NAME. The annotations on the fields give field access, and REC_KEY has no generator, so
 * the caller assigns it before a new row is persisted.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SEGHRS")
public class Seghrs implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "HSEG_ID")
    private String hsegId;

    @Column(name = "HSEG_NAME")
    private String hsegName;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getHsegId() {
        return hsegId;
    }

    public void setHsegId(String hsegId) {
        this.hsegId = hsegId;
    }

    public String getHsegName() {
        return hsegName;
    }

    public void setHsegName(String hsegName) {
        this.hsegName = hsegName;
    }
}
