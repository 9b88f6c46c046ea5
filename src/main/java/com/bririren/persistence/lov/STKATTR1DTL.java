/*
 * Configures the inherited lookup with stkattr1, name and sortNum, bound by one record criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Values of the record's attribute 1 group.
 */
public class STKATTR1DTL extends LOVDatabaseBufferingThread {

    public STKATTR1DTL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr1",
            "name",
            "sortNum"
        };
        // Pairs the STKATTR1_ID placeholder with the record field stkattr1Id; STKATTR1DTLALL sets
        // no such criterion.
        super.addRecordCriteria("STKATTR1_ID = ?", "stkattr1Id");
    }
}
