/*
 * Configures a lookup of suppId, name and nameLang. Unlike SUPPLIER, it leaves orgFiltered unset.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SUPPLIERCROSSORG extends LOVDatabaseBufferingThread {

    public SUPPLIERCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "suppId",
            "name",
            "nameLang"
        };
    }
}
