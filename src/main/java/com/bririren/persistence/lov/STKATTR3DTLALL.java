/*
 * Configures the inherited lookup with stkattr3 and name; unlike STKATTRDTL3, no record criterion
 * is set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKATTR3DTLALL extends LOVDatabaseBufferingThread {

    public STKATTR3DTLALL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr3",
            "name"
        };
    }
}
