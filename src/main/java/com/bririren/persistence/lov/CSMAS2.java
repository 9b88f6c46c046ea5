/*
 * Points the organisation at the record's orgId field instead of setting orgFiltered, then adds
 * two record criteria comparing CS_FLG, first with accType, then with csType.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Customers and suppliers of the record's organisation and account type.
 */
public class CSMAS2 extends LOVDatabaseBufferingThread {

    public CSMAS2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "csId",
            "name",
            "csFlg",
            "nameLang"
        };
        super.recordOrgFieldName = "orgId";
        super.addRecordCriteria("CS_FLG = ?", "accType");
        super.addRecordCriteria("CS_FLG = ?", "csType");
    }
}
