/*
 * Selects optId and description with orgFiltered on, and adds a record criterion MAS_REC_KEY = ?
 * whose parameter is named woRecKey.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Operations of the record's work order.
 */
public class WOOPT2_OL extends LOVDatabaseBufferingThread {

    public WOOPT2_OL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "optId",
            "description"
        };
        super.orgFiltered = true;
        super.addRecordCriteria("MAS_REC_KEY = ?", "woRecKey");
    }
}
