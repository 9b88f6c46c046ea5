package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Cash flow accounts of the line's organisation and of its left account type.
 */
public class ACCCASHFLOWMASL extends LOVDatabaseBufferingThread {

    public ACCCASHFLOWMASL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "csId",
            "name",
            "accType"
        };
        super.recordOrgFieldName = "orgId";
        // The ? is bound from the record field LAccType; ACCCASHFLOWMASR reads RAccType instead.
        super.addRecordCriteria("ACC_TYPE = ?", "LAccType");
    }
}
