/*
 * Maps each row of EPBEXGTABCOL to one object holding a column name and description, a
 * single-character MUST_FLG, a REF_TABLE_NAME and REF_COL_NAME given as strings, and a SORT_NUM.
 * The class only holds values: nothing here sorts by SORT_NUM or acts on MUST_FLG. No associations
 * are mapped, so the reference names are never resolved to rows.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EPBEXGTABCOL")
public class Epbexgtabcol implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "COL_DESC")
    private String colDesc;

    @Column(name = "COL_NAME")
    private String colName;

    /**
     * Boxed Character, so NULL in the column arrives as null rather than as a default char.
     */
    @Column(name = "MUST_FLG")
    private Character mustFlg;

    @Column(name = "REF_COL_NAME")
    private String refColName;

    @Column(name = "REF_TABLE_NAME")
    private String refTableName;

    /**
     * BigDecimal keeps scale, so equals treats 1 and 1.0 as different while compareTo treats them
     * as equal; use compareTo when ordering by this value.
     */
    @Column(name = "SORT_NUM")
    private BigDecimal sortNum;

    @Column(name = "TABLE_NAME")
    private String tableName;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getColDesc() {
        return colDesc;
    }

    public void setColDesc(String colDesc) {
        this.colDesc = colDesc;
    }

    public String getColName() {
        return colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public Character getMustFlg() {
        return mustFlg;
    }

    public void setMustFlg(Character mustFlg) {
        this.mustFlg = mustFlg;
    }

    public String getRefColName() {
        return refColName;
    }

    public void setRefColName(String refColName) {
        this.refColName = refColName;
    }

    public String getRefTableName() {
        return refTableName;
    }

    public void setRefTableName(String refTableName) {
        this.refTableName = refTableName;
    }

    public BigDecimal getSortNum() {
        return sortNum;
    }

    public void setSortNum(BigDecimal sortNum) {
        this.sortNum = sortNum;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
