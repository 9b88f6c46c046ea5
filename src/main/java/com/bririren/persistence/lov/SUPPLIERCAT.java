/*
 * Configures a lookup of suppliercatId and name with orgFiltered switched on and no other
 * criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class SUPPLIERCAT extends LOVDatabaseBufferingThread {

    public SUPPLIERCAT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "suppliercatId",
            "name"
        };
        super.orgFiltered = true;
    }
}
