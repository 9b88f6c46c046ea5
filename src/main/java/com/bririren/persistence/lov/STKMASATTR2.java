/*
 * Configures the inherited lookup with stkattr2 and name, bound by one record criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Attributes of the record's stock item.
 */
public class STKMASATTR2 extends LOVDatabaseBufferingThread {

    public STKMASATTR2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr2",
            "name"
        };
        // Pairs the STK_ID placeholder with the record field stkId, as STKMASATTR1 does.
        super.addRecordCriteria("STK_ID = ?", "stkId");
    }
}
