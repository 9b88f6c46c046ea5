/*
 * Configures the inherited lookup with stkattr2 and name, the same setup as STKATTR2DTLALL.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class STKATTR2MAS extends LOVDatabaseBufferingThread {

    public STKATTR2MAS(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkattr2",
            "name"
        };
    }
}
