/*
 * Maps a VIP_SELFMAS6 row to a JPA entity with a REC_KEY primary key and NAME and SELF6_ID
 * strings, read and written by accessors that apply no checks.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "VIP_SELFMAS6")
public class VipSelfmas6 implements Serializable {

    /**
     * With no generation strategy, the key is assigned by the caller before persisting. BigDecimal
     * equals treats 2 and 2.0 as unequal, so use compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "SELF6_ID")
    private String self6Id;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelf6Id() {
        return self6Id;
    }

    public void setSelf6Id(String self6Id) {
        this.self6Id = self6Id;
    }
}
