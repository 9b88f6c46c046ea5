/*
 * Selects optId and description with orgFiltered on, and keeps only OPT_ID values found among
 * WOOPT rows whose MAS_REC_KEY matches the parameter named woRecKey.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Operations of the record's work order.
 */
public class WOOPT_OL extends LOVDatabaseBufferingThread {

    public WOOPT_OL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "optId",
            "description"
        };
        super.orgFiltered = true;
        super.addRecordCriteria("OPT_ID IN (SELECT OPT_ID FROM WOOPT WHERE MAS_REC_KEY = ?)", "woRecKey");
    }
}
