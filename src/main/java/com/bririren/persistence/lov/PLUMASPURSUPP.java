/*
 * Selects the PLU fields plus suppId and adds one record criterion on SUPP_ID.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * PLUs of the record's supplier.
 */
public class PLUMASPURSUPP extends LOVDatabaseBufferingThread {

    public PLUMASPURSUPP(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "pluId",
            "name",
            "model",
            "stkId",
            "suppId",
            "uomId"
        };
        // Pairs the SUPP_ID placeholder with the suppId field name, which is also among the
        // selected fields.
        super.addRecordCriteria("SUPP_ID = ?", "suppId");
    }
}
