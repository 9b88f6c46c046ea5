/*
 * Selects salescat3Id and name as SALESCAT3 does, adds orgId to the fields, and leaves orgFiltered
 * unset.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SALESCAT3CROSSORG extends LOVDatabaseBufferingThread {

    public SALESCAT3CROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "salescat3Id",
            "name",
            "orgId"
        };
    }
}
