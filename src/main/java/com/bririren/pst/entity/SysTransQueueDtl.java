/*
 * Maps each SYS_TRANS_QUEUE_DTL row to a JPA entity that names a table in REC_TABLE and keeps
 * three old keys as BigInteger, while it links to its current SysTransQueueMas by entity
 * reference. The master stores no list of these rows, so reading them back means querying by
 * masRecKey.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "SYS_TRANS_QUEUE_DTL")
public class SysTransQueueDtl implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "MAIN_REC_KEY_OLD")
    private BigInteger mainRecKeyOld;

    /**
     * MAS_REC_KEY is written from the referenced master's REC_KEY. Because no cascade is declared,
     * pointing this field at an unsaved master cannot be flushed. masRecKeyOld, by contrast, is a
     * plain number that the provider never resolves.
     */
    @ManyToOne
    @JoinColumn(name = "MAS_REC_KEY", referencedColumnName = "REC_KEY")
    private SysTransQueueMas masRecKey;

    @Column(name = "MAS_REC_KEY_OLD")
    private BigInteger masRecKeyOld;

    @Column(name = "REC_KEY_OLD")
    private BigInteger recKeyOld;

    @Column(name = "REC_TABLE")
    private String recTable;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigInteger getMainRecKeyOld() {
        return mainRecKeyOld;
    }

    public void setMainRecKeyOld(BigInteger mainRecKeyOld) {
        this.mainRecKeyOld = mainRecKeyOld;
    }

    public SysTransQueueMas getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(SysTransQueueMas masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigInteger getMasRecKeyOld() {
        return masRecKeyOld;
    }

    public void setMasRecKeyOld(BigInteger masRecKeyOld) {
        this.masRecKeyOld = masRecKeyOld;
    }

    public BigInteger getRecKeyOld() {
        return recKeyOld;
    }

    public void setRecKeyOld(BigInteger recKeyOld) {
        this.recKeyOld = recKeyOld;
    }

    public String getRecTable() {
        return recTable;
    }

    public void setRecTable(String recTable) {
        this.recTable = recTable;
    }
}
