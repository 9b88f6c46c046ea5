/*
 * Maps one CSRCLAIM row to a JPA entity keyed by REC_KEY with an id string and a name string. JPA
 * creates instances through the implicit public no-argument constructor, so adding a constructor
 * with parameters also requires declaring a no-argument one.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CSRCLAIM")
public class Csrclaim implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CSRCLAIM_ID")
    private String csrclaimId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCsrclaimId() {
        return csrclaimId;
    }

    public void setCsrclaimId(String csrclaimId) {
        this.csrclaimId = csrclaimId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
