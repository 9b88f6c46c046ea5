/*
 * Maps rows of table MLEMAILLINE to objects through JPA field access, with a numeric key, four
 * text columns, a one-character flag and a numeric ITEM_NO. The accessors copy values with no
 * checks, and nothing here sorts by ITEM_NO or tests ENABLE_FLG.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLEMAILLINE")
public class Mlemailline implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "COLUMN_DESC")
    private String columnDesc;

    @Column(name = "COLUMN_NAME")
    private String columnName;

    /**
     * Character maps a one-character column, and a null column gives null, so unboxing this to
     * char without a check throws NullPointerException.
     */
    @Column(name = "ENABLE_FLG")
    private Character enableFlg;

    /**
     * Stored as BigDecimal, so compare values with compareTo: equals also weighs scale, which
     * makes 1 and 1.0 unequal.
     */
    @Column(name = "ITEM_NO")
    private BigDecimal itemNo;

    @Column(name = "TABLE_NAME")
    private String tableName;

    @Column(name = "TYPE")
    private String type;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getColumnDesc() {
        return columnDesc;
    }

    public void setColumnDesc(String columnDesc) {
        this.columnDesc = columnDesc;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public Character getEnableFlg() {
        return enableFlg;
    }

    public void setEnableFlg(Character enableFlg) {
        this.enableFlg = enableFlg;
    }

    public BigDecimal getItemNo() {
        return itemNo;
    }

    public void setItemNo(BigDecimal itemNo) {
        this.itemNo = itemNo;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
