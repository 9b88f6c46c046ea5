package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Customer and supplier accounts of the record's organisation and its debit or credit account type.
 */
public class CSACCMASDRCRTYPE extends LOVDatabaseBufferingThread {

    public CSACCMASDRCRTYPE(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "csId",
            "name",
            "csFlg",
            "nameLang"
        };
        super.recordOrgFieldName = "orgId";
        // Both criteria test CS_FLG; if they are joined with AND, differing drAccType and
        // crAccType values match nothing.
        super.addRecordCriteria("CS_FLG = ?", "drAccType");
        super.addRecordCriteria("CS_FLG = ?", "crAccType");
    }
}
