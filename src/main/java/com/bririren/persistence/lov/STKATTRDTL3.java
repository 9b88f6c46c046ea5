/*
 * Configures the inherited lookup with stkattr3 and name, bound by one record criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Values of the record's attribute 3 group.
 */
public class STKATTRDTL3 extends LOVDatabaseBufferingThread {

    public STKATTRDTL3(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr3",
            "name"
        };
        // Pairs the STKATTR3_ID placeholder with the record field stkattr3Id, unlike
        // STKATTR3DTLALL.
        super.addRecordCriteria("STKATTR3_ID = ?", "stkattr3Id");
    }
}
