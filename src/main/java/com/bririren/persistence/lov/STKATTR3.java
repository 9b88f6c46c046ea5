/*
 * Configures the inherited lookup with stkattr3Id and name, setting no orgFiltered flag or
 * criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKATTR3 extends LOVDatabaseBufferingThread {

    public STKATTR3(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr3Id",
            "name"
        };
    }
}
