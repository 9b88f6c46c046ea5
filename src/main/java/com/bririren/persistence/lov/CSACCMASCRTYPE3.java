package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Customer and supplier accounts of the record's organisation and credit account type.
 */
public class CSACCMASCRTYPE3 extends LOVDatabaseBufferingThread {

    public CSACCMASCRTYPE3(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "csId",
            "name",
            "csFlg",
            "nameLang"
        };
        super.recordOrgFieldName = "orgId";
        // Identical to CSACCMASCRTYPE apart from the record field supplying CS_FLG, which here is
        // crAccType3.
        super.addRecordCriteria("CS_FLG = ?", "crAccType3");
    }
}
