/*
 * Maps each row of EP_SYS_CONSTANT_LANG to an object with the same table name, column name, value
 * and value name columns as EP_SYS_CONSTANT, plus a CHARSET string, under its own numeric key. No
 * JPA relationship links the two entities, so matching a row here to one in EP_SYS_CONSTANT has to
 * be done on those string columns.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_SYS_CONSTANT_LANG")
public class EpSysConstantLang implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * CHARSET is the one column EP_SYS_CONSTANT lacks. Nothing here makes the set of table,
     * column, value and charset unique.
     */
    @Column(name = "CHARSET")
    private String charset;

    @Column(name = "COL_NAME")
    private String colName;

    @Column(name = "TABLE_NAME")
    private String tableName;

    @Column(name = "VALUE")
    private String value;

    @Column(name = "VALUE_NAME")
    private String valueName;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getColName() {
        return colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }
}
