/*
 * Configures a lookup of storeId and name that keeps STATUS_FLG 'A' rows. It sets
 * recordOrgFieldName to orgId rather than switching orgFiltered on.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STOREMASORG extends LOVDatabaseBufferingThread {

    public STOREMASORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "storeId",
            "name"
        };
        super.recordOrgFieldName = "orgId";
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
