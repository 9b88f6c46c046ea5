/*
 * Configures a lookup of suppId, name and nameLang with orgFiltered switched on. It is set up the
 * same way as SUPPLIER.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SUPPLIERINORG extends LOVDatabaseBufferingThread {

    public SUPPLIERINORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "suppId",
            "name",
            "nameLang"
        };
        super.orgFiltered = true;
    }
}
