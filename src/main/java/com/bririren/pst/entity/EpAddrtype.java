/*
 * Maps each row of the EP_ADDRTYPE table to one object with a decimal key, an address id and a
 * name. The accessors store and return each value unchanged.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_ADDRTYPE")
public class EpAddrtype implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ADDR_ID is a column separate from the REC_KEY primary key, and the class does not enforce
     * that it is unique.
     */
    @Column(name = "ADDR_ID")
    private String addrId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
