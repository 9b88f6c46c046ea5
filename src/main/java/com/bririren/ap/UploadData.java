package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for uploadData complex type: one column value of a row to write, with its table,
 * its column and its type ("C" character, "N" number, "D" date), the value as text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "uploadData", propOrder = {
    "tableName",
    "columnName",
    "columnType",
    "value"
})
public class UploadData {

    protected String tableName;
    protected String columnName;
    // Nothing here checks columnType against the codes in the class comment; whatever string is
    // set goes out as is.
    protected String columnType;
    // Values of every type travel as text, so the caller must format numbers and dates before
    // setting them.
    protected String value;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String value) {
        this.tableName = value;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String value) {
        this.columnName = value;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String value) {
        this.columnType = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
