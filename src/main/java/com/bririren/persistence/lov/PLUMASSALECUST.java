/*
 * Selects the PLU fields plus custId and adds one record criterion on CUST_ID.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * PLUs of the record's customer.
 */
public class PLUMASSALECUST extends LOVDatabaseBufferingThread {

    public PLUMASSALECUST(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "pluId",
            "name",
            "model",
            "stkId",
            "custId",
            "uomId"
        };
        // Pairs the CUST_ID placeholder with the custId field name, which is also among the
        // selected fields.
        super.addRecordCriteria("CUST_ID = ?", "custId");
    }
}
