/*
 * Configures a lookup that selects uomId and name. Unlike STKUOM, it leaves orgFiltered untouched.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKUOMCROSSORG extends LOVDatabaseBufferingThread {

    public STKUOMCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "uomId",
            "name"
        };
    }
}
