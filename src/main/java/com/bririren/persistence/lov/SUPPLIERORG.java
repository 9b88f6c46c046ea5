/*
 * Configures a lookup of suppId, name and nameLang. It sets recordOrgFieldName to orgId rather
 * than switching orgFiltered on.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SUPPLIERORG extends LOVDatabaseBufferingThread {

    public SUPPLIERORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "suppId",
            "name",
            "nameLang"
        };
        super.recordOrgFieldName = "orgId";
    }
}
