/*
 * Configures a lookup that selects uomId and name, with orgFiltered switched on and no other
 * criteria.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKUOM extends LOVDatabaseBufferingThread {

    public STKUOM(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "uomId",
            "name"
        };
        super.orgFiltered = true;
    }
}
