/*
 * Selects salescat1Id and name as SALESCAT1 does, adds orgId to the fields, and leaves orgFiltered
 * unset.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SALESCAT1CROSSORG extends LOVDatabaseBufferingThread {

    public SALESCAT1CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "salescat1Id",
            "name",
            "orgId"
        };
    }
}
