/*
 * Maps table BANKMAS to an entity of REC_KEY, BANK_ID and NAME, each read and assigned directly by
 * its getter and setter.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BANKMAS")
public class Bankmas implements Serializable {

    /**
     * Primary key, assigned by the caller because no generation strategy is declared; a second
     * entity with an equal key is rejected by the provider or the database when it is persisted.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "BANK_ID")
    private String bankId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
