package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Units of measure of the record's stock item.
 */
public class UOMREFSTK extends LOVDatabaseBufferingThread {

    public UOMREFSTK(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "uom",
            "uomRatio",
            "uomId"
        };
        // STK_ID is bound from the record's stkId; orgFiltered is not set for this list.
        super.addRecordCriteria("STK_ID = ?", "stkId");
    }
}
