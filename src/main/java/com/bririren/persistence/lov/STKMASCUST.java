/*
 * Configures the inherited lookup with stkIdCust and remark, with orgFiltered on.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Item codes of the record's customer.
 */
public class STKMASCUST extends LOVDatabaseBufferingThread {

    public STKMASCUST(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkIdCust",
            "remark"
        };
        super.orgFiltered = true;
        // Pairs the CUST_ID placeholder with the record field custId.
        super.addRecordCriteria("CUST_ID = ?", "custId");
    }
}
