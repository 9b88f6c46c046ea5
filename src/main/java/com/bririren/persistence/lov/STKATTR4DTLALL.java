/*
 * Configures the inherited lookup with stkattr4 and name; unlike STKATTRDTL4, no record criterion
 * is set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKATTR4DTLALL extends LOVDatabaseBufferingThread {

    public STKATTR4DTLALL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr4",
            "name"
        };
    }
}
