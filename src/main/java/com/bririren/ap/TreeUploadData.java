package com.bririren.ap;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for treeUploadData complex type: rows of one table to write under a master
 * record. operationFlg is "I", "U" or "D"; colInfo names the columns, and uploadData holds the
 * values row after row, one per column in colInfo order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "treeUploadData", propOrder = {
    "operationFlg",
    "tableName",
    "recKey",
    "refRecKey",
    "colInfo",
    "uploadData"
})
public class TreeUploadData {

    protected String operationFlg;
    protected String tableName;
    protected String recKey;
    protected String refRecKey;
    // nillable lets a null entry be written as an xsi:nil element, so a null keeps its position in
    // the list instead of vanishing.
    @XmlElement(nillable = true)
    protected List<ColumnInfo> colInfo;
    // A null value is also kept in place as xsi:nil, which keeps the values after it lined up with
    // their columns.
    @XmlElement(nillable = true)
    protected List<String> uploadData;

    public String getOperationFlg() {
        return operationFlg;
    }

    public void setOperationFlg(String value) {
        this.operationFlg = value;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String value) {
        this.tableName = value;
    }

    public String getRecKey() {
        return recKey;
    }

    public void setRecKey(String value) {
        this.recKey = value;
    }

    public String getRefRecKey() {
        return refRecKey;
    }

    public void setRefRecKey(String value) {
        this.refRecKey = value;
    }

    /**
     * Gets the live list of columns; add to it to set them.
     */
    public List<ColumnInfo> getColInfo() {
        // Never returns null. A message without colInfo elements gives an empty list, and there is
        // no setter to replace it.
        if (colInfo == null) {
            colInfo = new ArrayList<ColumnInfo>();
        }
        return this.colInfo;
    }

    /**
     * Gets the live list of values; add to it to set them.
     */
    public List<String> getUploadData() {
        if (uploadData == null) {
            uploadData = new ArrayList<String>();
        }
        return this.uploadData;
    }

}
