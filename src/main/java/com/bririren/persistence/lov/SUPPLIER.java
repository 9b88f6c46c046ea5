/*
 * Configures a lookup of suppId, name and nameLang with orgFiltered switched on and no other
 * criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SUPPLIER extends LOVDatabaseBufferingThread {

    public SUPPLIER(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "suppId",
            "name",
            "nameLang"
        };
        super.orgFiltered = true;
    }
}
