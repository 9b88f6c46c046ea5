/*
 * Configures the inherited lookup with stkattr2, name and sortNum, bound by one record criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Values of the record's attribute 2 group.
 */
public class STKATTR2DTL extends LOVDatabaseBufferingThread {

    public STKATTR2DTL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr2",
            "name",
            "sortNum"
        };
        // Pairs the STKATTR2_ID placeholder with the record field stkattr2Id; STKATTR2DTLALL sets
        // no such criterion.
        super.addRecordCriteria("STKATTR2_ID = ?", "stkattr2Id");
    }
}
