/*
 * Maps a VIP_PROFESSION row to a JPA entity holding a REC_KEY primary key and NAME and
 * PROFESSION_ID strings, with accessors that do no checking.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "VIP_PROFESSION")
public class VipProfession implements Serializable {

    /**
     * There is no generation strategy, so the caller sets the key before persisting. BigDecimal
     * equals sees 6 and 6.00 as different, so compare keys with compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "PROFESSION_ID")
    private String professionId;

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

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }
}
