/*
 * Maps an EPBDOC_IN_TAB_COL row, which names a tableName and colName together with a one-character
 * dataType, an epbId, a fromEpbId and a srcCode.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EPBDOC_IN_TAB_COL")
public class EpbdocInTabCol implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "COL_NAME")
    private String colName;

    /**
     * Character wrapper, so a NULL column yields null; a switch on getDataType() unboxes it and
     * throws NullPointerException in that case.
     */
    @Column(name = "DATA_TYPE")
    private Character dataType;

    @Column(name = "EPB_ID")
    private String epbId;

    @Column(name = "FROM_EPB_ID")
    private String fromEpbId;

    @Column(name = "SRC_CODE")
    private String srcCode;

    /**
     * tableName and colName are plain text values with no checks here; JPQL refers to them by
     * these field names, not by TABLE_NAME and COL_NAME.
     */
    @Column(name = "TABLE_NAME")
    private String tableName;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getColName() {
        return colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public Character getDataType() {
        return dataType;
    }

    public void setDataType(Character dataType) {
        this.dataType = dataType;
    }

    public String getEpbId() {
        return epbId;
    }

    public void setEpbId(String epbId) {
        this.epbId = epbId;
    }

    public String getFromEpbId() {
        return fromEpbId;
    }

    public void setFromEpbId(String fromEpbId) {
        this.fromEpbId = fromEpbId;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
