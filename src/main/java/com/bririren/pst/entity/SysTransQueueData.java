/*
 * Maps each SYS_TRANS_QUEUE_DATA row to a JPA entity that names a table in REC_TABLE, holds an old
 * and a new record key as BigInteger, and links to one SysTransQueueMas row through MAS_REC_KEY.
 * The link is one-way, because SysTransQueueMas holds no collection of these rows, so finding the
 * data rows of a master takes a query on masRecKey.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "SYS_TRANS_QUEUE_DATA")
public class SysTransQueueData implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CREATE_TIME")
    private Date createTime;

    @Column(name = "MAIN_FLG")
    private Character mainFlg;

    @ManyToOne
    @JoinColumn(name = "MAS_REC_KEY", referencedColumnName = "REC_KEY")
    private SysTransQueueMas masRecKey;

    @Column(name = "REC_KEY_NEW")
    private BigInteger recKeyNew;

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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Character getMainFlg() {
        return mainFlg;
    }

    public void setMainFlg(Character mainFlg) {
        this.mainFlg = mainFlg;
    }

    public SysTransQueueMas getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(SysTransQueueMas masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigInteger getRecKeyNew() {
        return recKeyNew;
    }

    public void setRecKeyNew(BigInteger recKeyNew) {
        this.recKeyNew = recKeyNew;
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
