/*
 * Configures the inherited lookup with stkattr4 and name, bound by one record criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Values of the record's attribute 4 group.
 */
public class STKATTRDTL4 extends LOVDatabaseBufferingThread {

    public STKATTRDTL4(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr4",
            "name"
        };
        // Pairs the STKATTR4_ID placeholder with the record field stkattr4Id, unlike
        // STKATTR4DTLALL.
        super.addRecordCriteria("STKATTR4_ID = ?", "stkattr4Id");
    }
}
