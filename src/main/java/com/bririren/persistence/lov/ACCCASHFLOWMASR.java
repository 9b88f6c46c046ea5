package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Cash flow accounts of the line's organisation and of its right account type.
 */
public class ACCCASHFLOWMASR extends LOVDatabaseBufferingThread {

    public ACCCASHFLOWMASR(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "csId",
            "name",
            "accType"
        };
        super.recordOrgFieldName = "orgId";
        // Same as ACCCASHFLOWMASL, except that the ? is bound from the record field RAccType.
        super.addRecordCriteria("ACC_TYPE = ?", "RAccType");
    }
}
