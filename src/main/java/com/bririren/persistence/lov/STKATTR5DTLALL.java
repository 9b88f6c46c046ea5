/*
 * Configures the inherited lookup with stkattr5 and name; unlike STKATTRDTL5, no record criterion
 * is set.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKATTR5DTLALL extends LOVDatabaseBufferingThread {

    public STKATTR5DTLALL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr5",
            "name"
        };
    }
}
