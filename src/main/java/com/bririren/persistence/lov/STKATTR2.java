/*
 * Configures the inherited lookup with stkattr2Id and name, setting no orgFiltered flag or
 * criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKATTR2 extends LOVDatabaseBufferingThread {

    public STKATTR2(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr2Id",
            "name"
        };
    }
}
