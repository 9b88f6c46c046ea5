/*
 * Selects colName and tableName for the Block.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Columns of the record's table.
 */
public class EPBEXGTABCOLNAME extends LOVDatabaseBufferingThread {

    public EPBEXGTABCOLNAME(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "colName",
            "tableName"
        };
        // Unlike a fixed-value criterion, the placeholder here is bound from the record's
        // tableName field.
        super.addRecordCriteria("TABLE_NAME = ?", "tableName");
    }
}
