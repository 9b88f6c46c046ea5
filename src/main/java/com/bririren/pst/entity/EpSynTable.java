/*
 * Maps each row of EP_SYN_TABLE to an object holding only a numeric key and a TABLE_NAME string.
 * The accessors only read and write these two fields.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_SYN_TABLE")
public class EpSynTable implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * TABLE_NAME is stored as given, with no case change and no check that such a table exists.
     */
    @Column(name = "TABLE_NAME")
    private String tableName;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
