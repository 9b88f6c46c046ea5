package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Customer and supplier accounts of the record's organisation and debit account type.
 */
public class CSACCMASDRTYPE extends LOVDatabaseBufferingThread {

    public CSACCMASDRTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "csId",
            "name",
            "csFlg",
            "nameLang"
        };
        super.recordOrgFieldName = "orgId";
        // Bound from drAccType; the 2 and 3 variants differ only in reading drAccType2 or
        // drAccType3.
        super.addRecordCriteria("CS_FLG = ?", "drAccType");
    }
}
