/*
 * Selects salescat2Id and name as SALESCAT2 does, adds orgId to the fields, and leaves orgFiltered
 * unset.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SALESCAT2CROSSORG extends LOVDatabaseBufferingThread {

    public SALESCAT2CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "salescat2Id",
            "name",
            "orgId"
        };
    }
}
