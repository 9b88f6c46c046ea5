/*
 * Configures the inherited lookup with stkattr5 and name, bound by one record criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Values of the record's attribute 5 group.
 */
public class STKATTRDTL5 extends LOVDatabaseBufferingThread {

    public STKATTRDTL5(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr5",
            "name"
        };
        // Pairs the STKATTR5_ID placeholder with the record field stkattr5Id, unlike
        // STKATTR5DTLALL.
        super.addRecordCriteria("STKATTR5_ID = ?", "stkattr5Id");
    }
}
