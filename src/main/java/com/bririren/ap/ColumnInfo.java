package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for columnInfo complex type: a column of a TreeUploadData, its name and type
 * ("C" character, "N" number, "D" date).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "columnInfo", propOrder = {
    "colName",
    "colType"
})
public class ColumnInfo {

    protected String colName;
    // The type codes are not checked here; any string is accepted and sent as set, and null leaves
    // the element out.
    protected String colType;

    public String getColName() {
        return colName;
    }

    public void setColName(String value) {
        this.colName = value;
    }

    public String getColType() {
        return colType;
    }

    public void setColType(String value) {
        this.colType = value;
    }

}
