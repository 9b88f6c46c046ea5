/*
 * Maps a row of the MLVSLTYPE table with a REC_KEY identifier, a VSLTYPE_ID string and a name. JPA
 * reads and writes the fields directly because @Id sits on a field, so the accessors serve
 * application code only and hold no logic.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLVSLTYPE")
public class Mlvsltype implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "VSLTYPE_ID")
    private String vsltypeId;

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

    public String getVsltypeId() {
        return vsltypeId;
    }

    public void setVsltypeId(String vsltypeId) {
        this.vsltypeId = vsltypeId;
    }
}
