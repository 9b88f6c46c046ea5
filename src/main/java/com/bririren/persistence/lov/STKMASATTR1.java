/*
 * Configures the inherited lookup with stkattr1 and name, bound by one record criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Attributes of the record's stock item.
 */
public class STKMASATTR1 extends LOVDatabaseBufferingThread {

    public STKMASATTR1(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr1",
            "name"
        };
        // Pairs the STK_ID placeholder with the record field stkId.
        super.addRecordCriteria("STK_ID = ?", "stkId");
    }
}
