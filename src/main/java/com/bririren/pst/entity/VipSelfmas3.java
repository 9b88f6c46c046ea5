/*
 * Maps a VIP_SELFMAS3 row to a JPA entity holding a REC_KEY primary key and NAME and SELF3_ID
 * strings, with plain accessors and no validation.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "VIP_SELFMAS3")
public class VipSelfmas3 implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    /**
     * Kept apart from REC_KEY, with no unique or non-null rule declared here, so the class accepts
     * repeated or missing values.
     */
    @Column(name = "SELF3_ID")
    private String self3Id;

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

    public String getSelf3Id() {
        return self3Id;
    }

    public void setSelf3Id(String self3Id) {
        this.self3Id = self3Id;
    }
}
