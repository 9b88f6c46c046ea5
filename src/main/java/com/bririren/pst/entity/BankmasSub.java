/*
 * Maps table BANKMAS_SUB to an entity holding REC_KEY as primary key with NAME and SUB_BANK_ID
 * columns. Columns are matched by their @Column names, not by the order in which the fields are
 * declared.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BANKMAS_SUB")
public class BankmasSub implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    /**
     * Holds SUB_BANK_ID as text; setSubBankId stores the value without trimming or validation.
     */
    @Column(name = "SUB_BANK_ID")
    private String subBankId;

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

    public String getSubBankId() {
        return subBankId;
    }

    public void setSubBankId(String subBankId) {
        this.subBankId = subBankId;
    }
}
