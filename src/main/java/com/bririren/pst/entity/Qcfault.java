/*
 * Maps rows of the QCFAULT table onto a mutable bean holding a BigDecimal key, a FAULT_ID string
 * and a name, persisted through the fields. FAULT_ID is a plain String with no mapping to Qcline's
 * FAULT_ID column, so no Qcline rows are loaded with a fault.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "QCFAULT")
public class Qcfault implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "FAULT_ID")
    private String faultId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getFaultId() {
        return faultId;
    }

    public void setFaultId(String faultId) {
        this.faultId = faultId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
