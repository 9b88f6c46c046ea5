/*
 * Configures a lookup of taxId and name with orgFiltered switched on and no other criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class TAX extends LOVDatabaseBufferingThread {

    public TAX(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "taxId",
            "name"
        };
        super.orgFiltered = true;
    }
}
