/*
 * Maps a VIP_MARRIAGE row to a JPA entity with a REC_KEY primary key plus MARRIAGE_ID and NAME
 * strings, and accessors that apply no validation.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "VIP_MARRIAGE")
public class VipMarriage implements Serializable {

    /**
     * The key is assigned by the caller because no generator is declared. Use compareTo, since
     * equals treats 4 and 4.0 as different.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "MARRIAGE_ID")
    private String marriageId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getMarriageId() {
        return marriageId;
    }

    public void setMarriageId(String marriageId) {
        this.marriageId = marriageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
