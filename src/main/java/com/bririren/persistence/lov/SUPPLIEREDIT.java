/*
 * Configures a lookup of suppId, name and nameLang with orgFiltered on. It is set up the same way
 * as SUPPLIER.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SUPPLIEREDIT extends LOVDatabaseBufferingThread {

    public SUPPLIEREDIT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "suppId",
            "name",
            "nameLang"
        };
        super.orgFiltered = true;
    }
}
