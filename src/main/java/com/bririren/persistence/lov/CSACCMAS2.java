package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Customer and supplier accounts of the line's organisation and account type.
 */
public class CSACCMAS2 extends LOVDatabaseBufferingThread {

    public CSACCMAS2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "csId",
            "name",
            "csFlg",
            "nameLang"
        };
        super.recordOrgFieldName = "orgId";
        // CS_FLG is bound from the record's accType, and CSMAS2 adds a second criterion from
        // csType.
        super.addRecordCriteria("CS_FLG = ?", "accType");
    }
}
