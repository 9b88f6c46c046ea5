/*
 * Has the same fields and CUST_ID record criterion as PLUMASSALECUST; neither class sets
 * orgFiltered or overrides addContextCriteriaItems.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * PLUs of the record's customer.
 */
public class PLUMASSALECUSTCROSSORG extends LOVDatabaseBufferingThread {

    public PLUMASSALECUSTCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "pluId",
            "name",
            "model",
            "stkId",
            "custId",
            "uomId"
        };
        // Uses the same criterion text and field name as PLUMASSALECUST.
        super.addRecordCriteria("CUST_ID = ?", "custId");
    }
}
